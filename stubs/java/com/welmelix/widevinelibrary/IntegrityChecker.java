// Stand-in for the Welmelix Widevine SDK's IntegrityChecker (public side of the DRM SDK): it keeps the last
// clock time it saw and refuses a clock that went back, or stored state it cannot read.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.content.SharedPreferences;

public final class IntegrityChecker {
    private static final String KEY_LAST_TIME = "last_time";

    private IntegrityChecker() {
    }

    public static void checkIntegrity(Context context) throws DatabaseDecryptException, DetectedDeviceTimeModifiedException {
        SharedPreferences prefs = context.getSharedPreferences(ProtectionHelper.PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last;
        try {
            last = Long.parseLong(prefs.getString(KEY_LAST_TIME, "0"));
        } catch (NumberFormatException e) {
            throw new DatabaseDecryptException("stored protection state is unreadable");
        }
        if (now < last) {
            throw new DetectedDeviceTimeModifiedException("device time moved back from " + last + " to " + now);
        }
        prefs.edit().putString(KEY_LAST_TIME, Long.toString(now)).commit();
    }
}
