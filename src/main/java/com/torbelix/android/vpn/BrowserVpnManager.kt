/*
 * Singleton contract pairing the browser VPN on/off state with the feature flags it inherits.
 */
package com.torbelix.android.vpn

import com.torbelix.android.feature.BrowserFeature

import javax.inject.Singleton

@Singleton
interface BrowserVpnManager : BrowserFeature {

    val state: BrowserVpnState
}
