package com.torbelix.android.fragments.main.settings

/**
 * Log message for a whitelisted host, naming the current zone.
 */
class SettingsFragmentOnHostAdsSwitch1(
    val fragment: SettingsFragment
) : Function0<String> {
    override fun invoke(): String {
        // Reads zoneModel when invoked, not when this object is created.
        return "whitelisted, reset and show adblock screen for ${fragment.zoneModel}"
    }
}
