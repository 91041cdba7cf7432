/*
 * Tracks which VPN location and mimic endpoint answer a ping sweep first, and saves that choice.
 * startFrisky clears the earlier results, starts a performance trace and runs the ping list.
 * onQueryResult turns each successful probe into a SpeedItem under a shared lock. The first item
 * to arrive is taken as the fastest: it stops the trace and saves its location and mimic ids to
 * the repository on an IO scope. The init block loads the cached ids and, while the process is
 * started, copies the repository flows back into locationId and mimicId.
 */
package com.torbelix.android.vpn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.ProFlow
import com.torbelix.android.utils.Logger
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository

import frisky.PingList
import frisky.QueryReceiver

import java.net.InetAddress

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class FastestManagerImpl @Inject constructor(
    private val vpnCenterRepository: VpnCenterRepository,
    override val fastestVpnRepository: FastestVpnRepository,
    @ProFlow private val proFlow: StateFlow<Boolean>,
    private val dwRepository: DeviceWideRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) : FastestManager {
    /**
     * One successful probe. protocol (1 = tcp, 2 = other) and ipVersion (1 = IPv4, 2 = other) each
     * hold a single bit, so getFastestMimicId can match them against bitmasks.
     */
    data class SpeedItem(
        val location: Location,
        val ip: InetAddress,
        val port: Int,
        val protocol: Int,
        val ipVersion: Int,
        val mimicId: Long
    )

    /**
     * Set only between startFrisky and the first saved result, then nulled, so each sweep's trace
     * is stopped at most once.
     */
    private var trace: Trace? = null

    /**
     * Successful probes in arrival order, guarded by lock; index 0 is the one treated as fastest.
     */
    private val speedItems = ArrayList<SpeedItem>()
    private val scope = CoroutineScope(ioDispatcher)
    private val lock = Any()
    /**
     * A value of 0 or below means unknown; when nothing is stored, the fallback read gives -1.
     */
    override var locationId = 0L
        private set

    private var mimicId = 0L
    override val fastestMimicId: Flow<Long?>
        get() = fastestVpnRepository.fastestMimicIdFlow.distinctUntilChanged()
    override fun getFastestLocationId(): Flow<Long?> =
        fastestVpnRepository.fastestLocationIdFlow.distinctUntilChanged()

    /**
     * Reads the repository only while the cached value is non-positive; -1 marks that nothing is
     * stored.
     */
    private fun getMimicId(): Long {
        if (mimicId <= 0) {
            mimicId = fastestVpnRepository.fastestMimicId ?: -1L
        }
        return mimicId
    }

    private fun getOrFetchLocationId(): Long {
        if (locationId <= 0) {
            locationId = fastestVpnRepository.fastestLocationId ?: -1L
        }
        return locationId
    }

    /**
     * A non-positive id is replaced before saving, e.g. id -1 with locationId 0 saves the first
     * location's id, or 0 if there is none.
     */
    private fun setFastestLocationIdValue(id: Long) {
        scope.launch {
            val locId = if (id <= 0) getFastestOrFirstLocationId() else id
            fastestVpnRepository.setFastestLocationIdValue(locId)
        }
    }

    /**
     * Non-positive ids are dropped, so the stored mimic is only replaced by a real id.
     */
    private fun setFastestMimicIdValue(mimicId: Long) {
        scope.launch {
            val mimic = if ((mimicId <= 0)) return@launch else mimicId
            fastestVpnRepository.setFastestMimicIdValue(mimic)
        }
    }

    /**
     * Returns the first matching item in arrival order. A locationId of -1 matches any location.
     * The masks work bitwise, e.g. protocol -1 matches tcp (1) and other (2), while ipVersion 1
     * matches only IPv4 items. Items with mimicId 0 are skipped, and 0 means no match.
     */
    override fun getFastestMimicId(locationId: Long, protocol: Int, ipVersion: Int): Long {
        synchronized(lock) {
            for (mimic in speedItems) {
                if ((mimic.location.id == locationId || locationId == -1L) &&
                    mimic.mimicId > 0 &&
                    (mimic.protocol and protocol) > 0 &&
                    (mimic.ipVersion and ipVersion) > 0
                )
                    return mimic.mimicId
            }
            return 0
        }
    }

    override fun getFastestMimic(locationId: Long, dnsId: Long): MimicSetup? {
        // Accepts any protocol but only IPv4; with no measured mimic it falls back to the
        // location's first mimic.
        val fastestId = getFastestMimicId(locationId, -1, 1)
        return if (fastestId <= 0) {
            vpnCenterRepository.getFirstMimic(locationId, dnsId)
        } else {
            vpnCenterRepository.getMimic(fastestId, dnsId)
        }
    }

    override fun getFastestOrFirstLocationId(): Long {
        // Both 0 and the default id mean no real choice yet, so the first known location is used,
        // or 0 if there is none.
        return if (locationId == 0L || locationId == Location.DEFAULT_LOCATION_ID) {
            vpnCenterRepository.getFirstLocationId() ?: 0L
        } else {
            locationId
        }
    }

    override fun isFastest(location: Location): Boolean {
        return locationId == location.id
    }

    fun onQueryResult(queryReceiver: QueryReceiver) {
        // A non-positive result is a failed probe; it is logged and never added to speedItems.
        if (queryReceiver.result <= 0) {
            Logger.VPNCENTER.w {
                "Frisky failed for location: ${queryReceiver.locationId} ip: ${queryReceiver.host}:${queryReceiver.port} proto: ${queryReceiver.protocol} weight: ${queryReceiver.weight} --> [${queryReceiver.result}/${queryReceiver.resultMessage}] "
            }
            return
        }
        Logger.VPNCENTER.d {
            "Done location: ${queryReceiver.locationId} ip: ${queryReceiver.host}:${queryReceiver.port} proto: ${queryReceiver.protocol} weight: ${queryReceiver.weight} --> [${queryReceiver.result}/${queryReceiver.resultMessage}] "
        }
        try {
            // The lock keeps this append consistent with the clear in startFrisky and the scan in
            // getFastestMimicId. Unknown location ids are skipped.
            synchronized(lock) {
                vpnCenterRepository.getLocation(queryReceiver.locationId)?.let {
                    val port = queryReceiver.port.toInt()
                    val address: InetAddress = InetAddress.getByName(queryReceiver.host)
                    // 1 = tcp, 2 = anything else
                    val protocol =
                        if (queryReceiver.protocol.startsWith("tcp")) 1 else 2
                    // Only tcp probes are mapped to a mimic, by the resolved address bytes; all
                    // others get 0 and are never picked by getFastestMimicId.
                    val mimicId = if (protocol == 1) {
                        vpnCenterRepository.getFittingMimicId(address.address) ?: 0
                    } else 0

                    val item = SpeedItem(
                        it,
                        address,
                        port,
                        protocol,
                        // 1 = IPv4, 2 = otherwise
                        if (queryReceiver.protocol.endsWith("4")) 1 else 2,
                        mimicId
                    )
                    Logger.VPNCENTER.v { "Got associated mimic: ${item.mimicId}" }
                    speedItems.add(item)
                }
            }
        } catch (e: Exception) {
            // A bad port or host lookup throws here, and that probe is dropped without saving
            // anything.
            return
        }

        // Only the first successful probe of a sweep triggers saving; later ones just extend the
        // list.
        if (speedItems.size == 1) {
            val item = speedItems[0]
            // With one item in the list, this gives that item's mimicId if positive, else 0.
            val mimicId = getFastestMimicId(item.location.id, item.protocol, item.ipVersion)
            trace?.let { t ->
                t.putAttribute("location_id", item.location.id.toString())
                t.putAttribute("mimic_id", "" + mimicId)
                t.stop()
            }
            trace = null
            setFastestLocationIdValue(item.location.id)
            setFastestMimicIdValue(mimicId)
            // Non-positive ids leave the in-memory values unchanged.
            if (item.location.id > 0) {
                locationId = item.location.id
            }
            if (mimicId > 0) {
                this.mimicId = mimicId
            }

            Logger.VPNCENTER.v { "saved $mimicId in ${item.location.id} --> [${this.mimicId} : $locationId] as fastest" }
        }
    }

    /**
     * Clearing first makes the next successful result count as the new fastest.
     */
    fun startFrisky(friskyList: PingList) {
        synchronized(lock) {
            speedItems.clear()
        }
        val newTrace = Firebase.performance.newTrace("fastest_mimic_calc")
        newTrace.start()
        trace = newTrace
        friskyList.execute(5000, true)
    }

    init {
        // Cached ids are read at once, before any flow emits.
        locationId = getOrFetchLocationId()
        mimicId = getMimicId()
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // Every emission overwrites locationId, with null becoming 0. The browser is updated only
        // when the repository is initialized, a location is present and the user is not pro.
        val mimicLocationFlow = combine(getFastestLocationId(), proFlow, vpnCenterRepository.initialized) { locationId, isPro, initialized ->
            this.locationId = locationId ?: 0
            if (initialized && locationId != null && isPro == false) {
                vpnCenterRepository.updateBrowserForFastestVPN(locationId)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the process is at least STARTED, and restarts each time
            // it returns to that state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mimicLocationFlow.cancellable().collect()
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fastestMimicId.cancellable().collect {
                    // A null becomes 0, so a later getMimicId call reads the repository again.
                    mimicId = it ?: 0
                }
            }
        }
    }
}
