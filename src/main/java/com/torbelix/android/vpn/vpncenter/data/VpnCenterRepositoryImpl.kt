/*
 * Wraps the VPN center DAO and DNS DAO for locations and mimics, and keeps the chosen dark-web and
 * browser VPN location ids in preferences through PrefPropsRepository. Those ids are also cached
 * in properties: collectors started in init copy each non-null preference value while the process
 * is at least STARTED. An initialized flag lives both in a StateFlow and in default shared
 * preferences, and setInitialized writes both together. markInitialized derives the flag from
 * whether remote locations exist. insertVpnCenterResponse stores a server response into the DNS,
 * location and mimic tables.
 */
package com.torbelix.android.vpn.vpncenter.data

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import com.torbelix.android.dns.DnsType
import com.torbelix.android.dns.data.DnsDao
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.DefaultDnsId
import com.torbelix.android.repo.main.entities.IStatefulData
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.utils.HashUtils
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.VpnFeatureManager
import com.torbelix.android.vpn.vpncenter.VpnCenterDao
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import com.torbelix.android.vpn.vpncenter.VpnCenterResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@Singleton
class VpnCenterRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val dao: VpnCenterDao, private val dnsDao: DnsDao,
    private val prefPropsRepository: PrefPropsRepository,
    private val vpnFeatureManager: VpnFeatureManager,
    @DefaultDnsId private val defaultDnsId: Long,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
) : VpnCenterRepository {

    /**
     * updateBrowserForFastestVPN launches here so its suspend preference write runs on the IO
     * dispatcher instead of the caller's thread.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher)

    /**
     * Seeded from isInitialized, so it starts true when the VPN feature is unavailable.
     */
    override val initialized = MutableStateFlow(isInitialized(context))

    /**
     * A null preference result falls back to the same default the lookup was given.
     */
    override var dwLocationId = prefPropsRepository.getLong(
        PrefLiterals.DW_LOCATION_ID, PrefLiterals.DW_LOCATION_ID_DEFAULT.toLong()
    ) ?: PrefLiterals.DW_LOCATION_ID_DEFAULT.toLong()
        private set
    /**
     * 0 stands for no browser location; updateBrowserForFastestVPN never stores 0.
     */
    override var browserVpnLocationId = prefPropsRepository
        .getLong(PrefLiterals.BROWSER_VPN_LOCATION_ID, 0L) ?: 0L
        private set

    init {
        // Keeps the cached location ids in sync with the stored preferences while the process is started.
        val dwFlow = dwLocationIdFlow
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the process drops below STARTED and
            // restarts it on the next start, so the cache only follows preference changes while
            // started.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dwFlow.cancellable().collect {
                    // Null emissions are ignored, keeping the previous cached id.
                    it?.also { dwLocationId = it }
                }
            }
        }
        val browserFlow = browserVpnLocationIdFlow
        val browserLifecycleOwner = ProcessLifecycleOwner.get()
        browserLifecycleOwner.lifecycleScope.launch {
            browserLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                browserFlow.cancellable().collect {
                    it?.also { browserVpnLocationId = it }
                }
            }
        }
    }

    /**
     * Uses the injected default DNS id when the caller gives none.
     */
    override fun getMimic(id: Long) = dao.getMimic(id, defaultDnsId)

    override fun getMimic(id: Long, dnsId: Long) = dao.getMimic(id, dnsId)

    private fun setInitialized(context: Context, inited: Boolean) {
        { "marking vpncenter inited: $inited" }
        initialized.value = inited
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("vpncenter-inited", inited).apply()
    }

    override fun activateLocation(id: Long, activate: Boolean) {
        // Maps the boolean to the IStatefulData state constants stored for the location.
        dao.activateLocation(id, if (activate) IStatefulData.ACTIVE else IStatefulData.INACTIVE)
    }

    /**
     * Each read calls loadLong again and returns a new flow.
     */
    override val browserVpnLocationIdFlow
        get() = prefPropsRepository.loadLong(PrefLiterals.BROWSER_VPN_LOCATION_ID)

    fun getCoroutineScope(): CoroutineScope = coroutineScope

    override val dwLocationIdFlow get() = prefPropsRepository.loadLong(PrefLiterals.DW_LOCATION_ID)

    override fun getFirstLocationId(): Long? = dao.getFirstLocationId()

    override fun getFirstMimic(locationId: Long, dnsId: Long) = dao.getFirstMimic(locationId, dnsId)

    override fun getFittingMimicId(ip: ByteArray): Long? {
        // Each byte becomes two hex digits, so a 4-byte IPv4 address gives an 8-character string
        // for the DAO to match.
        val ipStr = HashUtils.encodeHex(ip, false)
        return dao.getFittingMimicId(ipStr)
    }

    /**
     * A null id returns null without touching the DAO.
     */
    override fun getLocation(id: Long?) = id?.let { dao.getLocation(it) }

    /**
     * Remote locations exclude the default location id.
     */
    override val remoteLocationsFlow get() = dao.loadAllRemotes(Location.DEFAULT_LOCATION_ID)

    override fun insertVpnCenterResponse(centerResponse: VpnCenterResponse): IntArray {
        // Slot 0 counts DNS rows, slot 1 locations and slot 2 mimics; a section missing from the
        // response leaves its slot at 0.
        val insertCountArr = IntArray(3) { 0 }
        if (centerResponse.hasDnses()) {
            // The TENTA_DNS entry is filtered out, so it is never inserted from a server response.
            insertCountArr[0] = dnsDao.insertDnsList(
                centerResponse.dnses.filter { it.id != DnsType.TENTA_DNS.id }
            ).size
        }
        if (centerResponse.hasLocations()) {
            insertCountArr[1] = dao.insertLocations(centerResponse.locations).size
        }
        if (centerResponse.hasMimics()) {
            insertCountArr[2] = dao.insertMimic(centerResponse.mimics).size
        }
        return insertCountArr
    }

    /**
     * Without the VPN feature this is always true, whatever is stored.
     */
    override fun isInitialized(context: Context) = if (vpnFeatureManager.hasVpnFeatureAvailable) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("vpncenter-inited", false)
    } else {
        true
    }

    override fun loadBrowserVpnLocation(): Flow<Location?> {
        // flatMapLatest drops the previous location flow when the id changes; a null id yields a
        // single null.
        return prefPropsRepository.loadLong(PrefLiterals.BROWSER_VPN_LOCATION_ID).flatMapLatest {
            if (it != null) {
                loadLocation(it)
            } else {
                flow { emit(null) }
            }
        }
    }

    override fun loadDWLocation(): Flow<Location?> {
        // Same switching as loadBrowserVpnLocation, keyed on the dark-web location id.
        return prefPropsRepository.loadLong(PrefLiterals.DW_LOCATION_ID).flatMapLatest {
            if (it != null) {
                loadLocation(it)
            } else {
                flow { emit(null) }
            }
        }
    }

    override fun loadLocation(id: Long) = dao.loadLocation(id)

    override fun markInitialized(context: Context) {
        if (vpnFeatureManager.hasVpnFeatureAvailable) {
            val remotes = dao.getAllRemotes(Location.DEFAULT_LOCATION_ID);
            { "vpncenter should be inited: $remotes" }
            // An empty remote list marks the center as not initialized, e.g. before any locations
            // were inserted.
            setInitialized(context, remotes.isNotEmpty())
            return
        }
        setInitialized(context, true)
    }

    override fun reset(context: Context) {
        // Clears both the StateFlow and the stored flag.
        setInitialized(context, false)
    }

    override suspend fun setBrowserVpnLocationId(id: Long) {
        // The cached browserVpnLocationId updates only through the init collector, not here.
        prefPropsRepository.set(PrefLiterals.BROWSER_VPN_LOCATION_ID, id)
    }

    override suspend fun setDwLocationId(id: Long) {
        prefPropsRepository.set(PrefLiterals.DW_LOCATION_ID, id)
    }

    override fun updateBrowserForFastestVPN(locationId: Long) {
        // Both 0 and the default location id are rejected, so neither is stored as the browser
        // location.
        if (locationId == 0L || locationId == Location.DEFAULT_LOCATION_ID) {
            { "can't update browser vpn with fastest location id $locationId" }
            return
        }
        // The launch is not awaited, so the preference may still be unwritten when this returns.
        coroutineScope.launch {
            { "initializing the browser VPN with fastest: $locationId" }
            setBrowserVpnLocationId(locationId)
        }
    }
}
