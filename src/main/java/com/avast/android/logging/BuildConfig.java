package com.avast.android.logging;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.avast.android.logging";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION = "4.1.1";
    public static final String COMMIT_HASH = "6643c411e60c8f591d767a7c255409f979a2f6f9";
    public static final String COMMIT_HASH_SHORT = "6643c41";
    public static final boolean DEBUG = false;
    public static final boolean IDE_BUILD = false;
    public static final boolean SNAPSHOT_BUILD = false;
}
