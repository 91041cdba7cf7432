/*
 * Implements VpnCenterRepository as a no-op. Every lookup returns null, an empty array or a flow
 * that completes without emitting, and every write or setter does nothing. It reports itself
 * initialized both through isInitialized and through a flag that starts as true.
 */
package com.torbelix.android.vpn.vpncenter

import android.content.Context
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.MimicSetup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

class VpnCenterRepositoryEmpty: VpnCenterRepository {
    override fun activateLocation(id: Long, activate: Boolean) {}
    override val initialized: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override fun updateBrowserForFastestVPN(id: Long) {}
    override fun isInitialized(context: Context) = true
    override fun markInitialized(context: Context) {}
    /**
     * Completes without emitting, so a collector gets no Location at all, not even null. The same
     * holds for loadLocation, loadBrowserVpnLocation and the id flows below.
     */
    override fun loadDWLocation(): Flow<Location> = flow { }
    override fun reset(context: Context) { }

    override fun insertVpnCenterResponse(centerResponse: VpnCenterResponse): IntArray = intArrayOf()
    override fun getLocation(id: Long?): Location? = null
    override fun getMimic(id: Long): MimicSetup? = null
    override fun getMimic(id: Long, dnsId: Long): MimicSetup? = null
    override fun getFirstMimic(locationId: Long, dnsId: Long): MimicSetup? = null
    override fun getFittingMimicId(ip: ByteArray): Long? = null

    override fun getFirstLocationId(): Long? = null
    override fun loadLocation(id: Long): Flow<Location> = flow { }
    override fun loadBrowserVpnLocation(): Flow<Location> = flow { }
    override suspend fun setBrowserVpnLocationId(id: Long) {}
    /**
     * A plain var, so an assignment is kept here, but setBrowserVpnLocationId ignores its id and
     * browserVpnLocationIdFlow never reports the change.
     */
    override var browserVpnLocationId: Long = Location.DEFAULT_LOCATION_ID
    override val dwLocationIdFlow: Flow<Long> = flow { }
    override var dwLocationId: Long = Location.DEFAULT_LOCATION_ID
    override val browserVpnLocationIdFlow: Flow<Long> = flow { }
    override suspend fun setDwLocationId(id: Long) {}
    override val remoteLocationsFlow: Flow<List<Location>>
        get() = flow { }
}
