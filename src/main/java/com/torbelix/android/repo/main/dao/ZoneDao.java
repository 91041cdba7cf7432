/*
 * Abstract data-access layer for zones, tabs, bookmarks, favicons and zone history, whose storage
 * queries are left abstract for a concrete subclass to supply. Most public mutators wrap a
 * protected *Internal call in a task on AppExecutor.syncThread(), so the caller returns at once.
 * The create methods return a SingleFireLiveData that receives the stored model once the task
 * finishes. The *Sync methods and nukeTabs, deleteTabsOnExit and saveFavicon instead run their
 * steps in order on whatever thread calls them. The class keeps no fields, so all shared state
 * lives in the storage behind the abstract methods.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.torbelix.android.repo.main.entities.BookmarkEntity;
import com.torbelix.android.repo.main.entities.FaviconEntity;
import com.torbelix.android.repo.main.entities.TabEntity;
import com.torbelix.android.repo.main.entities.ZoneEntity;
import com.torbelix.android.repo.main.models.Category;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.SearchEngine;
import com.torbelix.android.repo.main.models.Tab;
import com.torbelix.android.repo.main.models.TabLite;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.main.models.ZoneHistory;
import com.torbelix.android.repo.main.models.ZoneLite;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.ChangesOnlyLiveData;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses must implement every abstract query; the concrete methods here only sequence those
 * queries and choose the thread they run on.
 */
public abstract class ZoneDao implements IZoneDao {

    @Override
    public LiveData<Integer> loadTabCount(long zoneId) {
        // Each call builds a new ChangesOnlyLiveData around a fresh count source, so separate
        // callers do not share one wrapper instance.
        return new ChangesOnlyLiveData<>(loadTabCountInternal(zoneId), false);
    }

    @Override
    public void updateZonesForFastest(long fastestId, boolean applyToAll) {
        // Zero or negative ids are ignored and no task is queued, so the storage call never sees
        // an invalid fastest id.
        if (fastestId <= 0)
            return;
        AppExecutor.syncThread().execute(() -> {
            // The default location id is passed as the currentId argument, which selects the rows
            // that updateZonesForFastestInternal acts on.
            updateZonesForFastestInternal(fastestId, Location.DEFAULT_LOCATION_ID, applyToAll);
        });
    }

    /**
     * Unpacks the Zone into the field-by-field update and runs on the calling thread;
     * updateZone(Zone) is the wrapper that moves it onto the sync thread.
     */
    protected void updateZoneInternal(final Zone zone) {
        updateZone(zone.getId(), zone.getName(), zone.getLocationId(), zone.isVpnOn(),
                zone.isDoNotTrack(), zone.isDeleteTabs(), zone.isAdBlock(), zone.getSearchEngineId(),
                zone.getDnsId());
    }

    @Override
    public void updateZone(final Zone zone) {
        AppExecutor.syncThread().execute(() -> updateZoneInternal(zone));
    }

    @Override
    public void updateZoneName(long zoneId, String zoneName) {
        AppExecutor.syncThread().execute(() -> updateZoneNameInternal(zoneId, zoneName));
    }

    @Override
    public void updateZoneLocation(long zoneId, long locationId) {
        AppExecutor.syncThread().execute(() -> updateZoneLocationInternal(zoneId, locationId));
    }

    @Override
    public ZoneModel createZoneSync(final long locationId, final String name, final String url) {
        // A location id of zero or below falls back to the default, so -1 becomes
        // Location.DEFAULT_LOCATION_ID while 5 stays 5.
        final long actualLocationId = locationId > 0 ? locationId : Location.DEFAULT_LOCATION_ID;
        final ZoneDao zoneDao = this;
        final ZoneEntity newZone = new ZoneEntity(actualLocationId, name);
        // The id returned by insertZone is the only link to the new row, and it is used both to
        // attach a tab and to reload the zone.
        final long zoneId = zoneDao.insertZone(newZone);
        // With a null url the zone is created without a tab; otherwise createTabSync runs in the
        // same thread right after the insert.
        if (url != null)
            createTabSync(zoneId, url);
        // Returns a fresh read of the stored zone rather than the entity built above, so values
        // filled in by storage are included.
        return getZoneModel(zoneId);
    }

    @Override
    public SingleFireLiveData<ZoneModel> createZone(long locationId, String name, String url) {
        final SingleFireLiveData<ZoneModel> liveData = new SingleFireLiveData<>();
        // The LiveData is returned before the task runs; postValue delivers the created model
        // later from the sync thread.
        AppExecutor.syncThread().execute(() -> liveData.postValue(createZoneSync(locationId, name, url)));
        return liveData;
    }

    public ZoneModel createZoneSync(final ZoneModel model) {
        final ZoneDao zoneDao = this;
        // Copies every setting, including the preset id, from the model; unlike the url overload,
        // it applies no location fallback and creates no tab.
        final ZoneEntity newZone = new ZoneEntity(model.getLocationId(), model.getName(),
                model.isVpnOn(), model.isDoNotTrack(), model.isDeleteTabs(), model.isAdBlock(), model.getSearchEngineId(),
                model.getDnsId(), model.getPresetId());
        final long zoneId = zoneDao.insertZone(newZone);
        return getZoneModel(zoneId);
    }

    @Override
    public SingleFireLiveData<ZoneModel> createZone(final ZoneModel model) {
        final SingleFireLiveData<ZoneModel> liveData = new SingleFireLiveData<>();
        AppExecutor.syncThread().execute(() -> liveData.postValue(createZoneSync(model)));
        return liveData;
    }

    @Override
    public void deleteZone(long zoneId) {
        AppExecutor.syncThread().execute(() -> deleteZoneInternal(zoneId));
    }

    @Override
    public void setVPN(long zoneId, boolean vpnOn) {
        AppExecutor.syncThread().execute(() -> setVPNInternal(zoneId, vpnOn));
    }

    @Override
    public void setADB(long zoneId, boolean adb) {
        AppExecutor.syncThread().execute(() -> setADBInternal(zoneId, adb));
    }

    @Override
    public void setDNT(long zoneId, boolean dnt) {
        AppExecutor.syncThread().execute(() -> setDNTInternal(zoneId, dnt));
    }

    @Override
    public void setDTE(long zoneId, boolean dte) {
        AppExecutor.syncThread().execute(() -> setDTEInternal(zoneId, dte));
    }

    @Override
    public void setDNS(long zoneId, long dnsId) {
        AppExecutor.syncThread().execute(() -> setDNSInternal(zoneId, dnsId));
    }

    @Override
    public void setSE(long zoneId, long searchEngineId) {
        AppExecutor.syncThread().execute(() -> setSEInternal(zoneId, searchEngineId));
    }

    @Override
    public LiveData<Integer> loadTabPosition(Tab tab) {
        // Position is looked up within the tab's own zone, so the tab must already carry its zone
        // id.
        return loadTabPositionInternal(tab.getZoneId(), tab.getId());
    }

    @Override
    public TabModel createTabSync(long zoneId, final String url) {
        // Only an id of exactly zero is replaced by the default zone id, and any other value,
        // negative ones included, is used as given.
        zoneId = zoneId == 0 ? getDefaultZoneId() : zoneId;
        final ZoneDao tabDao = this;
        final TabEntity newTab = new TabEntity(zoneId);
        final long id = tabDao.insertTab(newTab);
        // The url is written in a second step after the insert, because the tab entity is built
        // from the zone id alone.
        if (url != null)
            setTabUrlInternal(id, url);
        return getTabModel(id);
    }

    @Override
    public SingleFireLiveData<TabModel> createTab(long zoneId, final String url) {
        final SingleFireLiveData<TabModel> liveData = new SingleFireLiveData<>();
        AppExecutor.syncThread().execute(() -> liveData.postValue(createTabSync(zoneId, url)));
        return liveData;
    }

    @Override
    public void updateTabAccess(long tabId) {
        // The access time is read when the task runs on the sync thread, not when this method is
        // called.
        AppExecutor.syncThread().execute(() -> updateTabAccessInternal(tabId, System.currentTimeMillis()));
    }

    @Override
    public void updateTabDesktopUserAgent(long tabId, boolean desktopUserAgent) {
        AppExecutor.syncThread().execute(() -> updateTabDesktopUserAgentInternal(tabId, desktopUserAgent));
    }

    @Override
    public void updateTabshot(long tabId, String tabshot) {
        AppExecutor.syncThread().execute(() -> updateTabshotInternal(tabId, tabshot));
    }

    /**
     * Runs synchronously and deletes history rows by tab id, then by domain, and only then the
     * tabs themselves. An empty id array skips both id-based steps, but the domain step always
     * runs. The result is the sum of the three counts, for example 2 + 3 + 2 = 7.
     */
    @Override
    public int nukeTabs(long[] tabIds, String domain) {
        int ret = 0;
        boolean internals = tabIds.length > 0;
        if (internals)
            ret += nukeFromZoneHistoryInternal(tabIds);
        ret += nukeFromZoneHistoryInternal(domain);
        if (internals)
            ret += nukeTabsInternal(tabIds);
        return ret;
    }

    @Override
    public void closeTab(long tabId) {
        AppExecutor.syncThread().execute(() -> closeTabInternal(tabId));
    }

    @Override
    public void markTabForClose(long tabId, boolean forClose) {
        AppExecutor.syncThread().execute(() -> markTabForCloseInternal(tabId, forClose));
    }

    @Override
    public void deleteTabsOnExit(boolean deleteHistory) {
        // Synchronous: tabs marked for deletion go first, and zone history is removed afterwards
        // only when deleteHistory is true.
        deleteTabsOnExitInternal();
        if (deleteHistory)
            deleteZoneHistoryOnExitInternal();
    }

    protected void updateUrlInternal(final long tabId, final String url) {
        // Empty url should not remove the current one
        if (StringUtils.isNotBlank(url)) {
            setTabUrlInternal(tabId, url);
        }
    }

    @Override
    public void updateTabUrl(long tabId, String url) {
        AppExecutor.syncThread().execute(() -> updateUrlInternal(tabId, url));
    }

    protected void updateTitleInternal(long tabId, String title) {

        // Empty title should not remove the current one

        if (StringUtils.isBlank(title))
            return;
        // setTabTitle returns the number of rows changed, and the history refresh happens only
        // when at least one tab row was updated.
        int result = setTabTitle(tabId, title);
        if (result > 0) {
            // This hook is a no-op unless a subclass overrides it.
            updateZoneHistory(tabId);
        }
    }

    @Override
    public void updateTabTitle(final long tabId, final String title) {
        AppExecutor.syncThread().execute(() -> updateTitleInternal(tabId, title));
    }

    @Override
    public boolean saveFavicon(final long tabId, final String url, final String filename, final int invalidateDelayDays) {
        // fresh is true only when a stored favicon was updated recently enough, so a newly
        // inserted favicon also counts as not fresh and the method returns true.
        final boolean fresh;
        FaviconEntity faviconEntity = getFaviconForUrl(url);
        final long faviconId;
        if (faviconEntity == null) {
            final FaviconEntity newFaviconEntity = new FaviconEntity(url, filename);
            faviconId = insertFavicon(newFaviconEntity);
            fresh = false;
        } else {
            final Date now = new Date();
            final Date updated = faviconEntity.getLastUpdateTime();
            faviconId = faviconEntity.getId();
            // A missing update time counts as epoch zero, which makes the elapsed time the full
            // current time and marks the favicon stale for any realistic delay.
            final long timeSinceUpdate = now.getTime() - (updated == null ? 0 : updated.getTime());
            // For example, 7 days becomes 604,800,000 ms, so a favicon last updated 8 days ago is
            // stale and gets the new filename and time.
            final long delayMillis = TimeUnit.DAYS.toMillis(invalidateDelayDays);
            // An elapsed time exactly equal to the delay still counts as fresh.
            fresh = timeSinceUpdate <= delayMillis;
            if (!fresh)
                updateFavicon(faviconId, filename, now);
        }
        // The tab is pointed at the favicon id in every case, whether it was found, refreshed or
        // newly inserted.
        updateTabFavicon(tabId, faviconId);
        if (!fresh) {
            // If it's non fresh, we update the bookmarks and zone history as well
            updateBookmarkFavicons(tabId, faviconId);
            updateZoneHistory(tabId);
        }
        return !fresh;
    }

    protected void addBookmarkInternal(final TabModel tab) {
        // A null tab title falls back to the url, so the bookmark always gets a title when the url
        // is set.
        final BookmarkEntity newBookmark = new BookmarkEntity(Category.DEFAULT.getId(),
                tab.getUrl(), tab.getTitle() == null ? tab.getUrl() : tab.getTitle(), tab.getFaviconId());
        // The update by url is tried first, and a new row is inserted only when no existing
        // bookmark matched, which keeps one bookmark per url.
        if (updateBookmarkInternal(newBookmark.getUrl(), newBookmark.getTitle(), newBookmark.getFaviconId()) <= 0) {
            insertBookmarkInternal(newBookmark);
        }
    }

    @Override
    public void addBookmark(final TabModel tab) {
        AppExecutor.syncThread().execute(() -> addBookmarkInternal(tab));
    }

    @Override
    public void removeBookmark(final String url) {
        AppExecutor.syncThread().execute(() -> removeBookmarkInternal(url));
    }

    @Override
    public void clearZoneHistory(final long zoneId) {
        AppExecutor.syncThread().execute(() -> clearZoneHistoryInternal(zoneId));
    }

    /**
     * Loads tab by id.
     *
     * @param id the id
     * @return the tab
     */
    public abstract Tab getTab(long id);

    /**
     * Gets tab.
     *
     * @param id the id
     * @return the tab
     */
    public abstract LiveData<Tab> loadTab(long id);

    /**
     * createTabSync returns this lookup right after the insert, so it must find a tab by the id
     * that insertTab returned.
     */
    public abstract TabModel getTabModel(long id);

    /**
     * Gets tab.
     *
     * @param id the id
     * @return the tab lite
     */
    public abstract TabLite getTabLite(long id);

    /**
     * Gets tab.
     *
     * @param id the id
     * @return the tab
     */
    public abstract LiveData<TabLite> loadTabLite(long id);

    /**
     * Gets tab model.
     *
     * @param id the id
     * @return the tab model
     */
    public abstract LiveData<TabModel> loadTabModel(long id);

    /**
     * Insert tab.
     *
     * @param tab the tab
     * @return the long
     */
    protected abstract long insertTab(TabEntity tab);

    /**
     * Load tabs for zone.
     *
     * @param zoneId the zone id
     * @return the data source . factory
     */
    public abstract DataSource.Factory<Integer, Tab> pagedTabs(long zoneId);

    /**
     * Load tabs for zone.
     *
     * @param zoneId the zone id
     * @return the live data
     */
    public abstract LiveData<List<Tab>> loadTabs(long zoneId);

    /**
     * Gets tabs for zone.
     *
     * @param zoneId the zone id
     * @return the tabs
     */
    public abstract List<Tab> getTabs(long zoneId);

    public abstract TabModel getActiveTab(long zoneId);

    public abstract LiveData<TabModel> loadActiveTab(long zoneId);

    /**
     * Load tab count.
     *
     * @param zoneId the zone id
     * @return the live data
     */
    protected abstract LiveData<Integer> loadTabCountInternal(long zoneId);

    protected abstract LiveData<Integer> loadTabPositionInternal(long zoneId, long tabId);

    /**
     * Close tab.
     *
     * @param tabId the tab id
     */
    protected abstract void closeTabInternal(long tabId);

    /**
     * Unlike closeTab, this abstract call is exposed directly and runs on the caller's thread,
     * returning its count.
     */
    public abstract int closeTabs(long zoneId);

    protected abstract void markTabForCloseInternal(long tabId, boolean forClose);

    protected abstract void deleteTabsOnExitInternal();

    protected abstract void deleteZoneHistoryOnExitInternal();

    /**
     * nukeTabs calls this last, after the history rows for the same ids are removed, and adds its
     * count to the total.
     */
    public abstract int nukeTabsInternal(long[] tabIds);

    public abstract List<Long> getDeleteTabsOnExitZoneIds();

    /**
     * Reached from createTabSync with any non-null url and from updateUrlInternal only with
     * non-blank urls.
     */
    protected abstract void setTabUrlInternal(long id, final String url);

    /**
     * The returned row count decides whether updateTitleInternal refreshes zone history.
     */
    protected abstract int setTabTitle(long tabId, final String title);

    protected abstract void updateTabAccessInternal(long tabId, final long time);

    protected abstract void updateTabDesktopUserAgentInternal(long tabId, final boolean desktopUserAgent);

    protected abstract void updateTabshotInternal(long tabId, final String tabshot);

    /**
     * Load zones.
     *
     * @return the zones
     */
    public abstract List<Zone> getZones();

    /**
     * Load zones.
     *
     * @return the live data
     */
    public abstract LiveData<List<Zone>> loadZones();

    /**
     * Used by createTabSync whenever it is given a zone id of zero.
     */
    protected abstract long getDefaultZoneId();

    public abstract Zone getDefaultZone();

    public abstract LiveData<Zone> loadDefaultZone();

    /**
     * Load zone.
     *
     * @param zoneId the zone id
     * @return the live data
     */
    public abstract LiveData<Zone> loadZone(long zoneId);

    /**
     * Gets zone.
     *
     * @param zoneId the zone id
     * @return the zone
     */
    public abstract Zone getZone(long zoneId);

    /**
     * Gets zone model.
     *
     * @param zoneId the zone id
     * @return the zone model
     */
    public abstract ZoneModel getZoneModel(long zoneId);

    /**
     * Gets zone model.
     *
     * @param zoneId the zone id
     * @return the zone model
     */
    public abstract LiveData<ZoneModel> loadZoneModel(long zoneId);

    public abstract ZoneLite getZoneLite(long zoneId);

    public abstract LiveData<ZoneLite> loadZoneLite(long zoneId);

    public abstract LiveData<List<ZoneModel>> loadZoneModels();

    public abstract List<ZoneModel> getZoneModels();

    /**
     * Insert zone.
     *
     * @param zone the zone
     * @return the long
     */
    protected abstract long insertZone(ZoneEntity zone);

    /**
     * The currentId argument receives the default location id from updateZonesForFastest.
     */
    protected abstract void updateZonesForFastestInternal(long fastest, long currentId, boolean applyToAll);

    protected abstract void updateZoneNameInternal(long zoneId, String name);

    protected abstract void updateZoneLocationInternal(long zoneId, long locationId);

    /**
     * updateZoneInternal passes the Zone's fields in exactly this parameter order, so reordering
     * parameters here must be matched there.
     */
    protected abstract void updateZone(long id, String name, long locationId, boolean vpnOn, boolean doNotTrack, boolean deleteTabs, boolean adBlock, long searchEngineId, long dnsId);

    /**
     * Delete zone.
     *
     * @param zoneId the zone id
     */
    protected abstract void deleteZoneInternal(long zoneId);

    protected abstract void setVPNInternal(long zoneId, boolean vpnOn);

    protected abstract void setDTEInternal(long zoneId, boolean deleteTabs);

    protected abstract void setDNTInternal(long zoneId, boolean doNotTrack);

    protected abstract void setADBInternal(long zoneId, boolean adBlock);

    protected abstract void setDNSInternal(long zoneId, long dnsId);

    protected abstract void setSEInternal(long zoneId, long searchEngineId);

    public abstract LiveData<Dns> loadDnsForZone(long zoneId);

    protected abstract void insertBookmarkInternal(BookmarkEntity bookmark);

    public abstract LiveData<Long> loadBookmarkId(long tabId);

    protected abstract void removeBookmarkInternal(BookmarkEntity bookmark);

    protected abstract void removeBookmarkInternal(String url);

    /**
     * The returned count is read as the number of bookmarks matching the url, and zero or less
     * triggers an insert.
     */
    protected abstract int updateBookmarkInternal(String url, String title, long favicon);

    /**
     * Gets search engine.
     *
     * @param presetId the preset id
     * @return the search engine
     */
    public abstract SearchEngine getSearchEngine(long presetId);

    /**
     * Load search engine.
     *
     * @param presetId the preset id
     * @return the live data
     */
    public abstract LiveData<SearchEngine> loadSearchEngine(long presetId);

    public abstract LiveData<SearchEngine> loadSearchEngineForZone(long zoneId);

    /**
     * Load search engines.
     *
     * @return the live data
     */
    public abstract LiveData<List<SearchEngine>> loadSearchEngines();

    public abstract LiveData<List<ZoneHistory>> loadZoneHistory(long zoneId);

    public abstract DataSource.Factory<Integer, ZoneHistory> searchZoneHistory(long zoneId, String query);

    protected abstract long insertFavicon(FaviconEntity faviconEntity);

    /**
     * A null result means no stored favicon for the url, which makes saveFavicon insert a new
     * entry.
     */
    protected abstract FaviconEntity getFaviconForUrl(String url);

    public abstract void invalidateFavicon(String url);

    // No-op by default
    protected void updateZoneHistory(final long tabId) {}

    protected abstract void updateZoneHistoryInternal(long tabId, String url, String title, long zoneId, Date date);

    /**
     * saveFavicon passes the same Date it used to measure staleness, so the stored update time
     * matches that check.
     */
    protected abstract void updateFavicon(long id, String path, Date date);

    protected abstract void updateTabFavicon(long tabId, long faviconId);

    /**
     * Called only for non-fresh favicons, after the tab itself has been pointed at the favicon id.
     */
    protected abstract void updateBookmarkFavicons(long tabId, long faviconId);

    protected abstract void clearZoneHistoryInternal(long zoneId);

    public abstract void refreshFavicon(long tabId, String iconUrl, String fileName);

    /**
     * The count from this id-based overload is added to the nukeTabs total, and the call is
     * skipped for an empty array.
     */
    protected abstract int nukeFromZoneHistoryInternal(long[] tabIds);

    /**
     * nukeTabs always calls this domain-based overload, even when no tab ids are given.
     */
    protected abstract int nukeFromZoneHistoryInternal(String domain);
}
