package com.torbelix.android.messaging;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.torbelix.android.messaging";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "gaAvg";

  public static final String FLAVOR_phase = "ga";

  public static final String FLAVOR_brand = "avg";

  public static final String APP_URI_SCHEME = "avgsb";

  public static final String BROWSER_PACKAGE = "com.avg.android.secure.browser";

  public static final String BROWSER_BRAND = "AVG";

  public static final int APP_VERSION_CODE = 5190;

  public static final String APP_VERSION_NAME = "8.1.0";

  public static final boolean IS_ALPHA = false;

  public static final boolean IS_GA = true;
}
