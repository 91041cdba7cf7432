package com.avast.android.feedback;

public final class BuildConfig {

    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final String LIBRARY_PACKAGE_NAME = "com.avast.android.feedback";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION = "3.0.4";

    public static final boolean SNAPSHOT_BUILD = Boolean.parseBoolean("false");

    public static final boolean IDE_BUILD = Boolean.parseBoolean("false");

    public static final String COMMIT_HASH = "a5eb1ef7e3c9ea1d0347b1b1ea1b5d0a9397a0b7";

    public static final String COMMIT_HASH_SHORT = "a5eb1ef";

}
