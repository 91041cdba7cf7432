package com.torbelix.android.vpn

import javax.inject.Singleton

/**
 * Gives the browser (per-zone) and device-wide VPN managers, and whether this build has any VPN.
 */
@Singleton
interface VpnFeatureManager {
    val browserVpnManager: BrowserVpnManager
    val deviceWideVpnManager: DeviceWideVpnManager
    val hasVpnFeatureAvailable: Boolean
}
