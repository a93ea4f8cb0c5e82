/*
 * Holds compile-time constants: three feature flags all set to false, the SDK version string, and
 * a retry interval that evaluates to 3000.
 */
package com.cytarix.analytics;

public class Configure {
    public static final boolean FLAG_SHOW_DEV_LOG = false;
    public static final boolean FLAG_TEST = false;
    public static final boolean FLAG_STAGING = false;

    public static final String VERSION_SDK = "1.0.16";

    public static final long TIME_REQUEST_RETRY = 1000 * 3;
}
