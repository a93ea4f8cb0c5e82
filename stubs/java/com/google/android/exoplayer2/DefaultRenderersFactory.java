// Stand-in for ExoPlayer 2.10's DefaultRenderersFactory: carries the DRM session manager to the player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

public class DefaultRenderersFactory {
    final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;

    /**
     * The context is ignored here; the library builds its renderers with it.
     */
    public DefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }
}
