/*
 * Gives the VPN center UI its state by turning repository flows into StateFlows in the view model
 * scope. It also passes lookups and writes on to the VPN center, zone and DNS repositories. The
 * browser VPN location flow starts from a synchronous lookup, and the default-zone flow is
 * combined with it, so both have a value before any emission. Writes run as coroutines launched in
 * the view model scope.
 */
package com.torbelix.android.fragments.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.dns.data.DnsRepository
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.vpn.Location
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Upstream collection keeps running for this long after the last subscriber leaves, so a brief gap
 * between subscribers does not restart it.
 */
private const val STOP_TIMEOUT_MILLIS = 5000L

@HiltViewModel
class VpnCenterViewModel @Inject constructor(
    val repository: VpnCenterRepository,
    private val zoneRepository: ZoneRepository,
    private val dnsRepository: DnsRepository,
) : ViewModel() {
    /**
     * The starting value is looked up synchronously from the stored id, so collectors see the
     * current location before the repository flow emits.
     */
    val browserVpnLocationStateFlow: StateFlow<Location?> = repository.loadBrowserVpnLocation()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS),
            getLocation(getBrowserVpnLocationId())
        )

    val remoteLocationsStateFlow: StateFlow<List<Location>?> =
        repository.remoteLocationsFlow
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS),
                null
            )

    /**
     * Any emission from either source recomputes the result, but the zone value itself is ignored
     * and only acts as a trigger.
     */
    val isInitializedWithDefaultZone = zoneRepository.loadDefaultZone()
        .combine(browserVpnLocationStateFlow) { _, location ->
            //Null while no browser VPN location is available.
            return@combine location?.isRemote
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS),
            getLocation(getBrowserVpnLocationId())?.isRemote
        )


    /**
     * Each call builds a new StateFlow starting at null, so callers should keep the returned flow
     * instead of calling this repeatedly.
     */
    fun loadLocation(locationId: Long) = repository.loadLocation(locationId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), null)

    fun getBrowserVpnLocationId() = repository.browserVpnLocationId
    fun isInitialized(context: Context) = repository.isInitialized(context)

    fun getLocation(locationId: Long?) = repository.getLocation(locationId)

    /**
     * A null id is dropped and no coroutine is launched.
     */
    fun setBrowserVpnLocationId(locationId: Long?) {
        locationId?.let {
            viewModelScope.launch {
                repository.setBrowserVpnLocationId(it)
            }
        }
    }

    fun getSearchEngine(engineId: Long) = zoneRepository.getSearchEngine(engineId)

    /**
     * This must be assigned before deleteDns runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dns: Dns

    fun getDns(dnsId: Long) = dnsRepository.getDns(dnsId)

    fun deleteDns() = viewModelScope.launch {
        dnsRepository.deleteDns(dns.id)
    }

    fun insertCustomDns(dns: Dns) = viewModelScope.launch {
        dnsRepository.insertCustomDns(dns)
    }
}
