package com.avast.android.core;

public final class BuildConfig {

    // settings
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.avast.android.core";

    // application
    public static final String APP_VERSION_NAME = "8.1.0";
    public static final int APP_VERSION_CODE = 5190;
    public static final String APP_URI_SCHEME = "avgsb";

    // properties
    public static final String BROWSER_PACKAGE = "com.avg.android.secure.browser";
    public static final String BROWSER_BRAND = "AVG";

    // build variant
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "gaAvg";
    public static final String FLAVOR_phase = "ga";
    public static final String FLAVOR_brand = "avg";
    public static final boolean IS_GA = true;
    public static final boolean IS_ALPHA = false;
}
