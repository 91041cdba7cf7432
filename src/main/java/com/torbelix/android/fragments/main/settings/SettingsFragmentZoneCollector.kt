package com.torbelix.android.fragments.main.settings

import com.torbelix.android.repo.entities.zone.model.ZoneModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Picks the zone for each emitted zone id, falling back to the zone from the
 * fragment arguments, and passes it on to the settings view model.
 */
class SettingsFragmentZoneCollector(
    private val fragment: SettingsFragment,
    private val args: SettingsFragmentArgs
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // A null id, or an id with no matching zone, falls back to args.zoneId.
        fragment.zoneModel = if (value != null) {
            fragment.zoneViewModel.getZoneModel(value)
                ?: fragment.zoneViewModel.getZoneModel(args.zoneId)
        } else {
            fragment.zoneViewModel.getZoneModel(args.zoneId)
        }
        // setZone receives the stored zoneModel, so the fragment and the view model hold the same
        // zone.
        fragment.settingsVM.zone = fragment.zoneModel
    }
}
