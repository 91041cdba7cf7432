package com.torbelix.android.fragments.main.settings

import com.torbelix.android.repo.main.models.TabModel
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsBrowserNavCollector(private val fragment: SettingsFragment) : FlowCollector<TabModel?> {
    override suspend fun emit(value: TabModel?) {
        // A null tab causes no navigation, and under take(1) upstream it still uses up the only
        // emission.
        if (value == null) return

        // The tab's zone and id are passed; the other directions arguments keep their defaults
        SettingsFragmentDirections.actionGlobalToBrowser(zoneId = value.zoneId, tabId = value.id).also {
            fragment.navigate(it)
        }
    }
}
