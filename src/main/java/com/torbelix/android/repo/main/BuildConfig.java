package com.torbelix.android.repo.main;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torbelix.android.repo.main";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_phase = "ga";
  public static final String FLAVOR_brand = "avg";
  public static final boolean IS_BETA = false;
  public static final boolean IS_GA = true;
  public static final boolean IS_ALPHA = false;
  public static final String APP_NAME = "AVG Secure Browser";
  public static final String Y_CAMPAIGN_ID = "21001";
  public static final boolean DEFAULT_VPN_ON = false;
  public static final boolean DEFAULT_DELETETABS_ON = false;
  public static final boolean DEFAULT_NOTRACK_ON = true;
  public static final long DEFAULT_DNS_ID = 6L;
  public static final long DEFAULT_SEARCHENGINE_ID = 11L;
  public static final boolean DEFAULT_ADBLOCK_ON = true;
  public static final String FLAVOR = "gaAvg";
  public static final int APP_VERSION_CODE = 2880;
  public static final String APP_VERSION_NAME = "4.2.1";
}
