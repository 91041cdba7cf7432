package com.torbelix.android.repo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torbelix.android.repo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gaAvg";
  public static final String FLAVOR_phase = "ga";
  public static final String FLAVOR_brand = "avg";
  public static final boolean IS_BETA = false;
  public static final boolean IS_ALPHA = false;
  public static final boolean IS_GA = true;
}
