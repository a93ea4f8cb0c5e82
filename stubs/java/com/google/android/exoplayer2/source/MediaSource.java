// Stand-in for ExoPlayer 2.10's MediaSource: names the clip to play. Nothing is decoded, so a clip's length in ms
// comes from a setting: the system property "exoplayer.clip.ms.<last path segment>", else "exoplayer.clip.ms",
// else one minute.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public class MediaSource {
    public final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }

    public long getDurationMs() {
        String all = System.getProperty("exoplayer.clip.ms", "60000");
        return Long.parseLong(System.getProperty("exoplayer.clip.ms." + uri.getLastPathSegment(), all));
    }

    /** What the format factories (progressive, HLS, DASH) share. */
    public static class Factory {
        /**
         * Ignores dataSourceFactory; ExoPlayer's factories load media through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public MediaSource createMediaSource(Uri uri) {
            return new MediaSource(uri);
        }
    }
}
