/*
 * Contract for zone and tab storage. It covers tab lookups as Tab, TabLite or TabModel, tab
 * creation and updates, zone lookup and creation, per-zone settings such as search engine, DNS and
 * flags, bookmarks and favicons seen from a tab, and zone history. Reads come in pairs: a LiveData
 * loader for observing and a synchronous getter that must not run on the main thread. The Legacy
 * getters are synchronous too.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.SearchEngine;
import com.torbelix.android.repo.main.models.Tab;
import com.torbelix.android.repo.main.models.TabLite;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.main.models.ZoneHistory;
import com.torbelix.android.repo.main.models.ZoneLite;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.List;

public interface IZoneDao extends IMainDao {

    LiveData<Tab> loadTabLive(long tabId);

    LiveData<TabLite> loadTabLite(long tabId);

    /**
     * Same tab as loadTabLive, but as the TabModel type.
     */
    LiveData<TabModel> loadTabModelLive(long tabId);

    /**
     * Get TabModel synchronously. Use with care.
     *
     * @param tabId The tab id.
     * @return The TabModel.
     */
    TabModel getTabModel(long tabId);

    /* warning: synchronous */
    Tab getTab(long tabId);

    /* warning: synchronous */
    TabLite getTabLite(long tabId);

    LiveData<List<Tab>> loadTabsLive(long zoneId);

    List<Tab> getTabs(long zoneId);

    /* warning: synchronous */
    TabModel getActiveTab(long zoneId);

    LiveData<TabModel> loadActiveTabLive(long zoneId);

    /**
     * Asynchronous form: the created TabModel is posted into the returned LiveData. createTabSync
     * returns it directly and blocks the caller.
     */
    SingleFireLiveData<TabModel> createTab(long zoneId, String url);

    TabModel createTabSync(long zoneId, String url);

    void updateTabTitle(long id, String title);

    void updateTabUrl(long id, String url);

    void updateTabshot(long id, String path);

    void updateTabAccess(long id);

    void updateTabDesktopUserAgent(long id, boolean desktop);

    void closeTab(long id);

    /**
     * Sets a closeable flag on the tab instead of deleting it, unlike closeTab.
     */
    void markTabForClose(long id, boolean closeable);

    /**
     * Returns an int count rather than nothing, unlike closeTab.
     */
    int closeTabs(long id);

    /**
     * Acts on many tab ids at once with a note string, and returns an int count.
     */
    int nukeTabs(long[] ids, String note);

    /**
     * Paging-library factory over a zone's tabs, keyed by Integer position.
     */
    DataSource.Factory<Integer, Tab> pagedTabs(long zoneId);

    LiveData<Integer> loadTabCount(long tabId);

    /**
     * Takes the Tab itself, not an id, and emits its position as LiveData.
     */
    LiveData<Integer> loadTabPosition(Tab tab);

    LiveData<Zone> loadZone(long id);

    /**
     * Synchronous counterpart of loadZone.
     */
    Zone getZoneLegacy(long id);

    LiveData<ZoneLite> loadZoneLite(long id);

    ZoneLite getZoneLite(long id);

    LiveData<List<Zone>> loadZones();

    LiveData<List<ZoneModel>> loadZoneModelsLive();

    List<Zone> getZones();

    List<ZoneModel> getZoneModels();

    LiveData<ZoneModel> loadZoneModelLive(long zoneId);

    ZoneModel getZoneModelLegacy(long zoneId);

    LiveData<Zone> loadDefaultZoneLive();

    Zone getDefaultZoneLegacy();

    /**
     * A zone can be created from a location id, name and first tab URL, or from a ready ZoneModel;
     * both post the ZoneModel once it is stored.
     */
    SingleFireLiveData<ZoneModel> createZone(long locationId, String name, String defaultTabUrl);

    ZoneModel createZoneSync(long locationId, String name, String defaultTabUrl);

    SingleFireLiveData<ZoneModel> createZone(ZoneModel model);

    void deleteZone(long id);

    LiveData<SearchEngine> loadSearchEngine(long id);

    LiveData<SearchEngine> loadSearchEngineForZone(long zoneId);

    SearchEngine getSearchEngineLegacy(long id);

    LiveData<List<SearchEngine>> loadSearchEnginesLive();

    LiveData<Dns> loadDnsForZone(long id);

    void updateZoneName(long id, String name);

    void updateZoneLocation(long id, long vpnLocationId);

    /**
     * Takes a zone id and a checked flag, and applies a change across zones.
     */
    void updateZonesForFastest(long zoneId, boolean checked);

    void setDNT(long id, boolean dnt);

    void setADB(long id, boolean adb);

    void setDTE(long id, boolean dte);

    void setSE(long id, long searchEngineId);

    void setVPN(long id, boolean vpn);

    void setDNS(long id, long dnsId);

    /**
     * Sets one delete-on-exit flag. getDeleteTabsOnExitZoneIds then returns the ids of the zones
     * it applies to.
     */
    void deleteTabsOnExit(boolean deleteOnExit);

    List<Long> getDeleteTabsOnExitZoneIds();

    /**
     * Bookmarks are added from a tab's model but removed by URL.
     */
    void addBookmark(TabModel tm);

    void removeBookmark(String url);

    void invalidateFavicon(String url);

    /**
     * Emits a bookmark id as LiveData for the given id.
     */
    LiveData<Long> loadBookmarkIdLive(long id);

    /**
     * Save a tab favicon from a web URL.
     *
     * @return true if the favicon has been saved, false otherwise.
     */
    boolean saveFavicon(long tabId, String faviconUrl, String siteUrl, int tabshotHeight);

    /**
     * Swaps a tab's favicon from the old URL to the new one.
     */
    void refreshFavicon(long tabId, String oldFaviconUrl, String newFaviconUrl);

    /**
     * Writes a whole Zone at once, unlike the single-field setters above.
     */
    void updateZone(Zone updated);

    /**
     * Fetch zone history.
     */
    LiveData<List<ZoneHistory>> loadZoneHistoryLive(long zoneId);

    /**
     * Search zone history.
     */
    DataSource.Factory<Integer, ZoneHistory> searchZoneHistory(long zoneId, String query);

    /**
     * Clear zone history.
     */
    void clearZoneHistory(long zoneId);
}
