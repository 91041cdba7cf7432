/*
 * Caches device-wide VPN state for the notification and service code: the on flag, the active
 * location id, the permission flag and the protection zone. Permission and zone follow preference
 * flows collected only while the process is started, so until the first emission they hold their
 * defaults. Location work goes through VpnCenterRepository, and FastestManager fills in a missing
 * active id. Writes run as coroutines on the IO dispatcher and are not awaited.
 */
package com.torbelix.android.mimic

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.logic.R
import com.torbelix.android.mimic.MimicVpnService.VpnState
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.utils.Logger
import com.torbelix.android.vpn.FastestManager
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

@Singleton
class MimicVpnRepository
@Inject
constructor(
    private val prefPropsRepository: PrefPropsRepository,
    private val vpnCenterRepository: VpnCenterRepository,
    private val vpnFeatureManager: VpnFeatureManager,
    private val fastestManager: FastestManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    private val scope = CoroutineScope(ioDispatcher)

    // Read once at construction; after that only setDwOn changes it, not the manager's flow.
    private var vpnOn = vpnFeatureManager.deviceWideVpnManager.state.isOn

    private var activeLocationId: Long = vpnCenterRepository.dwLocationId

    private var vpnPermission: Boolean = PrefLiterals.DW_PERMISSION_DENIED.toBoolean()

    // Stays "all" until the zone flow emits; a null emission is stored as-is and handled in
    // getProtectionSummary.
    private var protectionZone: String? = "all"

    init {
        // Keep the cached values in sync with the stored preferences while the process is started.
        val permissionFlow =
            prefPropsRepository.loadBool(PrefLiterals.DW_PERMISSION, PrefLiterals.DW_PERMISSION_DENIED.toBoolean())
        val permissionOwner = ProcessLifecycleOwner.get()
        permissionOwner.lifecycleScope.launch {
            permissionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null emission leaves the cached permission unchanged, unlike the zone
                // collector.
                permissionFlow.cancellable().collect { it?.let { vpnPermission = it } }
            }
        }
        val zoneFlow = prefPropsRepository.loadString(PrefLiterals.DW_APPS_LOGIC, "all")
        val zoneOwner = ProcessLifecycleOwner.get()
        zoneOwner.lifecycleScope.launch {
            zoneOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zoneFlow.cancellable().collect {
                    protectionZone = it
                }
            }
        }
    }

    fun activateLocation(location: Location) {
        vpnCenterRepository.activateLocation(location.id, true)
    }

    fun deactivateLocation(location: Location?) {
        if (location != null) {
            vpnCenterRepository.activateLocation(location.id, false)
        } else {
            Logger.DWVPN.i { "Trying to deactivate an invalid location!" }
        }
    }

    fun getActiveLocation(): Location? {
        return vpnCenterRepository.getLocation(getActiveLocationId())
    }

    // An id of zero or below counts as unset. If the stored id is 0 and FastestManager returns 42,
    // then 42 is cached and persisted. If it returns 0 or less, nothing is saved and the next call
    // asks again.
    fun getActiveLocationId(): Long {
        if (activeLocationId <= 0L) {
            activeLocationId = fastestManager.getFastestOrFirstLocationId()
            if (activeLocationId > 0L) {
                setActiveLocationId(activeLocationId)
            }
        }
        return activeLocationId
    }

    // Yields a location only while the cached on flag is true, so callers get null whenever the
    // VPN is off.
    fun getNewLocation(): Location? {
        return if (vpnOn) {
            getActiveLocation()
        } else {
            null
        }
    }

    fun getProtectionSummary(state: VpnState, resources: Resources): String {
        // When the state is not connected, the empty string falls to the else branch, so it gets
        // the same generic zone text as a null zone.
        val zone = if (state.isConnected()) protectionZone else ""
        val summary =
            if (zone == null) {
                resources.getString(R.string.notification_vpn_zone)
            } else {
                when (zone) {
                    "all" -> resources.getString(R.string.notification_vpn_dw_all)
                    "some" -> resources.getString(R.string.notification_vpn_dw_some)
                    else -> resources.getString(R.string.notification_vpn_zone)
                }
            }

        Logger.DWVPN.i { "protection summary for $state: $summary" }
        return summary
    }

    fun getVpnPermission(): Boolean {
        return vpnPermission
    }

    fun isLocationDown(location: Location): Boolean {
        // Only a state byte of exactly 1 counts as up; every other value is reported as down.
        return location.state != 1.toByte()
    }

    fun isVpnOn() = vpnOn

    fun loadDwOn(): Flow<Boolean> = vpnFeatureManager.deviceWideVpnManager.state.flow

    // The cache changes at once, while the preference write finishes later in the background.
    fun setActiveLocationId(locationId: Long) {
        activeLocationId = locationId
        scope.launch { prefPropsRepository.set(PrefLiterals.DW_LOCATION_ID, locationId) }
    }

    fun setDwOn(on: Boolean) {
        vpnOn = on
        CoroutineScope(ioDispatcher).launch { vpnFeatureManager.deviceWideVpnManager.state.setOn(on) }
    }

    fun setVpnPermission(granted: Boolean) {
        Logger.DWVPN.i { "VPN permission ${if(granted)"granted"else"rejected"}" }
        // vpnPermission is not set here. It changes only when the permission flow collector sees
        // this write, and that collector runs only while the process is started.
        scope.launch { prefPropsRepository.set(PrefLiterals.DW_PERMISSION, granted) }
    }
}
