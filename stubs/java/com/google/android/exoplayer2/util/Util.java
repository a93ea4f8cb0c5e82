// Stand-in for ExoPlayer 2.10's Util: the user agent the app sends with media requests.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String version = "?";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps "?"
        }
        // ExoPlayer's own also appends its version.
        return applicationName + "/" + version + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
