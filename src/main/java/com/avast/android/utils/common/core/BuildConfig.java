package com.avast.android.utils.common.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.avast.android.utils.common.core";
  public static final String BUILD_TYPE = "release";
  public static final String COMMIT_HASH = "962d61ed32f48f2a599a630a6584826753132df7";
  public static final String COMMIT_HASH_SHORT = "962d61e";
  public static final String VERSION = "0.28.0";
  public static final boolean IDE_BUILD = false;
  public static final boolean SNAPSHOT_BUILD = false;
}
