/*
 * String-keyed map of mixed values; isSuccess and isError compare its result code, stored under
 * Keys.NOTIFY_CODE_RESULT, with Codes.
 */
package com.cytarix.analytics.common;

import java.util.HashMap;

public class ResultHashMap extends HashMap<String, Object> {

    public int getInt(final String key) {
        // Casting Object to int unboxes through Integer, so a missing key throws
        // NullPointerException and a non-Integer value throws ClassCastException.
        return (int)get(key);
    }

    public String getString(final String key) {
        return (String)get(key);
    }

    public boolean isSuccess() {
        boolean result = false;

        try {
            // Those same failures are swallowed here, so a missing or mistyped result reads as
            // false.
            result = (int)get(Keys.NOTIFY_CODE_RESULT) == Codes.CODE_RESULT_SUCCESS;
        } catch(Exception e) {

        }

        return result;
    }

    public boolean isError() {
        boolean result = false;

        try {
            result = (int)get(Keys.NOTIFY_CODE_RESULT) == Codes.CODE_RESULT_ERROR;
        } catch(Exception e) {

        }

        return result;
    }
}
