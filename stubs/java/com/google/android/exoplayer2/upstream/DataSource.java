// Stand-in for ExoPlayer 2.10's DataSource: the stand-in player reads no media, so its factories carry nothing.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
