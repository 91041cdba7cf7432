/*
 * Holds compile-time constants giving default zone flags, adblock profile, search engine and DNS
 * identifiers, and the app's display name.
 */
package com.torbelix.android.repo.entities.zone

/**
 * Security Zones defaults.
 */
object ZoneDefaults {
    const val DEFAULT_NOTRACK_ON = false
    const val DEFAULT_DELETETABS_ON = false
    const val DEFAULT_VPN_ON = false
    const val DEFAULT_ADBLOCK_PROFILE = 2
    const val DEFAULT_ENABLED_ADBLOCK_PROFILE = 2
    const val DEFAULT_SEARCHENGINE_ID = 3L
    const val DEFAULT_DNS_ID = 6L
    const val APP_NAME = "Example App"
}
