/*
 * Singleton VpnFeatureManager that reports the feature as available when either the browser or the
 * device-wide manager does.
 */
package com.torbelix.android.vpn

import javax.inject.Inject
import javax.inject.Singleton

/**
 * @see [VpnFeatureManager]
 */
@Singleton
class VpnFeatureManagerImpl @Inject constructor(
    override val browserVpnManager: BrowserVpnManager,
    override val deviceWideVpnManager: DeviceWideVpnManager
) : VpnFeatureManager {
    /**
     * Evaluated once at construction, so later changes to either manager's available flag are not
     * reflected.
     */
    override val hasVpnFeatureAvailable =
        browserVpnManager.available || deviceWideVpnManager.available
}
