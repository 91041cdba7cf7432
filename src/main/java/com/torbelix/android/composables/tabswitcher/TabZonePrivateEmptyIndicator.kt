/*
 * Shows the private-zone empty-state body only when isVisible is true and a zone is present;
 * otherwise it draws nothing.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.runtime.Composable

import com.torbelix.android.repo.entities.zone.model.ZoneModel

@Composable
fun TabZonePrivateEmptyIndicator(
    zone: ZoneModel?,
    isVisible: Boolean
) {
    if (isVisible) zone?.let {
        TabZonePrivateEmptyIndicatorDefault(zone = it)
    }
}
