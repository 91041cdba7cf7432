/*
 * Stores zones, their tabs with each tab's address and favicon, bookmarks of tab urls, zone
 * history and search engines through Room queries, and adapts them to IZoneDao as LiveData and
 * older model types. Reads are either one-shot calls or Flows that re-emit when the watched tables
 * change; the LiveData members wrap those Flows with asLiveData. The older zone models combine
 * zone rows with the browser VPN prefs and with ad-block, search-engine and DNS prefs. IZoneDao
 * writes are posted to AppExecutor's sync thread through later, and laterLive hands results back
 * as SingleFireLiveData. Multi-step writes such as createTabSync, nukeTabs, addBookmark and
 * saveFavicon each run in one transaction.
 */
package com.torbelix.android.repo.main.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.metafs.repo.dao.MetaFsZoneDao
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.entities.zone.model.Zone
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.models.Dns
import com.torbelix.android.repo.main.models.Location
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.repo.main.models.TabLite
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.repo.main.models.ZoneLite
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.livedata.ChangesOnlyLiveData
import com.torbelix.android.utils.livedata.SingleFireLiveData
import com.torbelix.android.repo.main.models.SearchEngine as LegacySearchEngine
import com.torbelix.android.repo.main.models.Zone as LegacyZone
import com.torbelix.android.repo.main.models.ZoneHistory as LegacyZoneHistory
import com.torbelix.android.repo.main.models.ZoneModel as LegacyZoneModel
import java.util.Date
import java.util.concurrent.TimeUnit
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.repo.entities.zone.SecurityPresetDefaults
import com.torbelix.android.repo.props.repository.retrievePrefPropsRepository
import com.torbelix.android.vpn.retrieveVpnFeatureManager
import com.torbelix.android.vpn.vpncenter.retrieveFastestManager
import com.torbelix.android.vpn.vpncenter.retrieveVpnCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Zones, tabs and their addresses, favicons and history in the v53 main database. Tabs are read
 * from tabs joined with addresses and favicons (TAB_SELECT); zones from zones_view.
 */
@Dao
abstract class ZoneDao : MetaFsZoneDao, IZoneDao {

    /**
     * Lowest preset_id wins, then lowest _id. With zones (id 5, preset 1) and (id 2, preset 2),
     * the default is id 5. It is null only when zones_view returns no row, and createTabSync
     * depends on it to resolve zone id 0.
     */
    @get:Query("$ZONE_SELECT ORDER BY preset_id, _id LIMIT 1")
    abstract val defaultZone: Zone?

    @Query("$ZONE_SELECT ORDER BY preset_id, _id LIMIT 1")
    abstract fun loadDefaultZone(): Flow<Zone?>

    /**
     * Selects only the six columns that Zone is built from, without active or lastaccess.
     * getZoneLegacy, getZoneLite, getZones and createZoneSync's callers read through it.
     */
    @Query("SELECT _id, name, dntrack, delete_tabs, preset_id, tab_count FROM zones_view WHERE _id = :id")
    abstract fun getZone(id: Long): Zone?

    @Query("$ZONE_SELECT WHERE _id = :id")
    abstract fun getZoneModel(id: Long): ZoneModel?

    @Query("$ZONE_SELECT WHERE _id = :id")
    abstract fun loadZoneModel(id: Long): Flow<ZoneModel?>

    /**
     * Uses the same ordering as defaultZone, so the first element matches it. This query has no
     * active filter, unlike zoneIds.
     */
    @Query("$ZONE_SELECT ORDER BY preset_id, _id")
    abstract fun loadZoneModels(): Flow<List<ZoneModel>>

    /**
     * Lists only active zones, ordered like defaultZone. getZones and getZoneModels fetch each id
     * separately, and mapNotNull drops ids whose row has gone before the second read.
     */
    @get:Query("SELECT _id FROM zones WHERE active = 1 ORDER BY preset_id, _id")
    abstract val zoneIds: List<Long>

    /**
     * Returns null when no active zone has this preset. When several do, the lowest id wins.
     */
    @Query("SELECT _id FROM zones WHERE active = 1 AND preset_id = :presetId ORDER BY _id LIMIT 1")
    abstract fun getFirstZoneIdWithPreset(presetId: Int): Long?

    @Query("INSERT INTO zones (cr_time, name) VALUES (:time, :name)")
    protected abstract fun insertZone(name: String, time: Long): Long

    /**
     * The insert sets only cr_time and name, so dntrack, delete_tabs and preset_id take their
     * column defaults. The new row is read back through zones_view inside the same transaction,
     * which also fills tab_count.
     */
    @Transaction
    open fun createZoneSync(name: String): ZoneModel? = getZoneModel(insertZone(name, System.currentTimeMillis()))

    /**
     * Rewrites all three fields at once. An unknown id matches no row and raises no error.
     */
    @Query("UPDATE zones SET name = :name, dntrack = :doNotTrack, delete_tabs = :deleteTabs WHERE _id = :id")
    abstract fun updateZone(id: Long, name: String, doNotTrack: Boolean, deleteTabs: Boolean)

    /** CUSTOM (3) zones; their tabs and history go with them (foreign keys cascade). */
    @Query("DELETE FROM zones WHERE preset_id = 3")
    abstract fun deleteCustomModes()

    /**
     * Moves tabs of every preset 3 zone into the oldest active preset 1 zone. The EXISTS guard
     * keeps zone_id from being set to NULL when no such zone exists; in that case nothing moves.
     * Call it before deleteCustomModes, because that delete takes the tabs with it.
     */
    @Query("UPDATE tabs SET zone_id = ($SECURE_ZONE) WHERE zone_id IN ($CUSTOM_ZONES) AND EXISTS ($SECURE_ZONE)")
    abstract fun saveCustomModesTabsToSecureMode()

    /**
     * OR REPLACE means that if moving a history row would break a uniqueness constraint, SQLite
     * deletes the conflicting row instead of aborting the statement. The same EXISTS guard applies
     * as for tabs.
     */
    @Query("UPDATE OR REPLACE zone_history SET zone_id = ($SECURE_ZONE) WHERE zone_id IN ($CUSTOM_ZONES) AND EXISTS ($SECURE_ZONE)")
    abstract fun saveCustomModesHistoryToSecureMode()

    /**
     * Counts only active tabs, so tabs marked for close are left out. customModesHistoryNumber
     * counts every history row.
     */
    @get:Query("SELECT COUNT(*) FROM tabs WHERE active = 1 AND zone_id IN ($CUSTOM_ZONES)")
    abstract val customModesTabsNumber: Int

    @get:Query("SELECT COUNT(*) FROM zone_history WHERE zone_id IN ($CUSTOM_ZONES)")
    abstract val customModesHistoryNumber: Int

    /**
     * There is no active filter, so inactive zones flagged delete_tabs are returned as well.
     */
    @Query("SELECT _id FROM zones WHERE delete_tabs = 1")
    abstract override fun getDeleteTabsOnExitZoneIds(): List<Long>

    /**
     * Deletes every tab, active or marked, in zones flagged delete_tabs. Their history is removed
     * only by deleteZoneHistoryOnExitInternal.
     */
    @Query("DELETE FROM tabs WHERE zone_id IN (SELECT _id FROM zones WHERE delete_tabs = 1)")
    abstract fun deleteTabsOnExitInternal()

    @Query("DELETE FROM zone_history WHERE zone_id IN (SELECT _id FROM zones WHERE delete_tabs = 1)")
    abstract fun deleteZoneHistoryOnExitInternal()

    /* Tabs */

    @Query("$TAB_SELECT WHERE T._id = :id")
    abstract override fun getTabModel(id: Long): TabModel?

    @Query("$TAB_SELECT WHERE T._id = :id")
    abstract fun loadTabModel(id: Long): Flow<TabModel?>

    /**
     * Reads the same row as loadTabModel but maps it to Tab. The Flow emits null once the tab is
     * deleted.
     */
    @Query("$TAB_SELECT WHERE T._id = :id")
    abstract fun loadTab(id: Long): Flow<Tab?>

    /**
     * Newest-created tab first. getTabs and pagedTabs use the same order, and loadTabPosition
     * counts against it.
     */
    @Query("$TAB_SELECT WHERE T.active = 1 AND T.zone_id = :zoneId ORDER BY T._id DESC")
    abstract fun loadTabs(zoneId: Long): Flow<List<Tab>>

    /**
     * Picks the most recently accessed active tab. The query fixes no order among tabs with equal
     * lastaccess.
     */
    @Query("$TAB_SELECT WHERE T.active = 1 AND T.zone_id = :zoneId ORDER BY T.lastaccess DESC LIMIT 1")
    abstract fun loadActiveTab(zoneId: Long): Flow<TabModel?>

    @Query("SELECT _id FROM tabs WHERE active = 1 AND zone_id = :zoneId ORDER BY _id DESC")
    abstract fun loadTabIds(zoneId: Long): Flow<List<Long>>

    /**
     * Gives the tab's zero-based index in the _id DESC order of loadTabs. For active ids 9, 7 and
     * 4, tab 7 gets 1, because only 9 is larger.
     */
    @Query("SELECT COUNT(*) FROM tabs WHERE active = 1 AND zone_id = :zoneId AND _id > :tabId")
    abstract fun loadTabPosition(zoneId: Long, tabId: Long): Flow<Int>

    /**
     * Returns null when no tab has this id.
     */
    @Query("SELECT desktopuseragent FROM tabs WHERE _id = :tabId")
    abstract fun getTabDesktopUserAgent(tabId: Long): Boolean?

    @Query("INSERT INTO tabs (cr_time, zone_id, lastaccess, desktopuseragent) VALUES (:time, :zoneId, :time, 0)")
    protected abstract fun insertTab(zoneId: Long, time: Long): Long

    /**
     * OR IGNORE skips a row that would break a table constraint rather than failing the
     * surrounding transaction.
     */
    @Query("INSERT OR IGNORE INTO addresses (cr_time, tab_id) VALUES (:time, :tabId)")
    protected abstract fun insertAddress(tabId: Long, time: Long)

    /** Zone id 0 means the default zone; a non-null url is set as the new tab's address. */
    @Transaction
    override fun createTabSync(zoneId: Long, url: String?): TabModel? {
        // The ?: return leaves the whole function with null when there is no zone at all, so no
        // tab is inserted.
        val targetZoneId = if (zoneId == 0L) defaultZone?.id ?: return null else zoneId
        val time = System.currentTimeMillis()
        // The address row is keyed by the new tab id, so it must come after insertTab.
        // setTabUrlInternal only updates an existing address row, so it must follow insertAddress
        // or the url would be dropped.
        val id = insertTab(targetZoneId, time)
        insertAddress(id, time)
        if (url != null) setTabUrlInternal(id, url)
        // Reads back through TAB_SELECT so that favicon, bookmarked and lastaccess are filled from
        // the stored rows.
        return getTabModel(id)
    }

    /**
     * Changes nothing when the tab has no address row.
     */
    @Query("UPDATE addresses SET url = :url WHERE tab_id = :id")
    abstract fun setTabUrlInternal(id: Long, url: String)

    /**
     * A null url is stored as an empty string rather than NULL.
     */
    @Query("UPDATE addresses SET url = COALESCE(:url, '') WHERE tab_id = :tabId")
    abstract fun resetTabUrl(tabId: Long, url: String?)

    @Query("UPDATE tabs SET lastaccess = :time WHERE _id = :tabId")
    abstract fun updateTabAccess(tabId: Long, time: Long)

    @Query("UPDATE tabs SET desktopuseragent = :desktop WHERE _id = :tabId")
    abstract override fun updateTabDesktopUserAgent(tabId: Long, desktop: Boolean)

    @Query("UPDATE tabs SET tabimg = :tabshot WHERE _id = :tabId")
    abstract override fun updateTabshot(tabId: Long, tabshot: String)

    /**
     * forClose true sets active to 0, which hides the tab from every active = 1 query. The tab
     * stays hidden until closeMarkedTabs deletes it or a call with false restores it.
     */
    @Query("UPDATE tabs SET active = NOT :forClose WHERE _id = :tabId")
    abstract override fun markTabForClose(tabId: Long, forClose: Boolean)

    /**
     * Removes marked tabs across all zones, not just one.
     */
    @Query("DELETE FROM tabs WHERE active = 0")
    abstract fun closeMarkedTabs()

    @Query("DELETE FROM tabs WHERE _id = :tabId")
    abstract override fun closeTab(tabId: Long)

    /**
     * Returns the number of rows deleted, which includes tabs already marked for close.
     */
    @Query("DELETE FROM tabs WHERE zone_id = :zoneId")
    abstract override fun closeTabs(zoneId: Long): Int

    @Query("DELETE FROM tabs WHERE _id IN (:tabIds)")
    protected abstract fun nukeTabsInternal(tabIds: LongArray): Int

    /**
     * Matches history by the exact url of the tabs' addresses in any zone, not only the tabs' own
     * zones.
     */
    @Query("DELETE FROM zone_history WHERE url IN (SELECT url FROM addresses WHERE tab_id IN (:tabIds))")
    protected abstract fun nukeFromZoneHistoryInternal(tabIds: LongArray): Int

    @Query("DELETE FROM zone_history WHERE url LIKE ('%'||:domain||'%')")
    protected abstract fun nukeFromZoneHistoryInternal(domain: String): Int

    /** History of the tabs' urls goes first, while the tabs still exist; returns all rows deleted. */
    @Transaction
    override fun nukeTabs(tabIds: LongArray, domain: String): Int {
        // Counts history and tab rows together. Two tabs with three matching history urls, plus
        // one more row matched by domain, returns 3 + 1 + 2 = 6.
        var ret = 0
        // Both tab-id statements are skipped for an empty array. The domain delete always runs.
        if (tabIds.isNotEmpty()) ret += nukeFromZoneHistoryInternal(tabIds)
        ret += nukeFromZoneHistoryInternal(domain)
        if (tabIds.isNotEmpty()) ret += nukeTabsInternal(tabIds)
        return ret
    }

    /**
     * Counts active tabs over all zones.
     */
    @Query("SELECT COUNT(*) FROM tabs WHERE active = 1")
    abstract fun countTabs(): Int

    /**
     * Counts log rows that have a matching download row, with the given type and one of three
     * statuses. Passing the same status more than once narrows the match.
     */
    @Query("SELECT COUNT(*) FROM metafs_logs L INNER JOIN metafs_downloads D ON D._id = L._id WHERE L.operation_type = :type AND L.operation_status IN (:s1, :s2, :s3)")
    abstract fun countDownloads(type: Int, s1: Int, s2: Int, s3: Int): Int

    /* History */

    @Query("SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, F.file_name AS favicon FROM zone_history H LEFT OUTER JOIN favicons F ON (H.favicon_id = F._id) WHERE H.zone_id = :zoneId ORDER BY H.last_access_time DESC")
    abstract fun loadZoneHistory(zoneId: Long): Flow<List<ZoneHistory?>?>

    /**
     * Removes every history row of the zone and leaves its tabs alone.
     */
    @Query("DELETE FROM zone_history WHERE zone_id = :zoneId")
    abstract override fun clearZoneHistory(zoneId: Long)

    @Query("DELETE FROM zone_history WHERE zone_id = :zoneId")
    abstract fun deleteZoneHistory(zoneId: Long)

    /* Search engines */

    @Query("SELECT _id, name, search_url, icon_url, secure FROM search_engines WHERE active = 1")
    abstract fun loadSearchEngines(): Flow<List<SearchEngine>>

    /**
     * Has no active filter, unlike loadSearchEngines, so an inactive engine can still be read by
     * id.
     */
    @Query("SELECT _id, name, search_url, icon_url, secure FROM search_engines WHERE _id = :id")
    abstract fun getSearchEngine(id: Long): SearchEngine?

    /* Bookmarks of tabs */

    @Query("SELECT COUNT(*) FROM bookmarks WHERE is_folder = 0")
    abstract fun countBookmarks(): Int

    /**
     * COALESCE around the scalar subquery always yields one row, which is 0 when the tab's url has
     * no non-folder bookmark. When several bookmarks share the url, the query sets no order for
     * which one is picked.
     */
    @Query("SELECT COALESCE((SELECT B._id FROM addresses A INNER JOIN bookmarks B ON (B.url = A.url AND B.is_folder = 0) WHERE A.tab_id = :tabId LIMIT 1), 0)")
    abstract fun loadBookmarkId(tabId: Long): Flow<Long>

    /**
     * Returns the rows changed. Every non-folder bookmark with exactly this url is updated.
     */
    @Query("UPDATE bookmarks SET title = :title, favicon_id = :faviconId WHERE url = :url AND is_folder = 0")
    protected abstract fun updateBookmarkInternal(url: String, title: String, faviconId: Long): Int

    /**
     * The same UUID string is stored in both id_string and client_id_string.
     */
    @Query("INSERT INTO bookmarks (cr_time, parent_id, is_folder, url, title, favicon_id, id_string, client_id_string) VALUES (:time, :parentId, 0, :url, :title, :faviconId, :idString, :idString)")
    protected abstract fun insertBookmarkInternal(parentId: Long, url: String, title: String, faviconId: Long, idString: String, time: Long): Long

    /** Updates the bookmark of the tab's url, or adds it to the given folder; a null title becomes the url. */
    @Transaction
    open fun addBookmark(tab: TabModel, groupId: Long) {
        // A tab without a url is not bookmarked at all.
        val url = tab.url ?: return
        val title = tab.title ?: url
        // A new row is inserted only when no bookmark has this url. groupId is ignored when
        // updating, so an existing bookmark stays in its folder.
        if (updateBookmarkInternal(url, title, tab.faviconId) <= 0)
            insertBookmarkInternal(groupId, url, title, tab.faviconId, java.util.UUID.randomUUID().toString(), System.currentTimeMillis())
    }

    /**
     * Removes only the newest bookmark for the url by cr_time; older ones with the same url
     * remain.
     */
    @Query("DELETE FROM bookmarks WHERE _id = (SELECT _id FROM bookmarks WHERE url = :url AND is_folder = 0 ORDER BY cr_time DESC LIMIT 1)")
    abstract override fun removeBookmark(url: String)

    /* Favicons */

    @Query("UPDATE favicons SET last_update = 1 WHERE icon_url = :iconUrl")
    abstract override fun invalidateFavicon(iconUrl: String)

    /**
     * Targets the favicon row linked to the tab's address. If the new icon_url collides with
     * another row under a uniqueness constraint, OR REPLACE deletes that other row.
     */
    @Query("UPDATE OR REPLACE favicons SET file_name = :fileName, icon_url = :iconUrl, last_update = :time WHERE _id = (SELECT favicon_id FROM addresses WHERE tab_id = :tabId)")
    abstract override fun refreshFavicon(tabId: Long, iconUrl: String, fileName: String, time: Long)

    /**
     * Matches icon_url exactly.
     */
    @Query("SELECT * FROM favicons WHERE icon_url = :iconUrl")
    protected abstract fun getFaviconForUrl(iconUrl: String): FaviconEntity?

    @Query("INSERT INTO favicons (cr_time, icon_url, file_name, last_update) VALUES (:time, :iconUrl, :fileName, :time)")
    protected abstract fun insertFavicon(iconUrl: String, fileName: String, time: Long): Long

    /**
     * Keeps icon_url and rewrites only the file name and time.
     */
    @Query("UPDATE favicons SET file_name = :fileName, last_update = :time WHERE _id = :id")
    protected abstract fun updateFavicon(id: Long, fileName: String, time: Long)

    /**
     * Changes nothing when the tab has no address row.
     */
    @Query("UPDATE addresses SET favicon_id = :faviconId WHERE tab_id = :tabId")
    protected abstract fun updateTabFavicon(tabId: Long, faviconId: Long)

    @Query("UPDATE bookmarks SET favicon_id = ? WHERE url LIKE (SELECT url FROM addresses WHERE tab_id = ?)||'%'")
    protected abstract fun updateBookmarkFavicons(faviconId: Long, tabId: Long)

    /**
     * Links the tab to the favicon stored for this url, inserting or refreshing that record. Returns
     * true when the favicon is new or older than dayCount days; then the bookmarks of the url get it too.
     */
    @Transaction
    override fun saveFavicon(tabId: Long, iconUrl: String, fileName: String, dayCount: Int): Boolean {
        // Trace with dayCount 7. A row updated 3 days ago is fresh: only the tab link is set, and
        // the method returns false. A row updated 10 days ago gets the new file and time, its
        // bookmarks are relinked, and the method returns true.
        val now = Date().time
        val existing = getFaviconForUrl(iconUrl)
        val fresh: Boolean
        val faviconId = if (existing == null) {
            // A newly inserted favicon counts as not fresh, so its bookmarks are linked and the
            // method returns true.
            fresh = false
            insertFavicon(iconUrl, fileName, now)
        } else {
            // invalidateFavicon sets last_update to 1 ms after the epoch, so the next save for
            // that icon url finds the row stale for any realistic dayCount.
            fresh = now - existing.lastUpdateTime.time <= TimeUnit.DAYS.toMillis(dayCount.toLong())
            if (!fresh) updateFavicon(existing.id, fileName, now)
            existing.id
        }
        // The tab is relinked whether or not the favicon was fresh.
        updateTabFavicon(tabId, faviconId)
        if (!fresh) updateBookmarkFavicons(faviconId, tabId)
        return !fresh
    }


    /* IZoneDao, for ZoneBridge: the queries above as LiveData of the legacy models. v53 zones keep no
     * location, VPN, ad block, search engine or DNS columns: those come from the browser VPN prefs, the preset and defaults. */

    @Query("$TAB_SELECT WHERE T.active = 1 AND T.zone_id = :zoneId ORDER BY T._id DESC")
    abstract override fun getTabs(zoneId: Long): List<Tab>

    /**
     * Synchronous form of loadActiveTab, with the same ordering.
     */
    @Query("$TAB_SELECT WHERE T.active = 1 AND T.zone_id = :zoneId ORDER BY T.lastaccess DESC LIMIT 1")
    abstract override fun getActiveTab(zoneId: Long): TabModel?

    @Query("$TAB_SELECT WHERE T.active = 1 AND T.zone_id = :zoneId ORDER BY T._id DESC")
    abstract override fun pagedTabs(zoneId: Long): DataSource.Factory<Int, Tab>

    /**
     * Returns 0 when the tab has no address row.
     */
    @Query("UPDATE addresses SET title = :title WHERE tab_id = :id")
    protected abstract fun setTabTitle(id: Long, title: String): Int

    /**
     * Sets every zone column the older model carries. Location, VPN and the other shared settings
     * are not stored here.
     */
    @Query("INSERT INTO zones (cr_time, name, dntrack, delete_tabs, preset_id) VALUES (:time, :name, :doNotTrack, :deleteTabs, :presetId)")
    protected abstract fun insertZone(name: String, doNotTrack: Boolean, deleteTabs: Boolean, presetId: Int, time: Long): Long

    /**
     * Deletes only the zone row. Any cascade to tabs and history depends on the schema's foreign
     * keys.
     */
    @Query("DELETE FROM zones WHERE _id = :id")
    protected abstract fun deleteZoneInternal(id: Long)

    @Query("UPDATE zones SET name = :name WHERE _id = :id")
    protected abstract fun updateZoneNameInternal(id: Long, name: String)

    @Query("UPDATE zones SET dntrack = :dnt WHERE _id = :id")
    protected abstract fun setDNTInternal(id: Long, dnt: Boolean)

    @Query("UPDATE zones SET delete_tabs = :dte WHERE _id = :id")
    protected abstract fun setDTEInternal(id: Long, dte: Boolean)

    /**
     * Returns null when no dnses row has this id.
     */
    @Query("SELECT _id, name, tls_enabled, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3 FROM dnses WHERE _id = :id")
    protected abstract fun loadDns(id: Long): Flow<Dns?>

    /**
     * The favicon column is always an empty string here. The same pattern is tested against both
     * url and title.
     */
    @Query("SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, '' AS favicon FROM zone_history H WHERE H.zone_id = :zoneId AND (H.url LIKE :pattern OR H.title LIKE :pattern) ORDER BY H.last_access_time DESC")
    protected abstract fun searchZoneHistoryLike(zoneId: Long, pattern: String): DataSource.Factory<Int, LegacyZoneHistory>

    /** v53 keeps no full-text index: the terms of the FTS query ("my* site*") are matched in order with LIKE. */
    override fun searchZoneHistory(zoneId: Long, query: String): DataSource.Factory<Int, LegacyZoneHistory> =
        searchZoneHistoryLike(zoneId, query.split(' ', '*').filter { it.isNotBlank() }.joinToString("%", "%", "%"))

    /**
     * Updates by favicon id and leaves last_update untouched, unlike the tab-based refreshFavicon.
     */
    @Query("UPDATE OR REPLACE favicons SET file_name = :fileName, icon_url = :iconUrl WHERE _id = :faviconId")
    abstract override fun refreshFavicon(faviconId: Long, iconUrl: String, fileName: String)

    /**
     * Runs work on AppExecutor's sync thread and returns at once. Every IZoneDao write below goes
     * through it, so callers never wait on the database.
     */
    private fun later(work: () -> Unit) = AppExecutor.syncThread().execute { work() }

    /**
     * The LiveData is returned before work runs, and its value arrives later through postValue. It
     * may be null, for example when createTabSync finds no default zone.
     */
    private fun <T> laterLive(work: () -> T?): SingleFireLiveData<T> = SingleFireLiveData<T>().also { data -> later { data.postValue(work()) } }

    /**
     * The TabModel is returned as a Tab here and as a TabLite below.
     */
    override fun getTab(tabId: Long): Tab? = getTabModel(tabId)
    override fun getTabLite(tabId: Long): TabLite? = getTabModel(tabId)
    override fun loadTabLive(tabId: Long): LiveData<Tab?> = loadTab(tabId).asLiveData()
    /**
     * Reuses loadTab's rows, typed as TabLite.
     */
    override fun loadTabLite(tabId: Long): LiveData<TabLite?> = loadTab(tabId).asLiveData()
    override fun loadTabModelLive(tabId: Long): LiveData<TabModel?> = loadTabModel(tabId).asLiveData()
    override fun loadTabsLive(zoneId: Long): LiveData<List<Tab>> = loadTabs(zoneId).asLiveData()
    override fun loadActiveTabLive(zoneId: Long): LiveData<TabModel?> = loadActiveTab(zoneId).asLiveData()
    /**
     * The zone Flow re-emits on every change to zones or tabs, even when tab_count is the same.
     * The value passes through ChangesOnlyLiveData.
     */
    override fun loadTabCount(zoneId: Long): LiveData<Int?> = ChangesOnlyLiveData(loadZoneModel(zoneId).map { it?.tabCount }.asLiveData(), false)
    override fun loadTabPosition(tab: Tab): LiveData<Int> = loadTabPosition(tab.zoneId, tab.id).asLiveData()
    override fun createTab(zoneId: Long, url: String?): SingleFireLiveData<TabModel> = laterLive { createTabSync(zoneId, url) }
    /**
     * A null or blank title is ignored, so the tab keeps its previous title.
     */
    override fun updateTabTitle(id: Long, title: String?) { if (!title.isNullOrBlank()) later { setTabTitle(id, title) } }
    override fun updateTabUrl(id: Long, url: String?) { if (!url.isNullOrBlank()) later { setTabUrlInternal(id, url) } }
    /**
     * The timestamp is taken when the work runs on the sync thread, not when this is called.
     */
    override fun updateTabAccess(id: Long) = later { updateTabAccess(id, System.currentTimeMillis()) }
    /**
     * Runs on the caller's thread, unlike the other writes. Tabs are always deleted, but history
     * only when deleteOnExit is true.
     */
    override fun deleteTabsOnExit(deleteOnExit: Boolean) {
        deleteTabsOnExitInternal()
        if (deleteOnExit) deleteZoneHistoryOnExitInternal()
    }

    /**
     * Re-emits when the zone row, the browser VPN prefs or the remote location list changes. A
     * missing zone yields null.
     */
    override fun loadZone(id: Long): LiveData<LegacyZone?> = loadZoneModel(id).combine(browserVpnFlow) { z, v -> z?.let { legacyZone(it, v) } }.asLiveData()
    override fun getZoneLegacy(id: Long): LegacyZone? = getZone(id)?.let { legacyZone(it, browserVpn()) }
    override fun loadZoneLite(id: Long): LiveData<ZoneLite?> = loadZoneModel(id).combine(browserVpnFlow) { z, v -> z?.let { legacyLite(it, v) } }.asLiveData()
    override fun getZoneLite(id: Long): ZoneLite? = getZone(id)?.let { legacyLite(it, browserVpn()) }
    override fun loadZones(): LiveData<List<LegacyZone>> = loadZoneModels().combine(browserVpnFlow) { all, v -> all.map { legacyZone(it, v) } }.asLiveData()
    /**
     * The browser VPN state is read once and shared by every zone in the list.
     */
    override fun getZones(): List<LegacyZone> = browserVpn().let { v -> zoneIds.mapNotNull { getZone(it) }.map { legacyZone(it, v) } }
    override fun loadZoneModelsLive(): LiveData<List<LegacyZoneModel>> = loadZoneModels().combine(browserVpnFlow) { all, v -> all.map { legacyModel(it, v) } }.asLiveData()
    override fun getZoneModels(): List<LegacyZoneModel> = browserVpn().let { v -> zoneIds.mapNotNull { getZoneModel(it) }.map { legacyModel(it, v) } }
    override fun loadZoneModelLive(zoneId: Long): LiveData<LegacyZoneModel?> = loadZoneModel(zoneId).combine(browserVpnFlow) { z, v -> z?.let { legacyModel(it, v) } }.asLiveData()
    override fun getZoneModelLegacy(zoneId: Long): LegacyZoneModel? = getZoneModel(zoneId)?.let { legacyModel(it, browserVpn()) }
    override fun loadDefaultZoneLive(): LiveData<LegacyZone?> = loadDefaultZone().combine(browserVpnFlow) { z, v -> z?.let { legacyZone(it, v) } }.asLiveData()
    override fun getDefaultZoneLegacy(): LegacyZone? = defaultZone?.let { legacyZone(it, browserVpn()) }

    /** v53 keeps the browser VPN (switch and location, unset: the fastest or first) in the prefs its VPN screens use; zones map them. */
    private class BrowserVpn(val on: Boolean, val location: com.torbelix.android.vpn.Location?)

    /**
     * The stored location id is used only when Location.isRemote accepts it. A null or non-remote
     * id falls back to the fastest or first location. The lookup result may itself be null.
     */
    private fun browserVpn(on: Boolean, locationId: Long?) = BrowserVpn(on, retrieveVpnCenterRepository().getLocation(
        locationId?.takeIf { Location.isRemote(it) } ?: retrieveFastestManager().getFastestOrFirstLocationId()))

    /**
     * The == true comparison maps a null pref to false.
     */
    private fun browserVpn() = retrievePrefPropsRepository().let {
        browserVpn(it.getBool(PrefLiterals.BROWSER_VPN, false) == true, it.getLong(PrefLiterals.BROWSER_VPN_LOCATION_ID)) }

    /**
     * Each access builds a new combined Flow, which emits only after all three sources have
     * emitted once. The remote-locations value is unused; it only forces the location to be
     * resolved again when the list refreshes. flowOn moves the upstream pref reads and lookups to
     * Dispatchers.IO.
     */
    private val browserVpnFlow: Flow<BrowserVpn> get() = retrievePrefPropsRepository().let { p ->
        combine(p.loadBool(PrefLiterals.BROWSER_VPN, false), p.loadLong(PrefLiterals.BROWSER_VPN_LOCATION_ID),
            retrieveVpnCenterRepository().remoteLocationsFlow) { on, id, _ -> browserVpn(on == true, id) }.flowOn(Dispatchers.IO) }

    /** The location has no v53 column: a non-null url opens the zone's first tab. */
    override fun createZoneSync(locationId: Long, name: String, defaultTabUrl: String?): LegacyZoneModel? {
        // Zone creation and the first tab are two separate transactions, so a failed tab insert
        // leaves the new zone in place.
        val zone = createZoneSync(name) ?: return null
        if (defaultTabUrl != null) createTabSync(zone.id, defaultTabUrl)
        // The zone is read again so that its tab count includes the tab just created.
        return getZoneModelLegacy(zone.id)
    }

    override fun createZone(locationId: Long, name: String, defaultTabUrl: String?): SingleFireLiveData<LegacyZoneModel> =
        laterLive { createZoneSync(locationId, name, defaultTabUrl) }

    /**
     * A null name is stored as an empty string. The model's VPN, location, ad-block, search engine
     * and DNS values are not written.
     */
    override fun createZone(model: LegacyZoneModel): SingleFireLiveData<LegacyZoneModel> = laterLive {
        getZoneModelLegacy(insertZone(model.name ?: "", model.isDoNotTrack, model.isDeleteTabs, model.presetId, System.currentTimeMillis()))
    }

    override fun deleteZone(id: Long) = later { deleteZoneInternal(id) }
    override fun updateZone(updated: LegacyZone) = later { updateZone(updated.id, updated.name ?: "", updated.isDoNotTrack, updated.isDeleteTabs) }
    override fun updateZoneName(id: Long, name: String) = later { updateZoneNameInternal(id, name) }
    override fun setDNT(id: Long, dnt: Boolean) = later { setDNTInternal(id, dnt) }
    override fun setDTE(id: Long, dte: Boolean) = later { setDTEInternal(id, dte) }

    /* No v53 column holds these per zone: the browser VPN prefs hold VPN and location, the ad-block level, search engine and DNS prefs every zone shares. */
    override fun updateZoneLocation(id: Long, vpnLocationId: Long) { if (Location.isRemote(vpnLocationId)) later { runBlocking { retrieveVpnCenterRepository().setBrowserVpnLocationId(vpnLocationId) } } }
    override fun updateZonesForFastest(zoneId: Long, checked: Boolean) {}
    /**
     * true writes the default enabled profile, not the one the user had before. false writes OFF's
     * ordinal, which adBlockOn compares against.
     */
    override fun setADB(id: Long, adb: Boolean) = later { runBlocking { retrievePrefPropsRepository().set(PrefLiterals.ADBLOCK_PROFILE,
        if (adb) SecurityPresetDefaults.DEFAULT_ENABLED_ADBLOCK_PROFILE else AdBlockProfile.OFF.ordinal) } }
    /**
     * runBlocking bridges the suspending pref write into later's plain block, and blocks only the
     * sync thread.
     */
    override fun setSE(id: Long, searchEngineId: Long) = later { runBlocking { retrievePrefPropsRepository().set(PrefLiterals.SE_ID, searchEngineId) } }
    override fun setVPN(id: Long, vpn: Boolean) = later { runBlocking { retrieveVpnFeatureManager().browserVpnManager.state.setOn(vpn) } }
    override fun setDNS(id: Long, dnsId: Long) = later { runBlocking { retrievePrefPropsRepository().set(PrefLiterals.DNS_ID, dnsId) } }

    /**
     * Looks the id up among active engines only, so an inactive id emits null.
     * getSearchEngineLegacy reads any engine.
     */
    override fun loadSearchEngine(id: Long): LiveData<LegacySearchEngine?> =
        loadSearchEngines().map { all -> all.firstOrNull { it.id == id }?.let(::legacySearchEngine) }.asLiveData()
    /**
     * zoneId is unused. An unset SE_ID falls back to SE_ID_DEFAULT, and an id missing from the
     * active list emits null.
     */
    override fun loadSearchEngineForZone(zoneId: Long): LiveData<LegacySearchEngine?> =
        loadSearchEngines().combine(retrievePrefPropsRepository().loadLong(PrefLiterals.SE_ID)) { all, id ->
            (id ?: PrefLiterals.SE_ID_DEFAULT).let { se -> all.firstOrNull { it.id == se } }?.let(::legacySearchEngine) }.asLiveData()
    override fun getSearchEngineLegacy(id: Long): LegacySearchEngine? = getSearchEngine(id)?.let(::legacySearchEngine)
    override fun loadSearchEnginesLive(): LiveData<List<LegacySearchEngine>> = loadSearchEngines().map { it.map(::legacySearchEngine) }.asLiveData()
    /**
     * switchMap drops the previous dnses query and starts a new one each time the DNS pref
     * changes. A null pref uses DEFAULT_DNS_ID.
     */
    override fun loadDnsForZone(id: Long): LiveData<Dns?> = retrievePrefPropsRepository().loadLong(PrefLiterals.DNS_ID).asLiveData()
        .switchMap { dnsId -> loadDns(dnsId ?: Dns.DEFAULT_DNS_ID).asLiveData() }

    /** Goes to the local root folder (1), as v49 put it in the default category. */
    override fun addBookmark(tm: TabModel) = later { addBookmark(tm, 1L) }
    /**
     * The id passed in is a tab id, and 0 means the tab is not bookmarked.
     */
    override fun loadBookmarkIdLive(id: Long): LiveData<Long> = loadBookmarkId(id).asLiveData()
    /**
     * A null list or null rows become an empty list or are dropped.
     */
    override fun loadZoneHistoryLive(zoneId: Long): LiveData<List<LegacyZoneHistory>> =
        loadZoneHistory(zoneId).map { all -> all.orEmpty().filterNotNull().map { LegacyZoneHistory(it.id, it.zoneId, it.url, it.title, it.favicon, it.lastAccessTime) } }.asLiveData()

    /**
     * With no resolved location, the lite model gets DEFAULT_LOCATION_ID and active true.
     */
    private fun legacyLite(z: Zone, v: BrowserVpn) = ZoneLite(z.id, v.on, v.location?.id ?: Location.DEFAULT_LOCATION_ID, v.location?.isActive ?: true, v.location?.flag)

    /**
     * Ad block, search engine and DNS are read synchronously from prefs each time a zone is
     * mapped.
     */
    private fun legacyZone(z: Zone, v: BrowserVpn): LegacyZone {
        val l = v.location
        return LegacyZone(z.id, z.name, v.on, z.isDoNotTrack, z.isDeleteTabs, adBlockOn(), searchEngine().id,
            dnsId(), z.presetId, l?.isActive ?: true, l?.id ?: Location.DEFAULT_LOCATION_ID, l?.country ?: "", l?.countryShort ?: "", l?.city ?: "", l?.flag, z.tabCount)
    }

    /**
     * A nonzero state byte, copied from the active column, sets the model's active flag. The
     * search engine fields come from the built-in list.
     */
    private fun legacyModel(z: ZoneModel, v: BrowserVpn): LegacyZoneModel {
        val se = searchEngine()
        val l = v.location
        return LegacyZoneModel(z.id, z.name, v.on, z.isDoNotTrack, z.isDeleteTabs, adBlockOn(), se.id, dnsId(),
            z.presetId, l?.id ?: Location.DEFAULT_LOCATION_ID, l?.country ?: "", l?.countryShort ?: "", l?.city ?: "", l?.flag, z.tabCount, z.lastAccessTime, z.state.toInt() != 0,
            se.name, se.searchUrl, se.iconUrl, se.isSecure)
    }

    /**
     * Any profile other than OFF counts as on.
     */
    private fun adBlockOn() = retrievePrefPropsRepository().getInt(PrefLiterals.ADBLOCK_PROFILE, PrefLiterals.ADBLOCK_DEFAULT_PROFILE) != AdBlockProfile.OFF.ordinal
    /**
     * getLong can return null even with a default given, so the ?: applies the default again.
     */
    private fun dnsId() = retrievePrefPropsRepository().getLong(PrefLiterals.DNS_ID, Dns.DEFAULT_DNS_ID) ?: Dns.DEFAULT_DNS_ID
    /**
     * Only LegacySearchEngine.BUILTIN is searched. A stored id of an engine that exists only in
     * search_engines maps to the default engine.
     */
    private fun searchEngine() = retrievePrefPropsRepository().getLong(PrefLiterals.SE_ID, PrefLiterals.SE_ID_DEFAULT)
        .let { id -> LegacySearchEngine.BUILTIN.firstOrNull { it.id == id } ?: LegacySearchEngine.getDefault() }

    private fun legacySearchEngine(s: SearchEngine) = LegacySearchEngine(s.id, s.name, s.searchUrl, s.iconUrl, s.isSecure)

    companion object {
        // Zone reads go through zones_view, which supplies tab_count.
        const val ZONE_SELECT = "SELECT _id, name, dntrack, delete_tabs, preset_id, tab_count, active, lastaccess FROM zones_view"
        // The LEFT joins keep tabs that have no address or favicon. favicon_id is 0 when unset,
        // and bookmarked is 0 or 1, based on an exact url match with a non-folder bookmark.
        const val TAB_SELECT = "SELECT T._id, T.zone_id, A.url AS address_url, A.title AS address_title, F.file_name AS favicon_file, T.tabimg, T.desktopuseragent, COALESCE(A.favicon_id, 0) AS favicon_id, T.lastaccess, EXISTS (SELECT 1 FROM bookmarks B WHERE B.is_folder = 0 AND B.url = A.url) AS bookmarked FROM tabs T LEFT OUTER JOIN addresses A ON (A.tab_id = T._id) LEFT OUTER JOIN favicons F ON (F._id = A.favicon_id)"
        // Gives at most one id, the oldest active preset 1 zone, so it can serve as a scalar in
        // SET and in EXISTS.
        const val SECURE_ZONE = "SELECT _id FROM zones WHERE active = 1 AND preset_id = 1 ORDER BY _id LIMIT 1"
        // Has no active filter, so inactive custom zones are included.
        const val CUSTOM_ZONES = "SELECT _id FROM zones WHERE preset_id = 3"
    }
}
