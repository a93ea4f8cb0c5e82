/*
 * Typed read and write wrappers over one private SharedPreferences file, KCPA_pref, which Common
 * uses for the session tokens and the device id. Each setter opens an editor, puts one value and
 * commits it, returning whether the write succeeded. Each getter returns the supplied default when
 * the key is absent.
 */
package com.cytarix.analytics.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static final String PREF_FILE = "KCPA_pref";

    //String /////////////////////////////////////////////////////////////////////////
    public static final boolean set(final Context context, final String key, final String value) {

        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit(); 
        ed.putString(key, value);

        // commit() writes synchronously and returns false when the write fails, and that result is
        // what the boolean passes on.
        return ed.commit();
    }

    public static final String get(final Context context, final String key, final String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // A key must be read with the getter of the type it was written with; reading a string key
        // through the int getter fails with ClassCastException.
        return sp.getString(key, defaultValue);
    }

    //int /////////////////////////////////////////////////////////////////////////
    public static final boolean set(final Context context, final String key, final int value) {

        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(key, value);

        return ed.commit();
    }

    public static final int get(final Context context, final String key, final int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // defaultValue is returned only for a missing key, so a caller cannot tell a stored value
        // equal to the default from an absent one.
        return sp.getInt(key, defaultValue);
    }

    //long /////////////////////////////////////////////////////////////////////////
    public static final boolean set(final Context context, final String key, final long value) {

        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong(key, value);

        return ed.commit();
    }

    public static final long get(final Context context, final String key, final long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    //boolean /////////////////////////////////////////////////////////////////////////
    public static final boolean set(final Context context, final String key, final boolean value) {

        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit(); 
        ed.putBoolean(key, value);

        return ed.commit();
    }

    public static final boolean get(final Context context, final String key, final boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }
}
