/*
 * Backs the device-wide VPN settings: it turns repository flows for the VPN on state, the fastest
 * location id and the auto-connect preference into StateFlows, and writes the auto-connect choice
 * back through the preference repository. The active location is held in a local state flow that
 * only checkForFastest refreshes, so dwLocation stays null until that method has run.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.mimic.MimicVpnRepository
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.vpn.FastestManager
import com.torbelix.android.vpn.Location
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceWideViewModel @Inject constructor(
    private val prefPropsRepository: PrefPropsRepository,
    private val mimicVpnRepository: MimicVpnRepository,
    private val analyticsManager: AnalyticsManager,
    private val fastestManager: FastestManager
) : ViewModel() {

    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves; until the first
     * emission, the synchronous isVpnOn() reading serves as the value.
     */
    val dwIsOnStateFlow: StateFlow<Boolean> =
        mimicVpnRepository.loadDwOn().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = mimicVpnRepository.isVpnOn()
        )

    private val activeLocationFlow = MutableStateFlow<Location?>(null)
    /**
     * Exposed read-only so callers cannot set it; writes go through getActiveLocation.
     */
    val dwLocation: StateFlow<Location?> = activeLocationFlow

    val fastestLocationIdStateFlow: StateFlow<Long?> =
        fastestManager.getFastestLocationId()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = null
            )

    /**
     * filterNotNull drops null preference emissions, so the flow keeps its previous value instead
     * of becoming null.
     */
    val dwAutoConnectStateFlow: StateFlow<Boolean> = prefPropsRepository.loadBool(
        PrefLiterals.DW_AUTOCONNECT, PrefLiterals.DW_AUTOCONNECT_DEFAULT.toBoolean()
    ).filterNotNull()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PrefLiterals.DW_AUTOCONNECT_DEFAULT.toBoolean()
        )

    // Reads the active location and publishes it to dwLocation
    private fun getActiveLocation(): Location? {
        val loc = mimicVpnRepository.getActiveLocation()
        activeLocationFlow.value = loc
        return loc
    }

    /**
     * Example: active location id 7 and fastestId 7 gives true; a missing active location or
     * fastestId null gives false.
     */
    fun checkForFastest(fastestId: Long?): Boolean =
        getActiveLocation()?.id?.let { it == fastestId } ?: false

    fun getActiveLocationId(): Long =
        mimicVpnRepository.getActiveLocationId()

    /**
     * The analytics event is recorded at once, before the preference write has run.
     */
    fun setDwAutoConnectOn(c: Boolean) {
        analyticsManager.recordInteraction(
            TrackedScreen.DeviceWideVPN,
            "autoconnect",
            if (c) "ON" else "OFF"
        )
        // The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared first;
        // once stored, the new value should reach dwAutoConnectStateFlow.
        viewModelScope.launch {
            prefPropsRepository.set(PrefLiterals.DW_AUTOCONNECT, c)
        }
    }

}
