package com.torbelix.xwalk.refactor;

/**
 * Class allow checking the version of library from an application.
 */
public class XWalkAppVersion {
    public static final int API_VERSION = 8;

    public static final boolean VERIFY_XWALK_APK = false;

    public static final String XWALK_APK_HASH_ALGORITHM = "SHA-256";
    /**
     * 64 hex characters, which is a 256-bit digest, matching XWALK_APK_HASH_ALGORITHM.
     */
    public static final String XWALK_APK_HASH_CODE =
            "6fd3002c5ca9a1f55ed51e92233ed4626120c266efea9d9746058c995ece68c4";
    public static final String XWALK_BUILD_VERSION = "126.0.6478.122";
}
