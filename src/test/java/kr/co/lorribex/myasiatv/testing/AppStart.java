/*
 * Saves the same start data the app's own launch saves, without driving the launch screens. It
 * writes the device ID into the secure settings, then starts the initializer and top-menu calls.
 * Each callback saves its result in Preference and marks its slot in the done array. The method
 * returns only when both have run.
 */
package kr.co.lorribex.myasiatv.testing;

import android.content.Context;
import android.provider.Settings;

import kr.co.lorribex.myasiatv.api.ServiceImpl;
import kr.co.lorribex.myasiatv.common.Preference;
import kr.co.lorribex.myasiatv.model.AppInitializer;
import kr.co.lorribex.myasiatv.model.TopMenus;

/** Test helper: stores what the app's start stores before MainActivity opens, from the stand-in server. */
public final class AppStart {

    private AppStart() {
    }

    public static void stored(Context app, String deviceId) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // Slot 0 is set by the initializer callback and slot 1 by the menus callback.
        boolean[] done = new boolean[2];
        ServiceImpl.setAppInitialize(app, (data, message) -> {
            Preference.setAppInitializer(app, (AppInitializer) data);
            done[0] = true;
        });
        ServiceImpl.getTopMenus(app, (data, message) -> {
            Preference.setTopMenus(app, (TopMenus) data);
            done[1] = true;
        });
        // Throws AssertionError if both callbacks have not run within ten seconds of real time.
        Wait.until(() -> done[0] && done[1], 10000);
    }
}
