package com.torbelix.android.fragments.main.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable

/**
 * Collects the zone ids of this flow into a [SettingsFragmentZoneCollector].
 *
 * @param fragment the settings fragment whose zone is updated
 * @param args the arguments of the fragment, holding the fallback zone id
 */
suspend fun Flow<Long?>.collectZone(fragment: SettingsFragment, args: SettingsFragmentArgs) {
    // cancellable() checks for cancellation before each value, so a cancelled scope stops applying
    // zone updates.
    cancellable().collect(SettingsFragmentZoneCollector(fragment, args))
}
