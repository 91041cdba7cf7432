package com.torbelix.android.repo.props.data

import com.torbelix.android.annotations.Pref
import com.torbelix.xwalk.refactor.XWalkSettings

/**
 * Single point of prefs/props literals and default values.
 */
object PrefLiterals {

	/**
	 * Search engine item id on first install.
	 */
	const val SE_ID_DEFAULT = 3L

	/**
	 * Value for Web Security setting.
	 * Default value: ON (true)
	 */
	val WS_DEFAULT = true

	/**
	 * Mobile bookmarks folder id.
	 */
	const val MOBILE_BOOKMARKS_FOLDER_ID = "Tenta.Mobile.Bookmarks.Folder.Id"

	/**
	 * dw.autoconnect
	 * Default: false
	 */
	val DW_AUTOCONNECT_DEFAULT = "false"

	/**
	 * dw.location_id
	 * Default: 0
	 */
	val DW_LOCATION_ID_DEFAULT = "0"

	/**
	 * dw.on
	 * Default: false
	 */
	val DW_ON_DEFAULT = "false"

	/**
	 * dw.permission
	 * Default: false
	 */
	val DW_PERMISSION_DENIED = "false"

	/**
	 * Applicable values of dw.apps_logic.
	 */
	const val DW_APPS_SOME = "some"
	/**
	 * These literals are the stored values of dw.apps_logic, so renaming one leaves existing
	 * stored settings matching none of them.
	 */
	const val DW_APPS_ONE = "one"
	const val DW_APPS_ALL = "all"

	/**
	 * DS autoreconnect
	 */
	const val DS_AUTO_RECONNECT_DEFAULT = true

	/**
	 * Billing ASB wallet key migrated to data storage marker.
	 */
	const val BILLING_PRO_WALLET_KEY_MIGRATION = "ASB.WalletKey.Migrated"

	/**
	 * Default DNS id.
	 */
	const val DNS_ID_DEFAULT = 6

	/**
	 * Download without asking
	 */
	const val DOWNLOAD_WITHOUT_ASKING_DEFAULT = false

	/** Default state of Browser VPN - OFF **/
	const val BROWSER_VPN_DEFAULT = false

	/** Default location of Browser VPN */
	const val BROWSER_VPN_LOCATION_ID_DEFAULT = 0

	/** Default state of Browser LOCK Passcode - OFF **/
	const val BROWSER_LOCK_PASSCODE_DEFAULT = false

	/**
	 * Default value of Browser LOCK Passcode Period
	 **/
	const val BROWSER_LOCK_PASSCODE_PERIOD_DEFAULT = 3

	/**
	 * The onboarding thank you page has been shown.
	 */
	const val KEY_THANKYOU_SHOWN = "Tenta.Key.Onboard.ThankYou.Shown"

	/**
	 * The onboarding tour is in-progress.
	 */
	const val KEY_RESET = "Tenta.Key.Resetting"

	/**
	 * The "Whats New" is to be shown.
	 */
	const val KEY_WHATS_NEW = "Tenta.Key.Whats.New"

	/**
	 * This is the flag identifier for maintaining state of the selected night mode.
	 */
	const val KEY_NIGHTMODE = "Tenta.Key.NightMode.Enforced"

	const val KEY_ONBOARD_UPGRADE = "Tenta.Key.Tour.Onboard.Upgrade"

	/**
	 * The user does not wish to see the "Whats New"
	 */
	const val KEY_NEVER_SHOW_AGAIN_WHATS_NEW = "Tenta.Key.Never.Show.Again.Whats.New"

	/** Stores the last known app version **/
	const val KEY_SAVED_APP_VERSION = "tenta.saved_app_version"

	/**
	 * Default of the save passwords setting, taken from the save form data setting.
	 */
	private val savePasswordsDefault: Boolean = XWalkSettings.getSaveFormData()

	/**
	 * keys for updating data storage.
	 */
	const val ADBLOCK_DEFAULT_PROFILE = 2
	/**
	 * These literals are the stored keys behind the getters below, so changing one loses the value
	 * saved under the old key.
	 */
	private val adblockProfileKey = "adblock.profile"
	private val dnsIdKey: String = "dns.id"
	private val searchEngineIdKey = "search.engine.id"
	private val browserVpnKey = "browser.vpn.on"
	private val browserVpnLocationIdKey = "browser.vpn.location.id"
	private val browserLockPasscodeKey = "browserlock.passcode"
	private val browserLockPasscodePeriodKey = "browserlock.passcode.period"
	private val cmPageDefaultBrowserKey = "cm.page.default.browser"

	@Pref(back = 2, type = 0)
	@JvmField
	val ACCOUNT_IDENTITY_PRICE = "account.ide.price"

	////////////////////////////////////////////////////////////////////////////////////////
	// Passwords Manager
	////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Can Save Passwords Setting
	 */
	@Pref(back = 1, type = 2)
	val PM_SAVE_PASSWORDS get() = "passwordmanager.savePasswords"

	/**
	 * Read once from XWalkSettings when this object is first initialised, so later changes to the
	 * save form data setting are not reflected here.
	 */
	val PM_SAVE_PASSWORDS_DEFAULT get() = savePasswordsDefault

	/*
	 Account info props
	 */
	@Pref(back = 2, type = 0)
	val BROWSER_ACCOUNT get() = "avast.account"

	@Pref(back = 2, type = 0)
	val AUTH_SESSION get() = "account.auth_session"

	/**
	 * Deprecated keys stay defined so the names are not given to other data while old values may
	 * remain stored.
	 */
	@Pref(back = 2, type = 0)
	@Deprecated("")
	val AUTH_STATE get() = "account.auth_state"

	@Pref(back = 2, type = 0)
	@Deprecated("")
	val ACCOUNT_PRO_EMAIL get() = "account.email"

	@Pref(back = 2, type = 2)
	@Deprecated("")
	val ACCOUNT_PRO_SUBSCRIPTION_STATE get() = "account.subscription_state"

	@Pref(back = 2, type = 2)
	@Deprecated("")
	val ACCOUNT_PRO_SUBSCRIPTION_END get() = "account.subscription_end"

	@Pref(back = 2, type = 1)
	@Deprecated("")
	val ACCOUNT_PRO_BILLING_TYPE get() = "account.type"

	@Pref(back = 2, type = 0)
	val PROFILE_SUMMARY get() = "profile.summary"

	// ++++ Billing Pro
	@Pref(back = 2, type = 0)
	val BILLING_PRO_FEATURE get() = "billing.pro.feature"

	/**
	 * (!) DW networktype setting with values DW_APPS_ALL,DW_APPS_ONE,DW_APPS_SOME
	 */
	@Pref(back = 2)
	val DW_APPS_LOGIC get() = "dw.apps_logic"

	/**
	 * DW application list. List of package names of apps to be proxied
	 * This is stored as list in the pref-db with <[DW_APPS]> as prefix
	 */
	@Pref(back = 2, note = "stored as list in the pref-db with the key as prefix", type = 3)
	val DW_APPS get() = "dw.apps"

	/**
	 * DW Auto Connect
	 * <p>Default: false
	 */
	@Pref(back = 2, type = 2)
	val DW_AUTOCONNECT get() = "dw.autoconnect"

	/**
	 * Last position in dw location spinner
	 */
	@Pref(back = 2, type = 1)
	val DW_LOCATION_ID get() = "dw.location_id"

	/**
	 * ON/OFF
	 */
	@Pref(back = 2, type = 1)
	val DW_ON get() = "dw.on"

	/**
	 * First time DW permission flag
	 */
	@Pref(back = 2, type = 2)
	val DW_PERMISSION get() = "dw.permission"

	/**
	 * Adblock profile
	 */
	@Pref(back = 2, type = 1)
	val ADBLOCK_PROFILE get() = adblockProfileKey

	/**
	 * Default browser page in the content manager has been shown
	 */
	val CM_PAGE_DEAULTBROWSER_SHOWN_DEFAULT get() = false

	/**
	 * Its default is the Boolean CM_PAGE_DEAULTBROWSER_SHOWN_DEFAULT above, unlike the string
	 * defaults of the dev switches.
	 */
	@Pref(back = 1, type = 2)
	val CM_PAGE_DEAULTBROWSER_SHOWN get() = cmPageDefaultBrowserKey

	/**
	 * Search Engine ID
	 */
	@Pref(back = 2, type = 1)
	val SE_ID get() = searchEngineIdKey

	/** Switch for enabling or disabling Web Security */
	@Pref(back = 2, type = 2)
	val WS_ON get() = "ws.on"

	/**
	 * Dns Id
	 */
	@Pref(back = 2, type = 1)
	val DNS_ID get() = dnsIdKey

	/**
	 * The "tenta-app." prefix differs from the dotted keys around it, but it is the stored key and
	 * must stay as written.
	 */
	@Pref(back = 2, type = 1)
	val APP_STARTCOUNT get() = "tenta-app.startCount"

	@Pref(back = 2, type = 1)
	val APP_INSTALLED get() = "tenta-app.installed"

	/** Switch for enabling or disabling Data Shield auto reconnection */
	@Pref(back = 2, type = 2)
	val DS_AUTO_RECONNECT get() = "ds.autoreconnect"

	/** Messaging history timestamp */
	@Pref(back = 2, type = 4)
	val MESSAGE_HISTORY_TIP get() = "tenta-messaging.historyTimestamp"

	/**
	 * The default is the string DEV_SHOW_REPOPEEKER_DEFAULT below, not a Boolean.
	 */
	@Pref(back = 1, type = 2)
	val DEV_SHOW_REPOPEEKER get() = "dev.showrepopeeker"

	/**
	 * Kept as the text "false", like the other dev switch defaults, so it must be parsed where a
	 * Boolean is needed.
	 */
	val DEV_SHOW_REPOPEEKER_DEFAULT =  "false"

	/**
	 * Debug and test purposes. If enabled (true) displays new feature tour every time
	 */
	@Pref(back = 1, type = 2)
	val DEV_SHOW_WHATS_NEW get() = "dev.show.whats.new"

	/**
	 * Same string form as the other dev defaults.
	 */
	val DEV_SHOW_WHATS_NEW_DEFAULT = "false"

	@Pref(back = 1, type = 2)
	val DEV_RECORD_LOGS get() = "dev.recordlogs"

	/**
	 * Same string form as the other dev defaults.
	 */
	val DEV_RECORD_LOGS_DEFAULT = "false"

	/**
	 * Debug and test purposes. Allow clearing whether tooltips are shown
	 * <p> Default: false
	 */
	@Pref(back = 1, type = 2)
	val CLEAR_TOOLTIPS get() = "to.dev.cleartooltips"

	/**
	 * Same string form as the other dev defaults.
	 */
	val CLEAR_TOOLTIPS_DEFAULT = "false"

	/**
	 * Per zone mask content switch, formatted with the zone id.
	 */
	@Pref(back = 2, type = 2)
	val ZONE_MASK_CONTENT_SWITCH get() = "zone.%1\$d.mask_content"

	@Deprecated("when welcome dialog was removed, still keeping a reference here to prevent (early) reuse.")
	val KEY_WELCOME get() = "Tenta.Key.Tour.Welcome"

	/**
	 * Browser VPN - (Data Shield)
	 * - on/off
	 */
	@Pref(back = 2, type = 2)
	val BROWSER_VPN get() = browserVpnKey

	/**
	 * Browser VPN - (Data Shield)
	 * - last location
	 */
	@Pref(back = 2, type = 1)
	val BROWSER_VPN_LOCATION_ID get() = browserVpnLocationIdKey

	/**
	 * Its default is BROWSER_LOCK_PASSCODE_DEFAULT, which is false.
	 */
	@Pref(back = 2, type = 2)
	val BROWSER_LOCK_PASSCODE get() =  browserLockPasscodeKey

	/**
	 * Its default is BROWSER_LOCK_PASSCODE_PERIOD_DEFAULT, which is 3.
	 */
	@Pref(back = 2, type = 1)
	val BROWSER_LOCK_PASSCODE_PERIOD get() =  browserLockPasscodePeriodKey

	@Pref(back = 2, type = 0)
	@Deprecated("TODO: remove its value from props db, then get rid of this.")
	@Suppress("DeprecatedCallableAddReplaceWith")
	val PRODUCT_PRO_TOURPAGES get() = "product.pro.tourpages"

	/**
	 * Its default is DOWNLOAD_WITHOUT_ASKING_DEFAULT, which is false.
	 */
	@Pref(back = 2, type = 2)
	val DOWNLOAD_WITHOUT_ASKING get() = "download_without_asking"
}
