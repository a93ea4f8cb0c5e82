/*
 * Keeps a one-shot flag in a private shared-preferences file: the bubble counts as showable until
 * setMdAskBubble stores false, after which shouldShowMdAskBubble reports false.
 */
package kr.co.lorribex.myasiatv.shopping.model;

import android.content.Context;
import android.content.SharedPreferences;

public class ShoppingPreference {
    private static final String SHARED_SHOPPING_KEY_SETTING = "SHARED_SHOPPING_KEY_SETTING";

    private static final String KEY_MD_ASK = "KEY_MD_ASK";

    public static void setMdAskBubble(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_SHOPPING_KEY_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Only false is written here, so the flag goes from unset to false and nothing in this
        // class sets it back; commit writes synchronously on the calling thread.
        edit.putBoolean(KEY_MD_ASK, false);
        edit.commit();
    }

    public static boolean shouldShowMdAskBubble(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_SHOPPING_KEY_SETTING, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_MD_ASK, true);
    }
}
