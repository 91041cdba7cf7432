/*
 * Gives the app one static entry point for zone, tab, favicon, bookmark, DNS, search-engine and
 * zone-history data, forwarding each call to the IZoneDao held by a single private instance.
 * createStub supplies a ZoneDaoStub, and the callback registered with AppVM.onReposReady swaps in
 * MainRepository.zoneDao(), so every static method reads instance.dao at call time and reaches
 * whichever dao is current. While the stub is current, live loads return LiveData built from
 * cached callbacks, writes are queued in cache as calls on an IZoneDao, and synchronous reads give
 * null, false or a fixed count. The complex requests layer Transformations.switchMap and
 * ChangesOnlyLiveData over the passthroughs. loadPagedTabs defers paging until the repositories
 * are ready whenever it gets no factory.
 */
package com.torbelix.android.repo.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.main.dao.IZoneDao;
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
import com.torbelix.android.utils.livedata.ChangesOnlyLiveData;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.List;

public final class ZoneBridge extends ABridge<IZoneDao> {

    public static final long DEFAULT_ZONE_ID = 0;

    /**
     * Paging config shared by both tab-paging paths: pages of 150 tabs. Only the page size is set,
     * so the builder defaults the prefetch distance to 150 and the initial load to three pages,
     * 450 items.
     */
    private static PagedList.Config largePagingConfig = new PagedList.Config.Builder()
            .setPageSize(150).build();

    /**
     * Sole instance; the private constructor stops any other. It is declared above the static
     * block, so it is already assigned if onReposReady runs the swap callback straight away.
     */
    private static final ZoneBridge instance = new ZoneBridge();
    static {
        // After this swap, static calls reach MainRepository.zoneDao(). LiveData handed out and
        // writes queued earlier were made on the stub and live in its cache.
        AppVM.onReposReady(() -> instance.swapDao(MainRepository.zoneDao()));
    }

    private ZoneBridge() {}

    /**
     * Returns a new ZoneDaoStub, whose methods record work in cache instead of reading or writing
     * storage.
     */
    @Override
    protected IZoneDao createStub() { return new ZoneDaoStub(); }

    //<editor-fold desc="Complex requests">

    public static LiveData<ZoneModel> loadZoneChanges(final long zoneId) {
        // Defaults allowNull to false; loadVpnOn builds on this variant.
        return loadZoneChanges(zoneId, false);
    }
    public static LiveData<ZoneModel> loadZoneChanges(final long zoneId, final boolean allowNull) {
        // The source is loadZoneModel, so while the stub is current it is the cached LiveData from
        // loadZoneModelLive, wrapped here with the caller's allowNull flag.
        return new ChangesOnlyLiveData<>(loadZoneModel(zoneId), allowNull);
    }

    public static LiveData<PagedList<Tab>> loadPagedTabs(final long zoneId) {
        // The factory is read once when the real dao is already current.
        final DataSource.Factory<Integer, Tab> factory = pagedTabs(zoneId);
        // With the stub dao, pagedTabs returns null. The caller then gets a LiveData that builds
        // the paged list once the repositories are ready, rather than a builder built on a null
        // factory.
        return factory == null ? loadPagedTabsWhenReady(zoneId) :
                new LivePagedListBuilder<>(factory, largePagingConfig).build();
    }

    /**
     * Fallback for loadPagedTabs. ready holds the zone id and stays empty until the repos callback
     * posts it, so the switchMap result emits nothing before then. postValue can be called from
     * any thread and hands the value over on the main thread.
     */
    private static LiveData<PagedList<Tab>> loadPagedTabsWhenReady(final long zoneId) {
        final MutableLiveData<Long> ready = new MutableLiveData<>();
        AppVM.onReposReady(() -> ready.postValue(zoneId));
        return Transformations.switchMap(ready, id -> {
            // pagedTabs reads instance.dao again here, after the repositories are reported ready,
            // not the dao seen when loadPagedTabs was first called.
            final DataSource.Factory<Integer, Tab> factory = pagedTabs(id);
            // If the factory is still null, switchMap is given no source and the result keeps no
            // value, instead of a builder being made on a null factory.
            if (factory == null) return null;
            // Builds the live paged list with the same 150-item config; switchMap then forwards
            // each PagedList it emits.
            return new LivePagedListBuilder<>(factory, largePagingConfig).build();
        });
    }

    /**
     * Emits the list position of the zone's active tab, or -1 when the zone has none.
     */
    public static LiveData<Integer> loadActiveTabPosition(final long zoneId) {
        // allowNull is passed as true, matching the null check in the lambda. A zone with no
        // active tab yields -1, and a zone with an active tab yields whatever loadTabPosition
        // reports for that tab.
        return Transformations.switchMap(
                new ChangesOnlyLiveData<>(loadActiveTab(zoneId), true), tab -> {
                    if (tab == null) {
                        final MutableLiveData<Integer> data = new MutableLiveData<>();
                        // setValue puts -1 in before the LiveData is returned, so switchMap's
                        // observer sees it at once. switchMap calls this lambda on the main
                        // thread, where setValue is allowed.
                        data.setValue(-1);
                        return data;
                    }
                    // The TabModel is passed as a Tab. Each new active tab switches to a fresh
                    // position query, and switchMap drops the previous one.
                    return loadTabPosition(tab);
                });
    }

    public static LiveData<Boolean> loadVpnOn(final long zoneId) {
        // Each zone emission yields a new one-value MutableLiveData holding isVpnOn(), and the
        // outer ChangesOnlyLiveData uses its one-argument constructor. zone is read without a null
        // check; its source is loadZoneChanges with allowNull false.
        return new ChangesOnlyLiveData<>(Transformations.switchMap(loadZoneChanges(zoneId), zone -> {
            final MutableLiveData<Boolean> data = new MutableLiveData<>();
            data.setValue(zone.isVpnOn());
            return data;
        }));
    }

    public static LiveData<Dns> loadDnsChangesForZone(final long zoneId) {
        // This and the two methods below wrap the matching passthrough in ChangesOnlyLiveData with
        // allowNull false, the same way loadZoneChanges(long) does.
        return new ChangesOnlyLiveData<>(loadDnsForZone(zoneId), false);
    }

    public static LiveData<SearchEngine> loadSearchEngineChangesForZone(final long zoneId) {
        return new ChangesOnlyLiveData<>(loadSearchEngineForZone(zoneId), false);
    }

    public static LiveData<Long> loadBookmarkIdChanges(final long tabId) {
        return new ChangesOnlyLiveData<>(loadBookmarkId(tabId), false);
    }

    //</editor-fold>

    //<editor-fold desc="Simple passthroughs">
    
    public static LiveData<ZoneLite> loadZoneLite(final long id) {
        // From here on each method forwards to instance.dao as it is at the moment of the call.
        // While that is ZoneDaoStub, reads that return a plain object give null; the stub methods
        // noted below show the other cases.
        return instance.dao.loadZoneLite(id);
    }

    public static ZoneLite getZoneLite(final long id) {
        return instance.dao.getZoneLite(id);
    }

    public static LiveData<Zone> loadZone(final long id) {
        return instance.dao.loadZone(id);
    }

    public static Zone getZone(final long id) {
        // Forwards to the dao's getZoneLegacy; the other legacy and Live dao names are likewise
        // mapped to shorter public names.
        return instance.dao.getZoneLegacy(id);
    }

    public static LiveData<List<Zone>> loadZones() {
        return instance.dao.loadZones();
    }

    public static List<Zone> getZones() {
        return instance.dao.getZones();
    }

    public static LiveData<ZoneModel> loadZoneModel(final long id) {
        return instance.dao.loadZoneModelLive(id);
    }

    public static ZoneModel getZoneModel(final long id) {
        return instance.dao.getZoneModelLegacy(id);
    }

    public static LiveData<List<ZoneModel>> loadZoneModels() {
        return instance.dao.loadZoneModelsLive();
    }

    public static List<ZoneModel> getZoneModels() {
        return instance.dao.getZoneModels();
    }

    public static Zone getDefaultZone() {
        return instance.dao.getDefaultZoneLegacy();
    }

    public static LiveData<Zone> loadDefaultZone() {
        return instance.dao.loadDefaultZoneLive();
    }

    public static LiveData<Integer> loadTabCount(final long zoneId) {
        // With ZoneDaoStub this returns null rather than a LiveData, so a caller that observes the
        // result before the swap gets null.
        return instance.dao.loadTabCount(zoneId);
    }

    public static void updateZonesForFastest(final long fastestLocationId, final boolean applyToAll) {
        // Both arguments go to the dao unchanged; the dao decides which zones receive
        // fastestLocationId when applyToAll is false.
        instance.dao.updateZonesForFastest(fastestLocationId, applyToAll);
    }

    public static void updateZone(final Zone zone) {
        instance.dao.updateZone(zone);
    }

    public static void updateZoneName(final long zoneId, final String zoneName) {
        instance.dao.updateZoneName(zoneId, zoneName);
    }

    public static void updateZoneLocation(final long zoneId, final long locationId) {
        instance.dao.updateZoneLocation(zoneId, locationId);
    }

    public static void setVPN(final long zoneId, final boolean on) {
        instance.dao.setVPN(zoneId, on);
    }

    public static void setADB(final long zoneId, final boolean on) {
        instance.dao.setADB(zoneId, on);
    }

    public static void setDNT(final long zoneId, final boolean on) {
        instance.dao.setDNT(zoneId, on);
    }

    public static void setDTE(final long zoneId, final boolean on) {
        instance.dao.setDTE(zoneId, on);
    }

    public static void setDNS(final long zoneId, final long dnsId) {
        instance.dao.setDNS(zoneId, dnsId);
    }

    public static void setSE(final long zoneId, final long searchEngineId) {
        instance.dao.setSE(zoneId, searchEngineId);
    }

    // WARNING :: Direct synchronous. Use it only when really necessary!
    public static ZoneModel createZoneSync(final long locationId, final String name, final String url) {
        // With ZoneDaoStub this returns null and queues nothing, so no zone is created by a call
        // made before the swap.
        return instance.dao.createZoneSync(locationId, name, url);
    }

    public static SingleFireLiveData<ZoneModel> createZone(final long locationId, final String name,
                                                           final String url) {
        // A location for which Location.isRemote is true is kept. Any other id is replaced by
        // FastestManager's current location id, read at call time; for example, passing a
        // non-remote id gives the zone whatever getLocationId returns now, not the id passed.
        final long zoneLocationId = Location.isRemote(locationId) ? locationId :
                FastestManager.getInstance().getLocationId();
        return instance.dao.createZone(zoneLocationId, name, url);
    }

    public static SingleFireLiveData<ZoneModel> createZone(final ZoneModel zoneModel) {
        // Unlike the overload above, zoneModel goes to the dao as given, with no location
        // substitution.
        return instance.dao.createZone(zoneModel);
    }

    public static void deleteZone(final long zoneId) {
        instance.dao.deleteZone(zoneId);
    }

    public static LiveData<TabLite> loadTabLite(final long id) {
        return instance.dao.loadTabLite(id);
    }

    public static TabLite getTabLite(final long id) {
        return instance.dao.getTabLite(id);
    }

    public static LiveData<Tab> loadTab(final long id) {
        return instance.dao.loadTabLive(id);
    }

    public static Tab getTab(final long id) {
        return instance.dao.getTab(id);
    }

    public static LiveData<List<Tab>> loadTabs(final long zoneId) {
        return instance.dao.loadTabsLive(zoneId);
    }

    public static List<Tab> getTabs(final long zoneId) {
        return instance.dao.getTabs(zoneId);
    }

    public static DataSource.Factory<Integer, Tab> pagedTabs(final long zoneId) {
        // Callers other than loadPagedTabs get the null factory from ZoneDaoStub unchanged and
        // must check for it.
        return instance.dao.pagedTabs(zoneId);
    }

    public static LiveData<TabModel> loadTabModel(final long id) {
        return instance.dao.loadTabModelLive(id);
    }

    public static TabModel getTabModel(final long id) {
        return instance.dao.getTabModel(id);
    }

    public static LiveData<TabModel> loadActiveTab(final long zoneId) {
        return instance.dao.loadActiveTabLive(zoneId);
    }

    public static TabModel getActiveTab(final long zoneId) {
        return instance.dao.getActiveTab(zoneId);
    }

    public static LiveData<Integer> loadTabPosition(final Tab tab) {
        return instance.dao.loadTabPosition(tab);
    }

    public static TabModel createTabSync(final long zoneId, final String url) {
        // Like createZoneSync, this returns null with ZoneDaoStub and queues nothing.
        return instance.dao.createTabSync(zoneId, url);
    }

    public static SingleFireLiveData<TabModel> createTab(final long zoneId, final String url) {
        return instance.dao.createTab(zoneId, url);
    }

    public static void updateTabAccess(final long tabId) {
        instance.dao.updateTabAccess(tabId);
    }

    public static void updateTabDesktopUserAgent(final long tabId, final boolean desktopUserAgent) {
        instance.dao.updateTabDesktopUserAgent(tabId, desktopUserAgent);
    }

    public static void updateTabshot(final long tabId, final String tabshot) {
        instance.dao.updateTabshot(tabId, tabshot);
    }

    public static int nukeTabs(final long[] tabIds, final String domain) {
        // The result is the dao's count. With ZoneDaoStub it is tabIds.length, e.g. 3 for three
        // ids, whatever the queued call later removes.
        return instance.dao.nukeTabs(tabIds, domain);
    }

    public static int closeTabs(final long zoneId) {
        // With ZoneDaoStub this is always 1, whatever the zone holds.
        return instance.dao.closeTabs(zoneId);
    }

    public static void closeTab(final long tabId) {
        instance.dao.closeTab(tabId);
    }

    public static void markTabForClose(final long tabId, final boolean mark) {
        instance.dao.markTabForClose(tabId, mark);
    }

    public static void deleteTabsOnExit(final boolean deleteHistory) {
        instance.dao.deleteTabsOnExit(deleteHistory);
    }

    public static List<Long> getDeleteTabsOnExitZoneIds() {
        // Returns null with ZoneDaoStub, not an empty list.
        return instance.dao.getDeleteTabsOnExitZoneIds();
    }

    public static void updateTabUrl(final long tabId, final String url) {
        instance.dao.updateTabUrl(tabId, url);
    }

    public static void updateTabTitle(final long tabId, final String title) {
        instance.dao.updateTabTitle(tabId, title);
    }

    // WARNING :: Synchronous only. DO NOT call from main thread & use wisely!
    public static boolean saveFavicon(final long tabId, final String iconUrl,
                                      final String fileName,
                                      final int dayCount) {
        // With ZoneDaoStub this returns false, and nothing is saved or queued.
        return instance.dao.saveFavicon(tabId, iconUrl, fileName, dayCount);
    }

    public static void invalidateFavicon(final String iconUrl) {
        // ZoneDaoStub ignores this call. Unlike refreshFavicon it queues nothing, so an
        // invalidation made before the swap is never applied.
        instance.dao.invalidateFavicon(iconUrl);
    }

    public static void refreshFavicon(final long faviconId, final String iconUrl,
                                      final String fileName) {
        instance.dao.refreshFavicon(faviconId, iconUrl, fileName);
    }

    public static LiveData<Long> loadBookmarkId(final long tabId) {
        return instance.dao.loadBookmarkIdLive(tabId);
    }

    public static void addBookmark(final TabModel tab) {
        instance.dao.addBookmark(tab);
    }

    public static void removeBookmark(final String url) {
        instance.dao.removeBookmark(url);
    }

    public static LiveData<Dns> loadDnsForZone(final long zoneId) {
        return instance.dao.loadDnsForZone(zoneId);
    }

    public static LiveData<SearchEngine> loadSearchEngineForZone(final long zoneId) {
        return instance.dao.loadSearchEngineForZone(zoneId);
    }

    public static LiveData<SearchEngine> loadSearchEngine(final long id) {
        return instance.dao.loadSearchEngine(id);
    }

    public static SearchEngine getSearchEngine(final long id) {
        return instance.dao.getSearchEngineLegacy(id);
    }

    public static LiveData<List<SearchEngine>> loadSearchEngines() {
        return instance.dao.loadSearchEnginesLive();
    }

    public static LiveData<List<ZoneHistory>> loadZoneHistory(final long zoneId) {
        return instance.dao.loadZoneHistoryLive(zoneId);
    }

    public static void clearZoneHistory(final long zoneId) {
        instance.dao.clearZoneHistory(zoneId);
    }

    public static DataSource.Factory<Integer, ZoneHistory> searchZoneHistory(final long zoneId, final String term) {
        // With ZoneDaoStub the factory is null; a caller that pages over it needs a check like the
        // one in loadPagedTabs.
        return instance.dao.searchZoneHistory(zoneId, term);
    }

    //</editor-fold>

    private static class ZoneDaoStub extends DaoStub<IZoneDao> implements IZoneDao {

        /**
         * Each live load in this stub builds a MediatingFutureCallback from a lambda that runs the
         * same query on a given IZoneDao. forCache(cache) returns the LiveData the caller gets at
         * once, so observers can attach before swapDao.
         */
        @Override
        public LiveData<ZoneLite> loadZoneLite(final long id) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadZoneLite(id)).forCache(cache);
        }

        /**
         * Synchronous reads in this stub have no data to give and return null, so callers that run
         * before the swap must handle null.
         */
        @Override
        public ZoneLite getZoneLite(long id) { return null; }

        @Override
        public LiveData<Zone> loadZone(final long id) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadZone(id)).forCache(cache);
        }

        @Override
        public Zone getZoneLegacy(long id) { return null; }

        @Override
        public LiveData<List<Zone>> loadZones() {
            return new MediatingFutureCallback<>(IZoneDao::loadZones).forCache(cache);
        }

        @Override
        public List<Zone> getZones() { return null; }

        @Override
        public LiveData<ZoneModel> loadZoneModelLive(final long id) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadZoneModelLive(id)).forCache(cache);
        }

        @Override
        public ZoneModel getZoneModelLegacy(long id) { return null; }

        @Override
        public LiveData<List<ZoneModel>> loadZoneModelsLive() {
            return new MediatingFutureCallback<>(IZoneDao::loadZoneModelsLive).forCache(cache);
        }

        @Override
        public List<ZoneModel> getZoneModels() { return null; }

        @Override
        public Zone getDefaultZoneLegacy() { return null; }

        @Override
        public LiveData<Zone> loadDefaultZoneLive() {
            return new MediatingFutureCallback<>(IZoneDao::loadDefaultZoneLive).forCache(cache);
        }

        @Override
        public LiveData<Integer> loadTabCount(final long zoneId) {
            // Unlike the other live loads, no callback is cached here and null is returned.
            return null;
        }

        @Override
        public void updateZonesForFastest(long fastestLocationId, boolean applyToAll) {
            // Writes are not run now. Each one is wrapped as a CachedFuture whose lambda takes an
            // IZoneDao and captures the arguments, and is then added to cache.
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateZonesForFastest(fastestLocationId, applyToAll)));
        }

        @Override
        public void updateZone(final Zone zone) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateZone(zone)));
        }

        @Override
        public void updateZoneName(final long zoneId, final String zoneName) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateZoneName(zoneId, zoneName)));
        }

        @Override
        public void updateZoneLocation(final long zoneId, final long locationId) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateZoneLocation(zoneId, locationId)));
        }

        @Override
        public void setVPN(final long zoneId, boolean on) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.setVPN(zoneId, on)));
        }

        @Override
        public void setADB(long zoneId, boolean on) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.setADB(zoneId, on)));
        }

        @Override
        public void setDNT(final long zoneId, final boolean on) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.setDNT(zoneId, on)));
        }

        @Override
        public void setDTE(final long zoneId, final boolean on) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.setDTE(zoneId, on)));
        }

        @Override
        public void setDNS(long zoneId, long dnsId) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.setDNS(zoneId, dnsId)));
        }

        @Override
        public void setSE(long zoneId, long searchEngineId) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.setSE(zoneId, searchEngineId)));
        }

        @Override
        public ZoneModel createZoneSync(final long locationId, final String name, final String url) {
            // Nothing is queued for the synchronous create; the caller gets null.
            return null;
        }

        @Override
        public SingleFireLiveData<ZoneModel> createZone(final long locationId, final String name,
                                                        final String url) {
            // data goes back to the caller empty and stays empty until the queued call runs. Then
            // the dao's own createZone LiveData is added as a source, and each of its values is
            // posted into data.
            final SingleFireLiveData<ZoneModel> data = new SingleFireLiveData<>();
            cache.add(new CachedFuture<>((IZoneDao dao) ->
                    data.addSource(dao.createZone(locationId, name, url), data::postValue)));
            return data;
        }

        @Override
        public SingleFireLiveData<ZoneModel> createZone(final ZoneModel zoneModel) {
            // Same deferral as the overload above, with the whole zoneModel captured instead of
            // separate fields.
            final SingleFireLiveData<ZoneModel> data = new SingleFireLiveData<>();
            cache.add(new CachedFuture<>((IZoneDao dao) ->
                    data.addSource(dao.createZone(zoneModel), data::postValue)));
            return data;

        }

        @Override
        public void deleteZone(long zoneId) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.deleteZone(zoneId)));
        }

        @Override
        public LiveData<TabLite> loadTabLite(final long id) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadTabLite(id)).forCache(cache);
        }

        @Override
        public TabLite getTabLite(long id) { return null; }

        @Override
        public LiveData<Tab> loadTabLive(final long id) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadTabLive(id)).forCache(cache);
        }

        @Override
        public Tab getTab(long id) { return null; }

        @Override
        public LiveData<List<Tab>> loadTabsLive(final long zoneId) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadTabsLive(zoneId)).forCache(cache);
        }

        @Override
        public List<Tab> getTabs(long zoneId) { return null; }

        @Override
        public DataSource.Factory<Integer, Tab> pagedTabs(long zoneId) {
            // Null here is what makes loadPagedTabs fall back to a LiveData that waits for the
            // repositories to be ready.
            return null;
        }

        @Override
        public LiveData<TabModel> loadTabModelLive(final long id) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadTabModelLive(id)).forCache(cache);
        }

        @Override
        public TabModel getTabModel(long id) { return null; }

        @Override
        public LiveData<TabModel> loadActiveTabLive(final long zoneId) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadActiveTabLive(zoneId)).forCache(cache);
        }

        @Override
        public TabModel getActiveTab(long zoneId) { return null; }

        @Override
        public LiveData<Integer> loadTabPosition(final Tab tab) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadTabPosition(tab)).forCache(cache);
        }

        @Override
        public TabModel createTabSync(final long zoneId, final String url) {
            return null;
        }

        @Override
        public SingleFireLiveData<TabModel> createTab(final long zoneId, final String url) {
            // Same pattern as createZone: the SingleFireLiveData is returned empty and filled by
            // posting values from the dao's createTab once the queued call runs.
            final SingleFireLiveData<TabModel> data = new SingleFireLiveData<>();
            cache.add(new CachedFuture<>((IZoneDao dao) ->
                    data.addSource(dao.createTab(zoneId, url), data::postValue)));
            return data;
        }

        @Override
        public void updateTabAccess(final long tabId) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateTabAccess(tabId)));
        }

        @Override
        public void updateTabDesktopUserAgent(final long tabId, final boolean desktopUserAgent) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateTabDesktopUserAgent(tabId, desktopUserAgent)));
        }

        @Override
        public void updateTabshot(final long tabId, final String tabshot) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateTabshot(tabId, tabshot)));
        }

        @Override
        public int nukeTabs(long[] tabIds, String domain) {
            // The queued call's own count is not returned; the caller gets tabIds.length at once,
            // e.g. 4 for four ids. A null tabIds throws NullPointerException here, after the call
            // was already added to cache.
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.nukeTabs(tabIds, domain)));
            return tabIds.length;
        }

        @Override
        public int closeTabs(final long zoneId) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.closeTabs(zoneId)));
            // Fixed result of 1, independent of zoneId and of how many tabs the queued call
            // closes.
            return 1;
        }

        @Override
        public void closeTab(long tabId) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.closeTab(tabId)));
        }

        @Override
        public void markTabForClose(long tabId, boolean mark) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.markTabForClose(tabId, mark)));
        }

        @Override
        public void deleteTabsOnExit(boolean deleteHistory) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.deleteTabsOnExit(deleteHistory)));
        }

        /**
         * Null rather than an empty list, as with the other synchronous reads in this stub.
         */
        @Override
        public List<Long> getDeleteTabsOnExitZoneIds() { return null; }

        @Override
        public void updateTabUrl(final long tabId, final String url) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateTabUrl(tabId, url)));
        }

        @Override
        public void updateTabTitle(final long tabId, final String title) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.updateTabTitle(tabId, title)));
        }

        @Override
        public boolean saveFavicon(long tabId, String iconUrl, String fileName,
                                   int dayCount) {
            // No favicon is saved and nothing is queued, so false is returned.
            return false;
        }

        /**
         * Empty body: the call is dropped, not queued, unlike refreshFavicon below.
         */
        @Override
        public void invalidateFavicon(String iconUrl) {}

        @Override
        public void refreshFavicon(long faviconId, String iconUrl, String fileName) {
            // faviconId, iconUrl and fileName are captured now and used when the queued call runs.
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.refreshFavicon(faviconId, iconUrl, fileName)));
        }

        @Override
        public LiveData<Long> loadBookmarkIdLive(final long tabId) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadBookmarkIdLive(tabId)).forCache(cache);
        }

        @Override
        public void addBookmark(final TabModel tab) {
            // tab is captured by reference, so the bookmark is added from the TabModel as it is
            // when the queued call runs, not as it was here.
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.addBookmark(tab)));
        }

        @Override
        public void removeBookmark(String url) {
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.removeBookmark(url)));
        }

        @Override
        public LiveData<Dns> loadDnsForZone(final long zoneId) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadDnsForZone(zoneId)).forCache(cache);
        }

        @Override
        public LiveData<SearchEngine> loadSearchEngineForZone(final long zoneId) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadSearchEngineForZone(zoneId)).forCache(cache);
        }

        @Override
        public LiveData<SearchEngine> loadSearchEngine(final long id) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadSearchEngine(id)).forCache(cache);
        }

        @Override
        public SearchEngine getSearchEngineLegacy(long id) { return null; }

        @Override
        public LiveData<List<SearchEngine>> loadSearchEnginesLive() {
            return new MediatingFutureCallback<>(IZoneDao::loadSearchEnginesLive).forCache(cache);
        }

        @Override
        public LiveData<List<ZoneHistory>> loadZoneHistoryLive(final long zoneId) {
            return new MediatingFutureCallback<>((IZoneDao dao) -> dao.loadZoneHistoryLive(zoneId)).forCache(cache);
        }

        @Override
        public void clearZoneHistory(long zoneId) {
            // Clearing is queued like the other writes; a history load observed before the swap
            // gets no data from this stub until its cached callback is served.
            cache.add(new CachedFuture<>((IZoneDao dao) -> dao.clearZoneHistory(zoneId)));
        }

        @Override
        public DataSource.Factory<Integer, ZoneHistory> searchZoneHistory(long zoneId, final String term) {
            // No factory exists before the swap; ZoneBridge.searchZoneHistory passes this null on
            // unchanged.
            return null;
        }
    }
}
