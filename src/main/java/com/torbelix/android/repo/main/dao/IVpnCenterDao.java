/*
 * Contract for the VPN center store. One call writes a whole response, and the rest read
 * locations, DNS entries and mimic setups, either as LiveData or synchronously, with a few writes
 * for activation and custom DNS.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.MimicSetup;
import com.torbelix.android.repo.main.models.VpnCenterResponse;

import java.util.List;

public interface IVpnCenterDao extends IMainDao {

    /**
     * Stores a whole response in one call and returns an int array.
     */
    int[] insertVpnCenterResponse(VpnCenterResponse response);

    int countLocations();

    int countActiveLocations();

    LiveData<Location> loadLocation(long id);

    /* warning: synchronous */
    Location getLocation(long id);

    /**
     * Synchronous; returns a single id rather than a model.
     */
    long getFirstLocationId();

    LiveData<List<Location>> loadRemoteLocations();

    /**
     * Paged form of loadRemoteLocations for the paging library: the factory creates DataSources
     * keyed by Integer.
     */
    DataSource.Factory<Integer, Location> loadRemoteLocationsPaged();

    /* warning: synchronous */
    List<Location> getRemoteLocations();

    LiveData<List<Dns>> loadDnses();

    List<Dns> getDnses();

    LiveData<List<Dns>> loadCustomDnses();

    LiveData<Dns> loadDns(long id);

    /* warning: synchronous */
    Dns getDns(long id);

    LiveData<MimicSetup> loadMimic(long id);

    /**
     * A mimic setup can be found by its own id or by a location and zone id pair.
     */
    LiveData<MimicSetup> loadMimic(long locationId, long zoneId);

    /* warning: synchronous */
    MimicSetup getMimic(long id);

    /* warning: synchronous */
    MimicSetup getMimic(long locationId, long zoneId);

    /* warning: synchronous */
    MimicSetup getFirstMimic(long locationId, long zoneId);

    /* warning: synchronous */
    long getFittingMimicId(byte[] ipv6);

    void activateLocation(long zoneId, boolean on);

    void insertCustomDns(Dns dns);

    void deleteDns(long id);
}
