package com.torbelix.android.repo.entities.zone

import com.torbelix.android.dns.DnsType
import com.torbelix.android.jobs.BrowserNotification

/**
 * Security presets preferences defaults.
 */
object SecurityPresetDefaults {
    /**
     * These defaults repeat the values in ZoneDefaults. Changing one of them means changing the
     * matching constant there as well.
     */
    const val DEFAULT_NOTRACK_ON = false
    const val DEFAULT_DELETETABS_ON = false
    const val DEFAULT_VPN_ON = false
    const val DEFAULT_ADBLOCK_PROFILE = 2
    const val DEFAULT_ENABLED_ADBLOCK_PROFILE = 2
    val AVAILABLE_SEARCH_ENGINES = arrayOf(SearchEngine.GOOGLE, SearchEngine.YAHOO, SearchEngine.BING, SearchEngine.DUCKDUCKGO, SearchEngine.STARTPAGE, SearchEngine.SEZNAM)
    val DEFAULT_SEARCHENGINE = SearchEngine.GOOGLE
    const val DEFAULT_SEARCHENGINE_ID = 3L
    /**
     * values() builds a new array on every call. This array is built once and shared, so writing
     * into it changes it for every reader.
     */
    val AVAILABLE_DNSES = DnsType.values()
    // List of available notification channels.
    val availableNotificationChannels = BrowserNotification.values().clone()
    /**
     * Must stay equal to ZoneDefaults.DEFAULT_DNS_ID. Both objects hold this default separately.
     */
    const val DEFAULT_DNS_ID = 6L

    // Indicates if DNT (Do Not Track) is supported by the app.
    const val DNT_AVAILABLE = true

    // Indicates if support for lock methods are enabled (pin, pattern, password).
    const val PIN_LOCK_AVAILABLE = true

    // Indicates if password manager is available.
    const val PASSWORD_MANAGER_AVAILABLE = true

    // Google search suggestions client.
    const val GOOGLE_SUGGESTIONS_CLIENT = "YOUR_SUGGESTIONS_CLIENT_ID"

    // Client attribute appended to searches done with Google search engine.
    const val GOOGLE_SEARCH_CLIENT_ATTR = "&client=YOUR_SEARCH_CLIENT_ID"

    // Campaign ID used for tracking launches.
    const val Y_CAMPAIGN_ID = "YOUR_CAMPAIGN_ID"

    // Client and searchview id for desktop.
    const val BING_PC = "YOUR_BING_PC"
    const val BING_PC_VPN = "YOUR_BING_PC_VPN"
    // Client and formcode for mobile.
    const val BING_FORM = "YOUR_BING_FORM"
    const val BING_FORM_VPN = "YOUR_BING_FORM_VPN"
    // Campaign ID parameter. Not set.
    const val BING_PTAG = ""

    // Number of upsell v6 descriptive pages for v6 vs free version.
    const val UPSELL_V6_PAGES = 3

    // Indicates if search suggestions are available in the app.
    const val SEARCH_SUGGESTIONS_AVAILABLE = true

    // Indicates if icons are available.
    const val ICONS_AVAILABLE = true

    // Indicates if support for encrypted cache is available.
    const val ENCRYPTED_CACHE_AVAILABLE = false

    // Defines whether entire web contents debugging is available and enabled
    const val REMOTE_DEBUGGING_AVAILABLE = false

    //Defines whether there are 'Custom' mode option available for user
    const val CUSTOM_MODE_AVAILABLE = false

    // Defines whether ability to check for new versions is available
    const val UPGRADE_AVAILABLE = true

    // Resets option
    const val RESET_AVAILABLE = true

    // Enables notifications in the app
    const val NOTIFICATIONS_AVAILABLE = false

    /**
     * Duplicated in ZoneDefaults.APP_NAME; keep the two strings identical.
     */
    const val APP_NAME = "Example App"
}
