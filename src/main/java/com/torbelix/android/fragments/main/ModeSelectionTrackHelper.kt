package com.torbelix.android.fragments.main

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.vpn.vpncenter.retrieveVpnCenterRepository

/**
 *  An object to use to identify the tracked screen of the mode selection.
 */
object ModeSelectionTrackHelper {

    /**
     * Order matters: a null zone or a non-remote location wins even when tabs exist, and a missing
     * location falls through to the tab count.
     */
    fun getScreen(zone: ZoneModel?): TrackedScreen {
        val vpnCenter = retrieveVpnCenterRepository()
        val browserVpnLocation = vpnCenter.getLocation(vpnCenter.browserVpnLocationId)

        // Without a zone, or with a browser VPN location that is not remote, the mode is being created.
        return if (zone == null || browserVpnLocation?.isRemote() == false) {
            TrackedScreen.ModeSwitcherCreateMode
        } else if (zone.tabCount <= 0) {
            // Zero or negative tab counts both count as no tabs.
            TrackedScreen.ModeSwitcherNoTabs
        } else {
            TrackedScreen.ModeSwitcherTabs
        }
    }
}
