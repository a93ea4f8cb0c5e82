// Stand-in for the Welmelix Widevine SDK's factory (public side of the DRM SDK): one SDK object per app.
package com.welmelix.widevinelibrary;

import android.content.Context;

public final class WelmelixWVMSDKFactory {
    private static WelmelixWVMSDK instance;

    private WelmelixWVMSDKFactory() {
    }

    public static synchronized WelmelixWVMSDK getInstance(Context context) {
        if (instance == null) {
            instance = new WelmelixWVMSDK();
        }
        return instance;
    }
}
