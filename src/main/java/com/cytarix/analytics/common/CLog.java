/*
 * Writes diagnostic text to Android logcat through the log_debug methods, and only when
 * KCPA.Log.level is DEBUG. The four-argument form turns a request code and an error code from
 * Codes into readable labels. It then emits one error-level entry framed by banner lines.
 */
package com.cytarix.analytics.common;

import android.util.Log;

import com.cytarix.analytics.KCPA;

public class CLog {
    private static final String TAG = "KCPAnalytics ";

    public static final void w(String tag, String msg) {
    }

    public static final void i(String tag, String msg) {
    }

    public static final void e(String tag, String msg) {
    }

    public static final void err(Exception e) {
    }

    public static final void log_debug(String message) {
        if(KCPA.Log.level == KCPA.Log.LEVEL.DEBUG) {
            Log.d("", "\n========== KCP Analytics ==========\n" + message + "\n===================================");
        }
    }

    /**
     * Only CODE_REQUEST_AUTH gets a label; any other request code prints "Unknown". For example,
     * code 1003 with errCode -1 logs request "Unknown" and error type "Server error".
     */
    public static final void log_debug(int code, String params, int errCode, String errMsg) {
        if(KCPA.Log.level == KCPA.Log.LEVEL.DEBUG) {
            try {
                String errorType = "Unknown";
                String msg = "";

                switch (code) {
                    case Codes.CODE_REQUEST_AUTH:
                        msg += String.format("<Request>\n * %s\n", "Initialize");
                        break;

                    default:
                        msg += String.format("<Request>\n * %s\n", "Unknown");
                        break;
                }

                msg += String.format("<Params>\n * %s\n", params);

                // Error codes other than -1 and -2, such as CODE_ERROR_UNKNOWN (-3), keep the
                // label "Unknown".
                if(errCode == Codes.CODE_ERROR_SERVER) {
                    errorType = "Server error";
                } else if(errCode == Codes.CODE_ERROR_DATA_NULL) {
                    errorType = "Data error";
                }

                msg += String.format("<Error type>\n * %s\n", errorType);
                msg += String.format("<Message>\n * %s\n", errMsg);

                Log.e("KCPAnalytics", "\n========== KCP Analytics ==========\n" + msg + "===================================");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
