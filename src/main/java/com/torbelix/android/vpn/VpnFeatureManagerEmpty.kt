/*
 * VpnFeatureManager that holds the given managers but always reports the feature as unavailable,
 * whatever those managers say.
 */
package com.torbelix.android.vpn

/**
 * @see [VpnFeatureManager]
 */
class VpnFeatureManagerEmpty(
    override val browserVpnManager: BrowserVpnManager,
    override val deviceWideVpnManager: DeviceWideVpnManager
) : VpnFeatureManager {
    override val hasVpnFeatureAvailable = false
}
