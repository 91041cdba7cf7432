/*
 * Exposes zone, tab, bookmark and history storage to the rest of the app by forwarding every call
 * to the injected ZoneDao. Writes declared as suspend functions move onto the injected IO
 * dispatcher with withContext. Reads return the DAO's Flow or a direct value without switching
 * threads. Plain getters and non-suspend methods therefore run their DAO query on whatever thread
 * calls them. deleteTabsOnExit is the one call that starts its own coroutine instead of
 * suspending.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.repo.main.repository

import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.entities.zone.model.Zone
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.dao.ZoneDao
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.sync.models.ZoneHistory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a singleton, every injection point shares this one DAO and dispatcher pair.
 */
@Singleton
class ZoneRepository @Inject constructor(val dao: ZoneDao, @IoDispatcher private val ioDispatcher : CoroutineDispatcher )   {

    /**
     * Each read of this property runs a fresh DAO lookup on the calling thread, with nothing
     * cached here.
     */
    val defaultZone: Zone?
        get() {
            return dao.defaultZone
        }
    suspend fun closeMarkedTabs(): Unit = withContext(ioDispatcher){
        dao.closeMarkedTabs()
    }
    suspend fun markTabForClose(id: Long, shouldClose : Boolean): Unit = withContext(ioDispatcher){
        dao.markTabForClose(id, shouldClose)
    }

    suspend fun saveCustomModesHistoryToSecureMode(): Unit =withContext(ioDispatcher){
        dao.saveCustomModesHistoryToSecureMode()
    }

    suspend fun saveCustomModesTabsToSecureMode(): Unit  =withContext(ioDispatcher){
        dao.saveCustomModesTabsToSecureMode()
    }

    suspend fun deleteCustomModes(): Unit =withContext(ioDispatcher){
        dao.deleteCustomModes()
    }

    suspend fun updateTabAccess(id: Long): Unit =withContext(ioDispatcher){
        // The access time is taken when this is called, in epoch milliseconds, not when the IO
        // dispatcher runs the update.
        dao.updateTabAccess(id, System.currentTimeMillis())
    }

    @Deprecated(
        message = "Use AVAILABLE_SEARCH_ENGINES instead!",
        replaceWith = ReplaceWith("SecurityPresetDefaults.AVAILABLE_SEARCH_ENGINES.asList().asFlow()")
    )
    fun loadSearchEngines(): Flow<List<SearchEngine>> {
        return dao.loadSearchEngines()
    }

    val zoneIds: List<Long>
        get() {
            return dao.zoneIds
        }

    /**
     * Returns at once, because the work runs in a new CoroutineScope that no lifecycle owns or
     * cancels. Tabs are always deleted first. Zone history is deleted afterwards only when
     * includeHistoryToo is true.
     */
    fun deleteTabsOnExit(includeHistoryToo: Boolean) {
        CoroutineScope(ioDispatcher).launch {
            dao.deleteTabsOnExitInternal()
            if (includeHistoryToo) {
                dao.deleteZoneHistoryOnExitInternal()
            }
        }
    }

    fun loadTabIds(zoneId: Long): Flow<List<Long>> {
        return dao.loadTabIds(zoneId)
    }

    fun loadTabModel(id: Long): Flow<TabModel?> {
        return dao.loadTabModel(id)
    }

    fun loadZoneModel(id: Long): Flow<ZoneModel?> {
        // distinctUntilChanged drops an emission that equals the previous one by equals.
        // Collectors are therefore not re-notified when the query re-runs but yields the same
        // model.
        return dao.loadZoneModel(id).distinctUntilChanged()
    }

    fun loadZoneModels(): Flow<List<ZoneModel>> {
        return dao.loadZoneModels()
    }

    /**
     * Unlike the suspend writes, this runs on the caller's thread with no dispatcher switch.
     */
    fun invalidateFavicon(iconUrl: String) {
        dao.invalidateFavicon(iconUrl)
    }

    suspend fun addBookmark(model: TabModel, groupId: Long): Unit = withContext(ioDispatcher){
        dao.addBookmark(model, groupId)
    }

    suspend fun removeBookmark(link: String): Unit  = withContext(ioDispatcher){
        dao.removeBookmark(link)
    }

    fun loadBookmarkId(tabId: Long): Flow<Long> {
        return dao.loadBookmarkId(tabId)
    }

    fun createTab(zoneId: Long, url: String): Flow<TabModel?> {
        // The flow is cold, so the DAO insert runs once per collection on the IO dispatcher
        // through flowOn. Collecting it twice calls createTabSync twice.
        return flow<TabModel?> { emit( dao.createTabSync(zoneId, url)) }.flowOn(ioDispatcher)
    }

    fun getFirstZoneIdWithPreset(presetId: Int): Long? {
        return dao.getFirstZoneIdWithPreset(presetId)
    }

    /**
     * Both the tab's zone id and its own id are passed, so the position is looked up within that
     * zone.
     */
    fun loadTabPosition(tab: Tab): Flow<Int> {
        return dao.loadTabPosition(tab.zoneId, tab.id)
    }

    /**
     * Runs synchronously on the caller's thread and may return null.
     */
    fun createZoneSync(name: String): ZoneModel? {
        return dao.createZoneSync(name)
    }

    fun closeTabs(zoneId: Long): Int {
        return dao.closeTabs(zoneId)
    }

    fun nukeTabs(tabIds: LongArray, domain: String): Int {
        return dao.nukeTabs(tabIds, domain)
    }

    fun deleteHistory(zoneId: Long) {
        dao.deleteZoneHistory(zoneId)
    }

    val deleteTabsOnExitZoneIds: List<Long>
        get() = dao.getDeleteTabsOnExitZoneIds()

    suspend fun updateZone(zone: Zone): Unit = withContext(ioDispatcher){
        // Only the id, name, do-not-track flag and delete-tabs flag are passed, so other Zone
        // fields are not written by this call.
        dao.updateZone(
            zone.id, zone.name,
            zone.isDoNotTrack,
            zone.isDeleteTabs
        )
    }

    suspend fun updateTabUrl(tabId: Long, url: String?): Unit = withContext(ioDispatcher){
        // A null, empty or whitespace-only URL is skipped, leaving the stored URL unchanged. For
        // example, "  " does nothing.
        if (!url.isNullOrBlank()) dao.setTabUrlInternal(tabId, url)
    }

    suspend fun resetTabUrl(tabId: Long, url: String?): Unit = withContext(ioDispatcher){
        // Unlike updateTabUrl, the URL goes to the DAO unfiltered, null included.
        dao.resetTabUrl(tabId, url)
    }

    suspend fun updateTabDesktopUserAgent(id: Long, desktop: Boolean): Unit  = withContext(ioDispatcher){
        dao.updateTabDesktopUserAgent(id, desktop)
    }

    fun loadActiveTab(zoneId: Long): Flow<TabModel?> = dao.loadActiveTab(zoneId)

    fun loadTabs(zoneId: Long): Flow<List<Tab>> = dao.loadTabs(zoneId)

    fun getTabModel(id: Long): TabModel? = dao.getTabModel(id)

    fun getTabDesktopUserAgent(tabId: Long): Boolean? = dao.getTabDesktopUserAgent(tabId)

    fun getZoneModel(id: Long): ZoneModel? = dao.getZoneModel(id)

    fun getSearchEngine(id: Long): SearchEngine? {
        return dao.getSearchEngine(id)
    }

    fun getZone(id : Long): Zone?  {
        return dao.getZone(id)
    }

    suspend fun clearZoneHistory(zoneId: Long): Unit = withContext(ioDispatcher){
        dao.clearZoneHistory(zoneId)
    }

    /**
     * Only the tab's id is used. Its other fields do not affect which row is closed.
     */
    suspend fun closeTab(tab: Tab): Unit  = withContext(ioDispatcher){
        dao.closeTab(tab.id)
    }

    fun loadTab(id: Long): Flow<Tab?> = dao.loadTab(id)

    fun loadZoneHistory(zoneId: Long): Flow<List<ZoneHistory?>?> = dao.loadZoneHistory(zoneId)

    fun loadDefaultZone(): Flow<Zone?> = dao.loadDefaultZone()

    // The number of all tabs, bookmarks and finished downloads count for the pin triggers
    val pinTriggersCount: Int
        get() {
            // All three counts run one after another on the calling thread each time the property
            // is read.
            val tabs = dao.countTabs()
            val bookmarks = dao.countBookmarks()

            // The statuses passed are the FAILED, CANCELLED and SUCCEEDED values of
            // IMetaFsOperation.Status, along with the leading 2.
            val downloadsCompleted = dao.countDownloads(
                2,
                IMetaFsOperation.Status.FAILED.value,
                IMetaFsOperation.Status.CANCELLED.value,
                IMetaFsOperation.Status.SUCCEEDED.value
            )

            // Example: 3 tabs, 2 bookmarks and 4 matching downloads give 3 + 2 + 4 = 9.
            return tabs + bookmarks + downloadsCompleted
        }
    /**
     * Read from the DAO on every access, on the calling thread.
     */
    val customModesTabsNumber: Int
        get() = dao.customModesTabsNumber
    val customModesHistoryNumber: Int
        get() = dao.customModesHistoryNumber
}
