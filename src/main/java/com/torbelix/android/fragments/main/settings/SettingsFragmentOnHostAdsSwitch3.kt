package com.torbelix.android.fragments.main.settings

/**
 * Log message for a change of the local whitelist.
 */
class SettingsFragmentOnHostAdsSwitch3(
    private val fragment: SettingsFragment,
    private val removing: Boolean
) : Function0<String> {
    override fun invoke(): String {
        // true gives "removing from" and false gives "adding to". mainDomain is read at invoke
        // time.
        return "${if (removing) "removing from" else "adding to"} local whitelist: ${fragment.mainDomain}"
    }
}
