/*
 * Stores the fastest VPN location id, fastest mimic id and certificate authority as string-keyed
 * props through VpnPropsRepository. The id getters read the store on each access, and the flows
 * come from loadLong once, at construction. The certificate authority is different: it is a cached
 * field filled only by a collector started in init. Writes go through the suspend setters, and the
 * location id setter also copies non-null values into Vpns under
 * FastestVpnRepository.PREF_FASTEST_LOC_ID.
 */
package com.torbelix.android.vpn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.repo.props.Vpns
import com.torbelix.android.repo.props.repository.VpnPropsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

@Singleton
internal class FastestVpnRepositoryImpl @Inject constructor(
    vpnPropsRepository: VpnPropsRepository
) : FastestVpnRepository {
    private val propsRepository = vpnPropsRepository

    /**
     * Read from the store on every access, so writes through setFastestLocationIdValue are
     * seen.
     */
    override val fastestLocationId: Long?
        get() = propsRepository.getLong("tenta.vpn.fastest.locationid")

    override var fastestLocationIdFlow: Flow<Long?> =
        propsRepository.loadLong("tenta.vpn.fastest.locationid")

    override val fastestMimicId: Long?
        get() = propsRepository.getLong("tenta.vpn.fastest.mimicid")

    override var fastestMimicIdFlow: Flow<Long?> =
        propsRepository.loadLong("tenta.vpn.fastest.mimicid")

    override suspend fun setCertAuthorityValue(value: String?) {
        propsRepository.set("tenta.ca", value)
    }

    /**
     * Starts as null and is changed only by the collector in init, not by setCertAuthorityValue,
     * so a read right after a write may still return the earlier value.
     */
    override var certAuthority: String? = null
        private set

    override suspend fun setFastestLocationIdValue(value: Long?) {
        propsRepository.set("tenta.vpn.fastest.locationid", value)
        // the legacy readers (jobs.FastestManager: zones, widgets) read it from the props table
        if (value != null) Vpns.set(FastestVpnRepository.PREF_FASTEST_LOC_ID, value)
    }

    override suspend fun setFastestMimicIdValue(value: Long?) {
        propsRepository.set("tenta.vpn.fastest.mimicid", value)
    }


    // keep the certificate authority cached while the process is started
    init {
        val prop = propsRepository.loadString("tenta.ca")
        val lco = ProcessLifecycleOwner.get()
        lco.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the process drops below STARTED and
            // restarts it on the next start, so certAuthority is not refreshed while the app is in
            // the background.
            lco.repeatOnLifecycle(Lifecycle.State.STARTED) {
                prop.cancellable().collect {
                    certAuthority = it
                }
            }
        }
    }


}
