// Stand-in for the Welmelix Widevine SDK (public side of the DRM SDK). init checks Widevine support with the
// package's WidevineSupportChecker and starts its ProtectionThread; the licence server stand-in always refuses,
// so every session fails and is reported through onDrmSessionManagerError before the player hears of it.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

import java.util.UUID;

public class WelmelixWVMSDK {
    private WelmelixEventListener listener;
    private int widevineStatus = -1;

    public void init(Context context, Handler handler, String siteId, String siteKey) {
        widevineStatus = new WidevineSupportChecker(context).checkWidevineSupport();
        new ProtectionThread(context, handler).start();
    }

    public void setWelmelixEventListener(WelmelixEventListener listener) {
        this.listener = listener;
    }

    public DrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(UUID uuid, String licenseUrl, Uri contentUri,
            String userId, String cid, String token, boolean multiSession) {
        return () -> {
            // The licence server stand-in refuses every request.
            Exception error = new SecurityException("licence refused for " + cid + " by " + licenseUrl
                    + " (Widevine status " + widevineStatus + ")");
            if (listener != null) listener.onDrmSessionManagerError(error);
            throw error;
        };
    }
}
