package com.torbelix.android.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Central storage of global preference keys */
public interface PrefLiterals {

	/* //////////
	 * FLAGS
	 * ////////// */

	@Retention(RetentionPolicy.SOURCE)
	@interface Backing {
		/** Backed by the database */
		byte DATABASE = 0b0000_0000;
		/** Backed by {@link android.content.SharedPreferences} */
		byte SHAREDPREFS = 0b0000_0001;
	}



	/* //////////
	 * FIELDS
	 * ////////// */

	/**
	 * <p>Literal defining whether the app has been installed or not.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String APP_INSTALLED = "tenta-app.installed";
	/**
	 * Each key's back value names the DataManager backing it is read and written through. The two
	 * backings are separate stores, so reading through the other one doesn't find the value.
	 * Changing a key's text leaves values stored under the old text unreachable.
	 */
	@DataManager.Pref(back = Backing.DATABASE) String APP_STARTCOUNT = "tenta-app.startCount";
	/** Contains the saved app version */
	@DataManager.Pref(back = Backing.DATABASE) String KEY_SAVED_APP_VERSION = "tenta.saved_app_version";
	/** Last message history notification timestamp */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String MESSAGE_HISTORY_TIP = "tenta-messaging.historyTimestamp";

	/* DEVELOPER OVERRIDES */

	/** Defines how many times a user must start the app before the lovetenta can appear */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String DEV_LOVETENTA_MINCOUNT = "dev.lovetenta.minstartcount";
	/**
	 * Defaults are strings because getInt and getBoolean take a String default and parse it, so
	 * "2" parses to 2.
	 */
	String DEV_LOVETENTA_MINCOUNT_DEFAULT = "2";

	/** Defines how many minutes must elapse before the lovetenta can appear */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String DEV_LOVETENTA_MINTIME = "dev.lovetenta.minellapsedtime";
	/**
	 * Parsed with getInt, "1" means one minute.
	 */
	String DEV_LOVETENTA_MINTIME_DEFAULT = "1"; // in minutes

	/**
	 * <p>Whether to record logs.</p>
	 */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String DEV_RECORD_LOGS = "dev.recordlogs";
	/**
	 * Boolean.toString(false) yields "false", which Boolean.parseBoolean reads back as false.
	 */
	String DEV_RECORD_LOGS_DEFAULT = Boolean.toString(false);

	/**
	 * <p>Whether to show the repo peeker tool.</p>
	 */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String DEV_SHOW_REPOPEEKER = "dev.showrepopeeker";
	String DEV_SHOW_REPOPEEKER_DEFAULT = Boolean.toString(false);

	/* APPLICATION USER PREFERENCES */

	/** Key prefix for the accessed info of a specific mode */
	@DataManager.Pref(back = Backing.SHAREDPREFS)
	String SI_ACCESSED_MODE_INFO_PREFIX = "si.accessed.mode.";

	/** Key for storing if the user has accepted CEP definitions */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String KEY_CEP_CONSENT = "Tenta.Key.CEP.Consent";

	/** Key for storing whether or not user overrides night mode enforcing */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String KEY_NIGHTMODE = "Tenta.Key.NightMode.Enforced";









	@DataManager.Pref(back = Backing.DATABASE) String KEY_RESET = "Tenta.Key.Resetting";
	/**
	 * <p>Key of the welcome tour. It remains as legacy data.</p>
	 * @deprecated
	 */
	@DataManager.Pref(back = Backing.DATABASE) @Deprecated String KEY_WELCOME = "Tenta.Key.Tour.Welcome";
	/**
	 * <p>Key of the Onramp Tour. The key is contained in the boolean value of the preference.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String KEY_ONRAMP = "Tenta.Key.Tour.Onramp";
	/** Key of whether the user skipped an onramp */
	@DataManager.Pref(back = Backing.DATABASE) String KEY_ONRAMP_SKIPPED = "Tenta.Key.Tour.Onramp.Skipped";
	/** Key of whether the user has tracked his onramp */
	@DataManager.Pref(back = Backing.DATABASE) String KEY_ONRAMP_TRACKED = "Tenta.Key.Tour.Onramp.Tracked";
	/** Key of the onboarding upgrade tour */
	@DataManager.Pref(back = Backing.DATABASE) String KEY_ONBOARD_UPGRADE = "Tenta.Key.Tour.Onboard.Upgrade";

	/**
	 * <p>Boolean indicating whether to automatically reconnect.</p>
	 */
	@DataManager.Pref(back = Backing.SHAREDPREFS) String DS_AUTO_RECONNECT = "ds.autoreconnect";
	/** Default value for {@link #DS_AUTO_RECONNECT} */
	boolean DS_AUTO_RECONNECT_DEFAULT = true;

	/**
	 * <p>Boolean indicating whether to enable remote debugging for inspecting web page content.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String REMOTE_DEBUGGING = "to.remote_debug";
	String REMOTE_DEBUGGING_DEFAULT = Boolean.toString(false);
	/**
	 * <p>Boolean indicating whether the UI should mask the input data.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String MASKING = "to.mask";
	String MASKING_DEFAULT = Boolean.toString(true);
	/**
	 * <p>Boolean indicating whether the UI should clear displayed widget tooltips.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String CLEAR_TOOLTIPS = "to.dev.cleartooltips";
	String CLEAR_TOOLTIPS_DEFAULT = Boolean.toString(false);
	/**
	 * <p>Lock timeout value.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String LOCK_TIMEOUT = "to.lock_timeout";
	/**
	 * Parsed with getInt to 3.
	 */
	String LOCK_TIMEOUT_DEFAULT = "3";
	/**
	 * <p>Boolean indicating whether or not to allow fingerprint to unlock a profile.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String FINGERPRINT_UNLOCK = "to.fingerprint";
	String FINGERPRINT_UNLOCK_DEFAULT = Boolean.toString(false);
	/**
	 * <p>Whether logs can be grabbed with the volume-down key.</p>
	 */
	@DataManager.Pref(back = Backing.DATABASE) String DEV_GRAB_LOGS_WITH_VOLDOWN = "dev.grablogswithvoldown";

	/**
	 * <p>To use when needing to force Tenta+ in test environments or debug scenarios.</p>
	 * @deprecated
	 */
	@DataManager.Pref(back = Backing.SHAREDPREFS) @Deprecated String DEV_FORCE_TENTAPLUS = "dev.forcetentaplus";



	/** List of apps */
	@DataManager.Pref(back = Backing.DATABASE) String DW_APPS = "dw.apps";
	/** Key name of the apps logic option */
	@DataManager.Pref(back = Backing.DATABASE) String DW_APPS_LOGIC = "dw.apps_logic";
	/** Apps logic value: all */
	@DataManager.Pref(back = Backing.DATABASE) String DW_APPS_ALL = "all";
	/** Apps logic value: some */
	@DataManager.Pref(back = Backing.DATABASE) String DW_APPS_SOME = "some";
	/** Apps logic value: one */
	@DataManager.Pref(back = Backing.DATABASE) String DW_APPS_ONE = "one";

	@DataManager.Pref(back = Backing.DATABASE) String DW_LOCATION_ID = "dw.location_id";
	/**
	 * Yields "0".
	 */
	String DW_LOCATION_ID_DEFAULT = Integer.toString(0);

	@DataManager.Pref(back = Backing.DATABASE) String DW_ON = "dw.on";
	/**
	 * Gives the same "false" text as Boolean.toString(false).
	 */
	String DW_ON_DEFAULT = Boolean.FALSE.toString();

	@DataManager.Pref(back = Backing.DATABASE) String DW_AUTOCONNECT = "dw.autoconnect";
	String DW_AUTOCONNECT_DEFAULT = Boolean.FALSE.toString();

	@Deprecated @DataManager.Pref(back = Backing.DATABASE) String ACCOUNT_PRO_EMAIL = "account.email";
	@Deprecated @DataManager.Pref(back = Backing.DATABASE) String ACCOUNT_PRO_BILLING_TYPE = "account.type";
	@Deprecated @DataManager.Pref(back = Backing.DATABASE) String ACCOUNT_PRO_SUBSCRIPTION_STATE = "account.subscription_state";
	@Deprecated @DataManager.Pref(back = Backing.DATABASE) String ACCOUNT_PRO_SUBSCRIPTION_END = "account.subscription_end";
	@DataManager.Pref(back = Backing.DATABASE) String ACCOUNT_SUBSCRIPTION = "account.subscription";
	@DataManager.Pref(back = Backing.DATABASE) String AUTH_CERT_KEY = "account.auth_access.pem";
	/**
	 * A PEM block whose header, base64 lines and footer are joined with newline characters. Any
	 * changed character, including a line break, changes the value.
	 */
	@DataManager.Pref(back = Backing.DATABASE) String AUTH_CERT_VALUE = "-----BEGIN PUBLIC KEY-----\n" +
		"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsIQui+j9akCoEY6hp2x6\n" +
		"e3yMs5hcWMsVr8IbiEyj9DOIGxxTiVUKzxoWokEd9V1i1HxL8uw0hT+AO9YmORXW\n" +
		"Eo9y/JwOZ+5ppzChkO1uNWbthldK+DbarJLzR9htGFI306Jf/SCGpdQDygi5VGv+\n" +
		"Dey/OJmgc/DaWOjKOLOakGC6N5tw64SL13JFDNDXJlPBCSRhGmcqnsIptiBPwnQC\n" +
		"TLGwd+eA1YOvhIsagMRTxayvnT6AT3EAvfWu2xInynvMpVL8tsFDhfesn1DVnaQe\n" +
		"xc7+Fowd7geqU0T1zTXXKEhVH6KF/6TCf142WtvXzhMrCrq+hPvJckKW6eRqwyV6\n" +
		"xQIDAQAB\n" +
		"-----END PUBLIC KEY-----";
	@DataManager.Pref(back = Backing.DATABASE) String AUTH_SESSION = "account.auth_session";
	@DataManager.Pref(back = Backing.DATABASE) String AUTH_STATE = "account.auth_state";

	/** All per-zone keys. */
	@DataManager.Pref(back = Backing.DATABASE) String[] ZONE = {
		"zone.%1$d.download_without_asking",
		"zone.%1$d.delete_on_connection_switch",
		"zone.%1$d.use_cache"
	};
	/**
	 * Format with the zone number; for example, String.format(ZONE_USE_CACHE, 3) gives
	 * "zone.3.use_cache". These patterns repeat the ZONE entries and must stay equal to them.
	 */
	@DataManager.Pref(back = Backing.DATABASE) String ZONE_DOWNLOAD_WITHOUT_ASKING = "zone.%1$d.download_without_asking";
	/**
	 * Boolean defaults, unlike the String ones above, must be turned into text with
	 * Boolean.toString before being passed to getBoolean.
	 */
	boolean ZONE_DOWNLOAD_WITHOUT_ASKING_DEFAULT = false;
	@DataManager.Pref(back = Backing.DATABASE) String ZONE_DELETE_ON_CONNECTION_SWITCH = "zone.%1$d.delete_on_connection_switch";
	boolean ZONE_DELETE_ON_CONNECTION_SWITCH_DEFAULT = false;
	@DataManager.Pref(back = Backing.DATABASE) String ZONE_USE_CACHE = "zone.%1$d.use_cache";
	boolean ZONE_USE_CACHE_DEFAULT = true;
	@DataManager.Pref(back = Backing.DATABASE) String PROFILE_SUMMARY = "profile.summary";

	/** List of shareable contents. */
	@DataManager.Pref(back = Backing.DATABASE) String SHAREABLE_CONTENTS = "profile.shareablecontent";

	/** List of product tiers */
	@DataManager.Pref(back = Backing.DATABASE) String PRODUCT_TIERS = "product.tiers";

	/** List of product deals */
	@DataManager.Pref(back = Backing.DATABASE) String PRODUCT_DEALS = "product.deals";

	/** Identity price */
	@DataManager.Pref(back = Backing.DATABASE) String ACCOUNT_IDENTITY_PRICE = "account.ide.price";

	//####################################################################################
	// REFACTORINGS
	//####################################################################################

	/** List of product pro tourpages. */
	@DataManager.Pref(back = Backing.DATABASE) @Deprecated String PRODUCT_PRO_TOURPAGES = "product.pro.tourpages";

}
