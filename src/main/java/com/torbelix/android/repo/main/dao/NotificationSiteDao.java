/*
 * Adapts notification site writes to run on AppExecutor.syncThread(), so each call returns before
 * the database changes and the caller gets no completion signal. Subclasses supply the Internal
 * methods that do the actual insert, zone transfer and zone delete, plus the LiveData query for a
 * zone's sites.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.main.entities.NotificationSiteEntity;
import com.torbelix.android.repo.main.models.NotificationSite;
import com.torbelix.android.utils.AppExecutor;

import java.util.Date;
import java.util.List;

public abstract class NotificationSiteDao implements INotificationSiteDao {

    @Override
    public void insertNotificationSite(NotificationSite site) {
        // The stored creation time is the moment the task is built, with state byte 1, not any
        // time carried by the site model.
        AppExecutor.syncThread().execute(() -> insertNotificationSiteInternal(new NotificationSiteEntity(site.getId(), (byte) 1,
                new Date(), site.getZoneId(), site.getName(), site.getIcon(), site.getHost(), site.getToken())));
    }

    protected abstract void insertNotificationSiteInternal(NotificationSiteEntity notification);

    protected abstract void transferSitesInternal(long fromZoneId, long toZoneId);
    @Override
    public void transferSites(long fromZoneId, long toZoneId) {
        AppExecutor.syncThread().execute(() -> transferSitesInternal(fromZoneId, toZoneId));
    }

    protected abstract void removeSitesFromZoneInternal(long fromZoneId);
    @Override
    public void removeSitesFromZone(long fromZoneId) {
        AppExecutor.syncThread().execute(() -> removeSitesFromZoneInternal(fromZoneId));
    }

    @Override
    public abstract LiveData<List<NotificationSite>> loadSitesForZone(long zoneId, Date olderThanTimestamp, int limit);

}
