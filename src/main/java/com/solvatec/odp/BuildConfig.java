package com.solvatec.odp;

/**
 * Fixed build constants. VERSION_NAME is reported by Extend.getVersion as ExtendSDKVersion.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.solvatec.odp";
    public static final String FLAVOR = "service";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.5.6.6";
}
