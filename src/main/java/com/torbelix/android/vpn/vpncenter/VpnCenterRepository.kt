/*
 * Declares one contract that joins the device-wide and browser VPN location repositories with
 * lookups of locations and mimic setups, storage of a VpnCenterResponse and an initialization
 * flag, so one object can serve all three roles.
 */
package com.torbelix.android.vpn.vpncenter

import android.content.Context
import com.torbelix.android.vpn.BrowserVpnRepository
import com.torbelix.android.vpn.DeviceWideRepository
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.MimicSetup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface VpnCenterRepository: DeviceWideRepository, BrowserVpnRepository {
    fun activateLocation(id: Long, activate: Boolean)
    fun insertVpnCenterResponse(centerResponse: VpnCenterResponse): IntArray
    fun getLocation(id: Long?): Location?
    fun getMimic(id: Long): MimicSetup?
    fun getMimic(id: Long, dnsId: Long): MimicSetup?
    fun getFirstMimic(locationId: Long, dnsId: Long): MimicSetup?
    fun getFittingMimicId(ip: ByteArray): Long?
    fun getFirstLocationId(): Long?
    val remoteLocationsFlow: Flow<List<Location>>
    /**
     * Exposed as a MutableStateFlow, so any holder of the repository can set it, not just the
     * implementation.
     */
    val initialized: MutableStateFlow<Boolean>

    fun isInitialized(context: Context): Boolean
    fun markInitialized(context: Context)
    fun reset(context: Context)

    fun loadBrowserVpnLocation(): Flow<Location?>
    fun loadDWLocation(): Flow<Location?>
    fun loadLocation(id: Long): Flow<Location?>
    fun updateBrowserForFastestVPN(id: Long)
}
