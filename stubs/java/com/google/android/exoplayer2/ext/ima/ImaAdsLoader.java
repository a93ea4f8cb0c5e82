// Stand-in for ExoPlayer's IMA extension (ImaAdsLoader): the VAST ad tag plays as one clip before the content,
// and the callbacks hear when it is paused and when it has ended.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImaAdsLoader {
    public final Uri adTagUri;
    private final List<VideoAdPlayer.VideoAdPlayerCallback> callbacks = new CopyOnWriteArrayList<>();
    private SimpleExoPlayer player;
    private boolean stopped;

    public ImaAdsLoader(Context context, Uri adTagUri) {
        this.adTagUri = adTagUri;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    public void pauseAd() {
        if (!stopped) for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) callback.onPause();
    }

    public void stopAd() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        callbacks.clear();
        player = null;
    }

    /** Called by the stand-in player when the ad clip has played to its end. */
    public void onAdEnded(SimpleExoPlayer from) {
        if (stopped || from != player) return;
        stopped = true;
        for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) callback.onEnded();
    }
}
