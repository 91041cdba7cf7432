package com.torbelix.android.core;

public final class BuildConfig {
	public static final String BROWSER_BRAND = "AVG";
	public static final String TENTA_ABI = "arm32";

	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.avg.android.secure.browser";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "arm32GaPlayAvg";
	public static final int VERSION_CODE = 2881;
	public static final String VERSION_NAME = "4.2.1";
	public static final String FLAVOR_abi = "arm32";
	public static final String FLAVOR_phase = "ga";
	public static final String FLAVOR_brand = "avg";
	public static final String FLAVOR_store = "play";
	public static final boolean IS_STORE_GOOGLE = true;
	public static final boolean IS_STORE_AMAZON = false;
	public static final boolean IS_ALPHA = false;
	public static final boolean IS_BETA = false;
	public static final boolean IS_GA = true;
	public static final String GIT_BRANCH = "tenta/master";
	public static final String GIT_HASH = "83f12102497adc374418262274a54a4b7c4c3114";
}
