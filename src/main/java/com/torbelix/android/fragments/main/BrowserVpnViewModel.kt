/*
 * Exposes VPN state for the browser VPN screen as StateFlows: browser VPN on/off and location,
 * device-wide VPN on/off, a pair of fastest location id and active location, and a scan-derived
 * flag kept in saved state. Repository and manager flows are shared through viewModelScope, and
 * the flag is written only after a scan result is read. setVpnState records the toggle in
 * analytics and pushes the new value to the browser VPN manager.
 */
package com.torbelix.android.fragments.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.cm.CmVpnHelper
import com.torbelix.android.logic.system.NetworkCenter
import com.torbelix.android.securityscanner.SecurityScanManager
import com.torbelix.android.vpn.FastestManager
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class BrowserVpnViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val vpnFeatureManager: VpnFeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val vpnCenterRepository: VpnCenterRepository,
    private val securityScanManager: SecurityScanManager,
    private val fastestManager: FastestManager,
) : ViewModel() {

    /**
     * Backed by SavedStateHandle, so the last scan-derived value survives process recreation;
     * false until checkAvastVpnScanResult yields a result.
     */
    private val slVpnOnFlow =
        savedStateHandle.getStateFlow(
            key = KEY_IS_SL_VPN_ON,
            initialValue = false
        )
    /**
     * WhileSubscribed(5_000) keeps the upstream alive five seconds after the last collector
     * leaves, so a brief gap such as a rotation does not restart it; the current isOn is read up
     * front so collectors never see a placeholder.
     */
    private val browserVpnOnFlow =
        vpnFeatureManager
            .browserVpnManager
            .state
            .flow
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
                initialValue = vpnFeatureManager.browserVpnManager.state.isOn
            )
    private val browserVpnLocationFlow =
        vpnCenterRepository
            .loadBrowserVpnLocation()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
                initialValue = vpnCenterRepository.getLocation(vpnCenterRepository.browserVpnLocationId)
            )
    /**
     * Starts as null, meaning not yet known, until the device-wide manager's flow first emits.
     */
    private val dwVpnOnFlow =
        vpnFeatureManager
            .deviceWideVpnManager
            .state
            .flow
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
                initialValue = null
            )

    /**
     * Evaluated once when the ViewModel is built and not refreshed afterwards.
     */
    val anyDwOn = NetworkCenter.hasVpnNetwork()

    /**
     * combine emits only after both sources have emitted, so collectors see Pair(null, null) until
     * then. It subscribes to loadBrowserVpnLocation separately from browserVpnLocationFlow.
     */
    private val fastestToActiveLocationPairFlow =
        combine(
            flow = fastestManager.getFastestLocationId(),
            flow2 = vpnCenterRepository.loadBrowserVpnLocation(),
            transform = { fastestLocationId, activeLocation -> Pair(fastestLocationId, activeLocation) }
        )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000L),
            initialValue = Pair(null, null)
        )

    private fun setSlVpnOn(isSlVpnOn: Boolean) {
        savedStateHandle[KEY_IS_SL_VPN_ON] = isSlVpnOn
    }

    /**
     * Returns null and leaves the flag unchanged when the scan manager has no result, and Unit
     * after storing a non-null result.
     */
    @Throws(IOException::class)
    fun checkAvastVpnScanResult(): Unit? =
        securityScanManager.checkAvastVpnScanResult()?.let {
            setSlVpnOn(it)
        }

    fun getBrowserVpnAvailable() = vpnFeatureManager.browserVpnManager.available

    fun getBrowserVpnLocationStateFlow(): StateFlow<Location?> = browserVpnLocationFlow

    fun getDwVpnAvailable() = vpnFeatureManager.deviceWideVpnManager.available

    fun getFastestToActiveLocationPairStateFlow() = fastestToActiveLocationPairFlow

    fun isBrowserVpnOnStateFlow() = browserVpnOnFlow

    fun isDwVpnOnStateFlow() = dwVpnOnFlow

    fun isSlVpnOnStateFlow() = slVpnOnFlow

    /**
     * Only turning the VPN on triggers the CmVpnHelper call, and it runs in its own coroutine, so
     * setOn does not wait for it; analytics is recorded synchronously before either state change
     * is applied.
     */
    fun setVpnState(enabled: Boolean) {
        if (enabled) viewModelScope.launch { CmVpnHelper.newInstance().setVpnTurnedOn() }
        analyticsManager.recordInteraction(
            TrackedScreen.BrowserVpn,
            "switch-bvpn",
            if (enabled) "ON" else "OFF"
        )
        viewModelScope.launch {
            vpnFeatureManager.browserVpnManager.state.setOn(enabled)
        }
    }

    companion object {
        /**
         * Saved-state key; changing it drops any flag stored under the old key.
         */
        private const val KEY_IS_SL_VPN_ON = "Key.BrowserVpnViewModel.IsSlVpnOn"
    }

}
