// Stand-in for the Welmelix Widevine SDK's ProtectionHelper (public side of the DRM SDK): the SDK's stored
// protection state, which reset clears.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class ProtectionHelper {
    static final String PREFS = "welmelix_protection";

    private SharedPreferences prefs;

    public ProtectionHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void reset(String user) {
        prefs.edit().clear().commit();
    }

    public void release() {
        prefs = null;
    }
}
