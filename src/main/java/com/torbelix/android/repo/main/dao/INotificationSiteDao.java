/*
 * Contract for storing notification sites per zone and for moving or removing them by zone id.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.main.models.NotificationSite;

import java.util.Date;
import java.util.List;

public interface INotificationSiteDao extends IMainDao {

    void insertNotificationSite(NotificationSite site);

    LiveData<List<NotificationSite>> loadSitesForZone(long zoneId, Date since, int limit);

    /**
     * Moves sites from the zone with sourceId to the one with targetId.
     */
    void transferSites(long sourceId, long targetId);

    void removeSitesFromZone(long zoneId);
}
