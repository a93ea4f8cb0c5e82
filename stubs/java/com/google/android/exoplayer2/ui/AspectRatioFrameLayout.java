// Stand-in for ExoPlayer 2.10's AspectRatioFrameLayout: only its resize-mode constant is used.
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;

    private AspectRatioFrameLayout() {
    }
}
