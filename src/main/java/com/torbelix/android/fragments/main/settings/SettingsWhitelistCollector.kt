/*
 * On each emission it ignores the emitted value, rereads both whitelist checks for the fragment's
 * url and forwards them to the settings view model.
 */
package com.torbelix.android.fragments.main.settings

import kotlinx.coroutines.flow.FlowCollector

internal class SettingsWhitelistCollector(val fragment: SettingsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.adBlockRequested = fragment.whitelistVM.isGlobalWhitelisted(fragment.url)
        fragment.adBlockEnabled = fragment.whitelistVM.isLocalWhitelisted(fragment.url)
        // Both fields are assigned just above, so update receives the freshly read pair.
        fragment.settingsVM.update(fragment.adBlockRequested, fragment.adBlockEnabled)
    }
}
