/*
 * Singleton contract pairing the device-wide VPN state with the feature flags it inherits.
 */
package com.torbelix.android.vpn

import com.torbelix.android.feature.BrowserFeature

import javax.inject.Singleton

@Singleton
interface DeviceWideVpnManager : BrowserFeature {

    val state: DeviceWideState
}
