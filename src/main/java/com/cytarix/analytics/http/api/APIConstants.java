/*
 * Holds the base URLs, the auth path, the timestamp pattern, the result codes, and the action,
 * session and platform type strings used by the HTTP layer.
 */
package com.cytarix.analytics.http.api;

public class APIConstants {
    /**
     * Each base URL can be overridden by a JVM system property, read once when the class loads;
     * the literal applies only when the property is unset. Both defaults end in '/' as Retrofit
     * requires.
     */
    public final static String URL_BASE = System.getProperty("cytarix.analytics.api", "https://api.analytics.example/api/");
    public final static String URL_GEOIP = System.getProperty("cytarix.analytics.geoip", "https://geoip.analytics.example/prod/geoip/");
    public final static String URL_PATH_AUTH = "common/request_auth";

    /**
     * Date-time pattern with millisecond precision, three digits after the seconds.
     */
    public final static String FORMAT_TIMESTAMP = "yyyy-MM-dd HH:mm:ss.SSS";

    public final static String CODE_SUCCESS = "success";
    public final static String CODE_FAIL = "failure";

    /**
     * These inner classes are non-static but hold only compile-time constants, so values are read
     * as APIConstants.TYPE_ACTION.PLAY without any instance.
     */
    public class TYPE_ACTION {
        public final static String START = "START";
        public final static String READY = "READY";
        public final static String PLAY = "PLAY";
        public final static String PAUSE = "PAUSE";
        public final static String BUFFER = "BUFFER";
        public final static String PLAYING = "PLAYING";
        public final static String SEEK = "SEEK";
        public final static String STOP = "STOP";
        public final static String EXIT = "EXIT";
        public final static String ERROR = "ERROR";
        public final static String DOWNLOAD = "DOWNLOAD";
    }

    public class TYPE_SESSION {
        public final static String SIGNIN = "SIGNIN";
        public final static String SIGNOUT = "SIGNOUT";
        public final static String EXIT = "EXIT";
        public final static String ERROR = "ERROR";
    }

    /**
     *  PLATFORM	タイプ
     */
    public class TYPE_PLATFORM {
        public final static String ANDROID_MOBILE = "ANDROID";
        public final static String ANDROID_TV = "ANDROIDTV";
        public final static String ANDROID_STB = "ANDROIDSTB";
        public final static String UNKNOWN = "ANDROID_UNKNOWN";
    }
}
