package com.torbelix.android.metafs.repo.dao

/** The zone and tab data that MetaFS stores files for: tab shots and favicons. */
interface MetaFsZoneDao {
    fun getDeleteTabsOnExitZoneIds(): List<Long>
    fun refreshFavicon(tabId: Long, iconUrl: String, fileName: String, time: Long)
    fun saveFavicon(tabId: Long, iconUrl: String, fileName: String, dayCount: Int): Boolean
    fun updateTabshot(tabId: Long, tabshot: String)
}
