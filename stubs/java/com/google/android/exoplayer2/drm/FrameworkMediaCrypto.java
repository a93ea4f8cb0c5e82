// Stand-in for ExoPlayer 2.10's FrameworkMediaCrypto: the crypto object an open DRM session hands the renderer.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
}
