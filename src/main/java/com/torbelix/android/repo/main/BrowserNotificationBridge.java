/*
 * Static facade over stored notification sites grouped by zone, backed by one instance whose dao
 * starts as a stub. Until AppVM runs the registered callback and the MainRepository DAO is swapped
 * in, the zone query returns a placeholder LiveData. Inserts, transfers and removals are queued in
 * call order and replayed against the real DAO after the swap.
 */
package com.torbelix.android.repo.main;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.main.dao.INotificationSiteDao;
import com.torbelix.android.repo.main.models.NotificationSite;

import java.util.Date;
import java.util.List;

public class BrowserNotificationBridge extends ABridge<INotificationSiteDao> {

    private static final BrowserNotificationBridge instance = new BrowserNotificationBridge();

    static {
        // The callback swaps in the real DAO and triggers replay of the stub's queue.
        AppVM.onReposReady(() -> instance.swapDao(MainRepository.notificationSiteDao()));
    }

    private BrowserNotificationBridge() { }

    @Override
    protected INotificationSiteDao createStub() {
        return new BrowserNotificationDaoStub();
    }


    public static LiveData<List<NotificationSite>> loadSitesForZone(long zoneId, Date olderThan, int limit) {
        // Reads instance.dao on each call, so it targets the stub or the real DAO depending on
        // whether the swap has happened.
        return instance.dao.loadSitesForZone(zoneId, olderThan, limit);
    }

    public static void insertNotificationSite(NotificationSite site) {
        instance.dao.insertNotificationSite(site);
    }

    public static void transferSitesSync(long fromZone, long toZone) {
        // Before the swap this only queues transferSites, which runs during replay rather than
        // before this method returns.
        instance.dao.transferSites(fromZone, toZone);
    }

    public static void removeSitesFromZone(long fromZone) {
        instance.dao.removeSitesFromZone(fromZone);
    }

    private static class BrowserNotificationDaoStub extends DaoStub<INotificationSiteDao> implements INotificationSiteDao {
        @Override
        public LiveData<List<NotificationSite>> loadSitesForZone(long zoneId, Date olderThan, int limit) {
            // zoneId, olderThan and limit are captured now and used when the query is replayed
            // against the real DAO.
            return new MediatingFutureCallback<>((INotificationSiteDao dao) -> dao.loadSitesForZone(zoneId, olderThan, limit)).forCache(cache);
        }

        @Override
        public void insertNotificationSite(NotificationSite site) {
            cache.add(new CachedFuture<>(dao -> dao.insertNotificationSite(site)));
        }

        @Override
        public void transferSites(long fromZoneId, long toZoneId) {
            cache.add(new CachedFuture<>(dao -> dao.transferSites(fromZoneId, toZoneId)));
        }

        @Override
        public void removeSitesFromZone(long fromZoneId) {
            // Queued after any earlier inserts or transfers, so replay keeps the order of the
            // calls.
            cache.add(new CachedFuture<>(dao -> dao.removeSitesFromZone(fromZoneId)));
        }
    }

}
