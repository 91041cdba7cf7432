/*
 * Implements ZoneDao's queries by hand through a MainDaoQueries helper. Each method runs the same
 * SQL as its annotation, binds the ? placeholders in argument order and maps cursor rows through
 * the private row functions. Flow and paged queries name the tables to watch, and re-emit or
 * invalidate when any of them changes. The transactional methods wrap ZoneDao's open bodies in
 * q.inTransaction, so every internal call they make shares one transaction.
 */
package com.torbelix.android.repo.main.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.entities.zone.model.Zone
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.bool
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.int
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.long
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.marks
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.str
import com.torbelix.android.repo.main.models.Dns
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.repo.main.models.TabModel
import com.torbelix.android.sync.models.ZoneHistory
import java.util.Date
import androidx.paging.DataSource
import com.torbelix.android.repo.main.models.ZoneHistory as LegacyZoneHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Room implementation of [ZoneDao]; the SQL is the one its @Query annotations name. */
class ZoneDao_Impl(db: RoomDatabase) : ZoneDao() {

    /**
     * Every statement in this class goes through q.
     */
    private val q = MainDaoQueries(db)

    /**
     * A null name becomes "", while the flags and counts are read as the column types.
     */
    private fun zone(c: Cursor) = Zone(c.long("_id"), c.str("name") ?: "", c.bool("dntrack"), c.bool("delete_tabs"), c.int("preset_id"), c.int("tab_count"))

    /**
     * state is set after construction from the active column. legacyModel treats any nonzero value
     * as active.
     */
    private fun zoneModel(c: Cursor) = ZoneModel(c.long("_id"), c.str("name") ?: "", c.bool("dntrack"), c.bool("delete_tabs"),
        c.int("preset_id"), c.int("tab_count"), c.long("lastaccess")).also { it.state = c.int("active").toByte() }

    /**
     * url, title, favicon and tab image stay nullable, unlike the zone name.
     */
    private fun tab(c: Cursor) = Tab(c.long("_id"), c.long("zone_id"), c.str("address_url"), c.str("address_title"),
        c.str("favicon_file"), c.str("tabimg"), c.bool("desktopuseragent"))

    /**
     * favicon_id is read as a long, which TAB_SELECT never leaves NULL because it coalesces to 0.
     */
    private fun tabModel(c: Cursor) = TabModel(c.long("_id"), c.long("zone_id"), c.str("address_url"), c.str("address_title"),
        c.long("favicon_id"), c.str("favicon_file"), c.str("tabimg"), c.bool("desktopuseragent"), c.long("lastaccess"), c.bool("bookmarked"))

    private fun searchEngine(c: Cursor) = SearchEngine(c.long("_id"), c.str("name") ?: "", c.str("search_url") ?: "", c.str("icon_url") ?: "", c.bool("secure"))

    /**
     * title is already coalesced to the url by the query. last_access_time is read as milliseconds
     * into a Date.
     */
    private fun history(c: Cursor) = ZoneHistory(c.long("_id"), c.long("zone_id"), c.str("url") ?: "", c.str("title") ?: "",
        c.str("favicon"), Date(c.long("last_access_time")))

    /**
     * Zone Flows also watch tabs, because zones_view's tab_count depends on them.
     */
    private val zoneTables = arrayOf("zones", "tabs")
    /**
     * bookmarks is included because TAB_SELECT's bookmarked flag reads it.
     */
    private val tabTables = arrayOf("tabs", "addresses", "favicons", "bookmarks")

    /**
     * Being a getter, it runs the query again on every access.
     */
    override val defaultZone: Zone? get() = q.one("$ZONE_SELECT ORDER BY preset_id, _id LIMIT 1", row = ::zone)

    override fun loadDefaultZone(): Flow<Zone?> = q.flowOne(zoneTables, "$ZONE_SELECT ORDER BY preset_id, _id LIMIT 1", row = ::zone)

    override fun getZone(id: Long): Zone? = q.one("SELECT _id, name, dntrack, delete_tabs, preset_id, tab_count FROM zones_view WHERE _id = ?", id, row = ::zone)

    override fun getZoneModel(id: Long): ZoneModel? = q.one("$ZONE_SELECT WHERE _id = ?", id, row = ::zoneModel)

    override fun loadZoneModel(id: Long): Flow<ZoneModel?> = q.flowOne(zoneTables, "$ZONE_SELECT WHERE _id = ?", id, row = ::zoneModel)

    override fun loadZoneModels(): Flow<List<ZoneModel>> = q.flowList(zoneTables, "$ZONE_SELECT ORDER BY preset_id, _id", row = ::zoneModel)

    /**
     * Runs the query again on every access.
     */
    override val zoneIds: List<Long> get() = q.list("SELECT _id FROM zones WHERE active = 1 ORDER BY preset_id, _id") { it.getLong(0) }

    override fun getFirstZoneIdWithPreset(presetId: Int): Long? =
        q.one("SELECT _id FROM zones WHERE active = 1 AND preset_id = ? ORDER BY _id LIMIT 1", presetId) { it.getLong(0) }

    override fun insertZone(name: String, time: Long): Long = q.insert("INSERT INTO zones (cr_time, name) VALUES (?, ?)", time, name)

    /**
     * Wraps ZoneDao's body so the insert and the read-back share one transaction.
     */
    override fun createZoneSync(name: String): ZoneModel? = q.inTransaction { super.createZoneSync(name) }

    override fun updateZone(id: Long, name: String, doNotTrack: Boolean, deleteTabs: Boolean) {
        q.update("UPDATE zones SET name = ?, dntrack = ?, delete_tabs = ? WHERE _id = ?", name, doNotTrack, deleteTabs, id)
    }

    override fun deleteCustomModes() { q.update("DELETE FROM zones WHERE preset_id = 3") }

    override fun saveCustomModesTabsToSecureMode() {
        q.update("UPDATE tabs SET zone_id = ($SECURE_ZONE) WHERE zone_id IN ($CUSTOM_ZONES) AND EXISTS ($SECURE_ZONE)")
    }

    override fun saveCustomModesHistoryToSecureMode() {
        q.update("UPDATE OR REPLACE zone_history SET zone_id = ($SECURE_ZONE) WHERE zone_id IN ($CUSTOM_ZONES) AND EXISTS ($SECURE_ZONE)")
    }

    /**
     * The ?: 0 applies only if q.one yields no value. COUNT itself always returns a row.
     */
    override val customModesTabsNumber: Int
        get() = q.one("SELECT COUNT(*) FROM tabs WHERE active = 1 AND zone_id IN ($CUSTOM_ZONES)") { it.getInt(0) } ?: 0

    override val customModesHistoryNumber: Int
        get() = q.one("SELECT COUNT(*) FROM zone_history WHERE zone_id IN ($CUSTOM_ZONES)") { it.getInt(0) } ?: 0

    override fun getDeleteTabsOnExitZoneIds(): List<Long> = q.list("SELECT _id FROM zones WHERE delete_tabs = 1") { it.getLong(0) }

    override fun deleteTabsOnExitInternal() {
        q.update("DELETE FROM tabs WHERE zone_id IN (SELECT _id FROM zones WHERE delete_tabs = 1)")
    }

    override fun deleteZoneHistoryOnExitInternal() {
        q.update("DELETE FROM zone_history WHERE zone_id IN (SELECT _id FROM zones WHERE delete_tabs = 1)")
    }

    override fun getTabModel(id: Long): TabModel? = q.one("$TAB_SELECT WHERE T._id = ?", id, row = ::tabModel)

    override fun loadTabModel(id: Long): Flow<TabModel?> = q.flowOne(tabTables, "$TAB_SELECT WHERE T._id = ?", id, row = ::tabModel)

    override fun loadTab(id: Long): Flow<Tab?> = q.flowOne(tabTables, "$TAB_SELECT WHERE T._id = ?", id, row = ::tab)

    override fun loadTabs(zoneId: Long): Flow<List<Tab>> =
        q.flowList(tabTables, "$TAB_SELECT WHERE T.active = 1 AND T.zone_id = ? ORDER BY T._id DESC", zoneId, row = ::tab)

    override fun loadActiveTab(zoneId: Long): Flow<TabModel?> =
        q.flowOne(tabTables, "$TAB_SELECT WHERE T.active = 1 AND T.zone_id = ? ORDER BY T.lastaccess DESC LIMIT 1", zoneId, row = ::tabModel)

    /**
     * Watches tabs only, since only tab ids are read.
     */
    override fun loadTabIds(zoneId: Long): Flow<List<Long>> =
        q.flowList(arrayOf("tabs"), "SELECT _id FROM tabs WHERE active = 1 AND zone_id = ? ORDER BY _id DESC", zoneId) { it.getLong(0) }

    /**
     * A missing value maps to 0.
     */
    override fun loadTabPosition(zoneId: Long, tabId: Long): Flow<Int> =
        q.flowOne(arrayOf("tabs"), "SELECT COUNT(*) FROM tabs WHERE active = 1 AND zone_id = ? AND _id > ?", zoneId, tabId) { it.getInt(0) }.map { it ?: 0 }

    /**
     * The integer column becomes a Boolean as nonzero means true. A missing tab gives null.
     */
    override fun getTabDesktopUserAgent(tabId: Long): Boolean? =
        q.one("SELECT desktopuseragent FROM tabs WHERE _id = ?", tabId) { it.getInt(0) != 0 }

    override fun insertTab(zoneId: Long, time: Long): Long =
        q.insert("INSERT INTO tabs (cr_time, zone_id, lastaccess, desktopuseragent) VALUES (?, ?, ?, 0)", time, zoneId, time)

    override fun insertAddress(tabId: Long, time: Long) {
        q.insert("INSERT OR IGNORE INTO addresses (cr_time, tab_id) VALUES (?, ?)", time, tabId)
    }

    /**
     * Wraps the zone lookup, inserts and read-back in one transaction.
     */
    override fun createTabSync(zoneId: Long, url: String?): TabModel? = q.inTransaction { super.createTabSync(zoneId, url) }

    override fun setTabUrlInternal(id: Long, url: String) { q.update("UPDATE addresses SET url = ? WHERE tab_id = ?", url, id) }

    override fun resetTabUrl(tabId: Long, url: String?) { q.update("UPDATE addresses SET url = COALESCE(?, '') WHERE tab_id = ?", url, tabId) }

    override fun updateTabAccess(tabId: Long, time: Long) { q.update("UPDATE tabs SET lastaccess = ? WHERE _id = ?", time, tabId) }

    override fun updateTabDesktopUserAgent(tabId: Long, desktop: Boolean) {
        q.update("UPDATE tabs SET desktopuseragent = ? WHERE _id = ?", desktop, tabId)
    }

    override fun updateTabshot(tabId: Long, tabshot: String) { q.update("UPDATE tabs SET tabimg = ? WHERE _id = ?", tabshot, tabId) }

    /**
     * forClose is bound as a value that SQL NOT inverts before it is stored in active.
     */
    override fun markTabForClose(tabId: Long, forClose: Boolean) { q.update("UPDATE tabs SET active = NOT ? WHERE _id = ?", forClose, tabId) }

    override fun closeMarkedTabs() { q.update("DELETE FROM tabs WHERE active = 0") }

    override fun closeTab(tabId: Long) { q.update("DELETE FROM tabs WHERE _id = ?", tabId) }

    override fun closeTabs(zoneId: Long): Int = q.update("DELETE FROM tabs WHERE zone_id = ?", zoneId)

    /**
     * marks is given the id count, so the placeholder list matches the spread ids one for one.
     */
    override fun nukeTabsInternal(tabIds: LongArray): Int =
        q.update("DELETE FROM tabs WHERE _id IN (${marks(tabIds.size)})", *tabIds.toTypedArray())

    override fun nukeFromZoneHistoryInternal(tabIds: LongArray): Int =
        q.update("DELETE FROM zone_history WHERE url IN (SELECT url FROM addresses WHERE tab_id IN (${marks(tabIds.size)}))", *tabIds.toTypedArray())

    /**
     * The domain is bound as a parameter and concatenated inside SQL, so its text is not spliced
     * into the statement.
     */
    override fun nukeFromZoneHistoryInternal(domain: String): Int = q.update("DELETE FROM zone_history WHERE url LIKE ('%'||?||'%')", domain)

    /**
     * The two history deletes and the tab delete commit together or not at all.
     */
    override fun nukeTabs(tabIds: LongArray, domain: String): Int = q.inTransaction { super.nukeTabs(tabIds, domain) }

    override fun countTabs(): Int = q.one("SELECT COUNT(*) FROM tabs WHERE active = 1") { it.getInt(0) } ?: 0

    override fun countDownloads(type: Int, s1: Int, s2: Int, s3: Int): Int =
        q.one("SELECT COUNT(*) FROM metafs_logs L INNER JOIN metafs_downloads D ON D._id = L._id WHERE L.operation_type = ? AND L.operation_status IN (?, ?, ?)",
            type, s1, s2, s3) { it.getInt(0) } ?: 0

    /**
     * Also watches favicons, so a changed favicon file refreshes the list.
     */
    override fun loadZoneHistory(zoneId: Long): Flow<List<ZoneHistory?>?> = q.flowList(arrayOf("zone_history", "favicons"),
        "SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, F.file_name AS favicon FROM zone_history H LEFT OUTER JOIN favicons F ON (H.favicon_id = F._id) WHERE H.zone_id = ? ORDER BY H.last_access_time DESC",
        zoneId, row = ::history)

    override fun clearZoneHistory(zoneId: Long) { q.update("DELETE FROM zone_history WHERE zone_id = ?", zoneId) }

    override fun deleteZoneHistory(zoneId: Long) { q.update("DELETE FROM zone_history WHERE zone_id = ?", zoneId) }

    override fun loadSearchEngines(): Flow<List<SearchEngine>> =
        q.flowList(arrayOf("search_engines"), "SELECT _id, name, search_url, icon_url, secure FROM search_engines WHERE active = 1", row = ::searchEngine)

    override fun getSearchEngine(id: Long): SearchEngine? =
        q.one("SELECT _id, name, search_url, icon_url, secure FROM search_engines WHERE _id = ?", id, row = ::searchEngine)

    override fun countBookmarks(): Int = q.one("SELECT COUNT(*) FROM bookmarks WHERE is_folder = 0") { it.getInt(0) } ?: 0

    /**
     * Watches both tables, because adding a bookmark or changing a tab's url can change the
     * result.
     */
    override fun loadBookmarkId(tabId: Long): Flow<Long> = q.flowOne(arrayOf("addresses", "bookmarks"),
        "SELECT COALESCE((SELECT B._id FROM addresses A INNER JOIN bookmarks B ON (B.url = A.url AND B.is_folder = 0) WHERE A.tab_id = ? LIMIT 1), 0)",
        tabId) { it.getLong(0) }.map { it ?: 0L }

    override fun updateBookmarkInternal(url: String, title: String, faviconId: Long): Int =
        q.update("UPDATE bookmarks SET title = ?, favicon_id = ? WHERE url = ? AND is_folder = 0", title, faviconId, url)

    override fun insertBookmarkInternal(parentId: Long, url: String, title: String, faviconId: Long, idString: String, time: Long): Long =
        q.insert("INSERT INTO bookmarks (cr_time, parent_id, is_folder, url, title, favicon_id, id_string, client_id_string) VALUES (?, ?, 0, ?, ?, ?, ?, ?)",
            time, parentId, url, title, faviconId, idString, idString)

    /**
     * The update-or-insert check and the insert run in one transaction.
     */
    override fun addBookmark(tab: TabModel, groupId: Long) = q.inTransaction { super.addBookmark(tab, groupId) }

    override fun removeBookmark(url: String) {
        q.update("DELETE FROM bookmarks WHERE _id = (SELECT _id FROM bookmarks WHERE url = ? AND is_folder = 0 ORDER BY cr_time DESC LIMIT 1)", url)
    }

    override fun invalidateFavicon(iconUrl: String) { q.update("UPDATE favicons SET last_update = 1 WHERE icon_url = ?", iconUrl) }

    override fun refreshFavicon(tabId: Long, iconUrl: String, fileName: String, time: Long) {
        q.update("UPDATE OR REPLACE favicons SET file_name = ?, icon_url = ?, last_update = ? WHERE _id = (SELECT favicon_id FROM addresses WHERE tab_id = ?)",
            fileName, iconUrl, time, tabId)
    }

    /**
     * SELECT * is read by column name, so column order does not matter.
     */
    override fun getFaviconForUrl(iconUrl: String): FaviconEntity? = q.one("SELECT * FROM favicons WHERE icon_url = ?", iconUrl) {
        FaviconEntity(it.long("_id"), it.int("active").toByte(), Date(it.long("cr_time")), it.str("icon_url") ?: "",
            it.str("file_name") ?: "", Date(it.long("last_update")))
    }

    override fun insertFavicon(iconUrl: String, fileName: String, time: Long): Long =
        q.insert("INSERT INTO favicons (cr_time, icon_url, file_name, last_update) VALUES (?, ?, ?, ?)", time, iconUrl, fileName, time)

    override fun updateFavicon(id: Long, fileName: String, time: Long) {
        q.update("UPDATE favicons SET file_name = ?, last_update = ? WHERE _id = ?", fileName, time, id)
    }

    override fun updateTabFavicon(tabId: Long, faviconId: Long) { q.update("UPDATE addresses SET favicon_id = ? WHERE tab_id = ?", faviconId, tabId) }

    override fun updateBookmarkFavicons(faviconId: Long, tabId: Long) {
        q.update("UPDATE bookmarks SET favicon_id = ? WHERE url LIKE (SELECT url FROM addresses WHERE tab_id = ?)||'%'", faviconId, tabId)
    }

    /**
     * The lookup, insert or update, and relinking share one transaction.
     */
    override fun saveFavicon(tabId: Long, iconUrl: String, fileName: String, dayCount: Int): Boolean =
        q.inTransaction { super.saveFavicon(tabId, iconUrl, fileName, dayCount) }


    override fun getTabs(zoneId: Long): List<Tab> = q.list("$TAB_SELECT WHERE T.active = 1 AND T.zone_id = ? ORDER BY T._id DESC", zoneId, row = ::tab)

    override fun getActiveTab(zoneId: Long): TabModel? =
        q.one("$TAB_SELECT WHERE T.active = 1 AND T.zone_id = ? ORDER BY T.lastaccess DESC LIMIT 1", zoneId, row = ::tabModel)

    /**
     * The paging source is invalidated when any of the tab tables changes.
     */
    override fun pagedTabs(zoneId: Long): DataSource.Factory<Int, Tab> =
        q.paged(tabTables, "$TAB_SELECT WHERE T.active = 1 AND T.zone_id = ? ORDER BY T._id DESC", zoneId, row = ::tab)

    override fun setTabTitle(id: Long, title: String): Int = q.update("UPDATE addresses SET title = ? WHERE tab_id = ?", title, id)

    override fun insertZone(name: String, doNotTrack: Boolean, deleteTabs: Boolean, presetId: Int, time: Long): Long =
        q.insert("INSERT INTO zones (cr_time, name, dntrack, delete_tabs, preset_id) VALUES (?, ?, ?, ?, ?)", time, name, doNotTrack, deleteTabs, presetId)

    override fun deleteZoneInternal(id: Long) { q.update("DELETE FROM zones WHERE _id = ?", id) }

    override fun updateZoneNameInternal(id: Long, name: String) { q.update("UPDATE zones SET name = ? WHERE _id = ?", name, id) }

    override fun setDNTInternal(id: Long, dnt: Boolean) { q.update("UPDATE zones SET dntrack = ? WHERE _id = ?", dnt, id) }

    override fun setDTEInternal(id: Long, dte: Boolean) { q.update("UPDATE zones SET delete_tabs = ? WHERE _id = ?", dte, id) }

    /**
     * Watches dnses only.
     */
    override fun loadDns(id: Long): Flow<Dns?> = q.flowOne(arrayOf("dnses"),
        "SELECT _id, name, tls_enabled, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3 FROM dnses WHERE _id = ?", id) {
        Dns(it.long("_id"), it.str("name"), it.bool("tls_enabled"), it.str("ipv4_1"), it.str("ipv4_2"), it.str("ipv4_3"),
            it.str("ipv6_1"), it.str("ipv6_2"), it.str("ipv6_3"), it.str("hostname_1"), it.str("hostname_2"), it.str("hostname_3"))
    }

    /**
     * The pattern is bound twice, once for each LIKE.
     */
    override fun searchZoneHistoryLike(zoneId: Long, pattern: String): DataSource.Factory<Int, LegacyZoneHistory> = q.paged(arrayOf("zone_history"),
        "SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, '' AS favicon FROM zone_history H WHERE H.zone_id = ? AND (H.url LIKE ? OR H.title LIKE ?) ORDER BY H.last_access_time DESC",
        zoneId, pattern, pattern) {
        LegacyZoneHistory(it.long("_id"), it.long("zone_id"), it.str("url"), it.str("title"), it.str("favicon"), Date(it.long("last_access_time")))
    }

    override fun refreshFavicon(faviconId: Long, iconUrl: String, fileName: String) {
        q.update("UPDATE OR REPLACE favicons SET file_name = ?, icon_url = ? WHERE _id = ?", fileName, iconUrl, faviconId)
    }

    companion object {
        /**
         * No type converters are needed, as the row functions above do all the mapping.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
