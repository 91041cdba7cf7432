/*
 * Keeps the DNS list ordered with the stored choice first, and writes new choices back to
 * preferences. The init block combines the stored DNS id (default 6L) with the repository's DNS
 * list. Each emission updates selectedId and republishes the reordered list through sortedDnsList.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.fragments.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import com.torbelix.android.dns.data.DnsRepository
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class DnsSelectorViewModel @Inject constructor(
    private val prefPropsRepository: PrefPropsRepository,
    private val dnsRepository: DnsRepository
) : ViewModel() {
    var selectedId: Long? = null
        private set

    private val sortedDnsFlow = MutableStateFlow<List<Dns>>(emptyList())
    val sortedDnsList: StateFlow<List<Dns>> = sortedDnsFlow

    init {
        viewModelScope.launch {
            combine(
                    prefPropsRepository.loadLong(PrefLiterals.DNS_ID, 6L),
                    dnsRepository.getDnsListFlow()
            ) { selectedDnsId, dnsList ->
                Pair(selectedDnsId, dnsList)
            }.also { flow ->
                // Collect while the whole process is at least started
                launch {
                    // Collection stops whenever the app process falls below STARTED and restarts,
                    // re-subscribing to both sources, when it returns.
                    ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.cancellable().collect { (selectedDnsId, dnsList) ->
                            selectedId = selectedDnsId
                            setSelectedDnsAsFirstInSortedList(dnsList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the other entries in their order. For example, ids [1, 2, 3] with selectedId 2 give
     * [2, 1, 3]. If no id matches, the order is unchanged.
     */
    private fun setSelectedDnsAsFirstInSortedList(dnsList: List<Dns>) {
        val sortedList = mutableListOf<Dns>()
        dnsList.find { it.id == selectedId }?.also { selectedDns ->
            sortedList.add(selectedDns)
        }
        val otherDns = dnsList.filter { it.id != selectedId }
        sortedList.addAll(otherDns)
        setSortedDnsList(sortedList)
    }

    private fun setSortedDnsList(sortedList: List<Dns>) {
        sortedDnsFlow.value = sortedList
    }

    fun setDnsId(id: Long) {
        // Skips the write when the id is already selected. selectedId is not changed here; it
        // updates only when the stored value comes back through the combined flow.
        if (selectedId == null || selectedId != id) {
            viewModelScope.launch { prefPropsRepository.set(PrefLiterals.DNS_ID, id) }
        }
    }
}
