/*
 * Exposes zone, tab, bookmark and history data from ZoneRepository to the UI as coroutine flows,
 * and passes edits back to it. Read streams become StateFlow or SharedFlow in viewModelScope. They
 * stay collected from the repository while they have subscribers and for 5000 ms after the last
 * one leaves. Writes are launched in viewModelScope and return their Job, so they are cancelled
 * once the ViewModel is cleared. Clearing all data also goes through MetaFsManager helpers and
 * ClientVM.
 */
package com.torbelix.android.fragments.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torbelix.android.client.model.ClientVM
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.entities.zone.model.Zone
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.TabListState
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.repo.main.repository.ZoneRepository
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.utils.AppExecutor

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
class ZoneViewModel @Inject constructor(
        private val repository: ZoneRepository,
        private val metaFsManager: MetaFsManager,
        private val clientVM: ClientVM
) : ViewModel() {

    @Deprecated(
            "Use AVAILABLE_SEARCH_ENGINES instead!",
            ReplaceWith("SecurityPresetDefaults.AVAILABLE_SEARCH_ENGINES.asList().asFlow()")
    )
    val searchEnginesStateFlow: StateFlow<List<SearchEngine>> = repository.loadSearchEngines()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())

    /**
     * A null list becomes an empty list and null entries are dropped, so collectors never see
     * null.
     */
    val historyStateFlow: StateFlow<List<ZoneHistory>> = repository.loadZoneHistory(1L).map { it.orEmpty().filterNotNull() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())

    val zoneModelsStateFlow: StateFlow<List<ZoneModel>> = repository.loadZoneModels()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())

    /**
     * Always 0L; it does not consult defaultZone or the repository.
     */
    val defaultZoneId: Long
        get() = 0L

    fun addBookmark(tab: TabModel, favId: Long) = viewModelScope.launch {
        repository.addBookmark(tab, favId)
    }

    /**
     * The per-zone loop is queued on the sync thread, but clearSyncedBrowsingData is called at
     * once on the caller's thread, so it does not wait for the loop to finish.
     */
    fun clearAllData() {
        AppExecutor.launchOnSyncThread {
            // zoneIds is read when the queued task runs, not when clearAllData is called, so any
            // zone added in between is included.
            for (zid in zoneIds) {
                // For each zone, its tabs are closed first, then its history and cookies are
                // cleared through MetaFsManager.
                closeTabs(zid)
                metaFsManager.historyHelper.clearForZone(zid)
                metaFsManager.cookieHelper.nukeZone(zid)
            }
        }
        clientVM.clearSyncedBrowsingData()
    }

    fun clearZoneHistory(zid: Long) = viewModelScope.launch {
        repository.clearZoneHistory(zid)
    }

    fun closeMarkedTabs() = viewModelScope.launch { repository.closeMarkedTabs() }

    /**
     * A null tab still launches a coroutine but makes no repository call.
     */
    fun closeTab(tab: Tab?) = viewModelScope.launch {
        tab?.let { repository.closeTab(it) }
    }

    /**
     * Unlike the other write methods, this one runs synchronously on the caller's thread and
     * returns the repository's count.
     */
    fun closeTabs(zid: Long): Int = repository.closeTabs(zid)

    /**
     * Each call builds a new shared flow with no replay, so a collector that subscribes after a
     * value was emitted does not get it. Null results are dropped, not forwarded.
     */
    fun createTab(zoneId: Long, url: String): SharedFlow<TabModel> =
            repository.createTab(zoneId, url)
                    .filterNotNull()
                    .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000))

    fun deleteCustomModes() = viewModelScope.launch {
        repository.deleteCustomModes()
    }

    /**
     * These getters query the repository on every read; nothing is cached here.
     */
    val defaultZone: Zone? get() = repository.defaultZone

    val zoneIds: List<Long> get() = repository.zoneIds

    fun getFirstZoneIdWithPreset(presetId: Int): Long? =
            repository.getFirstZoneIdWithPreset(presetId)

    fun getTabDesktopUserAgent(tabId: Long): Boolean? =
            repository.getTabDesktopUserAgent(tabId)

    fun getTabModel(id: Long): TabModel? = repository.getTabModel(id)

    fun getZone(id: Long): Zone? = repository.getZone(id)

    fun getZoneModel(id: Long): ZoneModel? = repository.getZoneModel(id)

    /**
     * transformLatest cancels the previous active tab's position stream when a new active tab
     * arrives, and emits -1 when there is none. Example: if the active tab goes from A to null,
     * A's stream stops and collectors get -1. The value is null until the repository first emits.
     */
    fun loadActiveTabPosition(zoneId: Long) = repository.loadActiveTab(zoneId)
            .transformLatest { activeTab ->
                emitAll(activeTab?.let { repository.loadTabPosition(it) } ?: flow { emit(-1) })
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = null)

    fun loadBookmarkIdChanges(tabId: Long) = repository.loadBookmarkId(tabId)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = null)

    fun loadTab(id: Long): SharedFlow<Tab> = repository.loadTab(id).filterNotNull()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000))

    fun loadTabModel(id: Long): SharedFlow<TabModel> = repository.loadTabModel(id).filterNotNull()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000))

    /**
     * Example: ids [] gives Empty, and [3, 7] gives Ready([3, 7]). Loading is shown until the
     * first list arrives, and a state equal to the previous one is not emitted again.
     */
    fun loadTabsState(zoneId: Long): StateFlow<TabListState> = repository.loadTabIds(zoneId)
            .map<_, TabListState> { ids -> if (ids.isNotEmpty()) TabListState.Ready(ids) else TabListState.Empty }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = TabListState.Loading)

    /**
     * A null zone model is skipped here, whereas loadZoneModel passes null through as a value.
     */
    fun loadZoneChanges(zoneId: Long): SharedFlow<ZoneModel> = repository.loadZoneModel(zoneId).filterNotNull()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000))

    fun loadZoneModel(id: Long) = repository.loadZoneModel(id)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = null)

    fun markTabForClose(tabId: Long, marked: Boolean) = viewModelScope.launch {
        repository.markTabForClose(tabId, marked)
    }

    fun removeBookmark(url: String) = viewModelScope.launch {
        repository.removeBookmark(url)
    }

    fun resetTabUrl(tabId: Long, domain: String?) = viewModelScope.launch {
        repository.resetTabUrl(tabId, domain)
    }

    fun saveCustomModesHistoryToSecureMode() = viewModelScope.launch {
        repository.saveCustomModesHistoryToSecureMode()
    }

    fun saveCustomModesTabsToSecureMode() = viewModelScope.launch {
        repository.saveCustomModesTabsToSecureMode()
    }

    fun updateTabAccess(tabId: Long) = viewModelScope.launch {
        repository.updateTabAccess(tabId)
    }

    fun updateTabDesktopUserAgent(tabId: Long, enabled: Boolean) = viewModelScope.launch {
        repository.updateTabDesktopUserAgent(tabId, enabled)
    }

    fun updateTabUrl(tabId: Long, url: String?) = viewModelScope.launch {
        repository.updateTabUrl(tabId, url)
    }

    fun updateZone(zone: Zone) = viewModelScope.launch {
        repository.updateZone(zone)
    }
}
