package com.torbelix.android.logic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torbelix.android.logic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "arm32GaAvg";
  public static final int APP_VERSION_CODE = 2880;
  public static final String APP_VERSION_NAME = "4.2.1";
  // Fields from product flavor: arm32
  public static final String FLAVOR_abi = "arm32";
  public static final String TENTA_ABI = "arm32";
  // Fields from product flavor: avg
  public static final String FLAVOR_brand = "avg";
  // Fields from product flavor: ga
  public static final String FLAVOR_phase = "ga";
  public static final boolean IS_ALPHA = false;
  public static final boolean IS_BETA = false;
  public static final boolean IS_GA = true;
}
