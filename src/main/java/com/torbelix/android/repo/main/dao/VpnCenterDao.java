/*
 * Data access base for DNS servers, VPN locations and mimic setups that fixes the constants
 * callers would otherwise pass. A server response is stored by bulk-inserting each category it
 * has, and remote location queries always receive Location.DEFAULT_LOCATION_ID, mimic lookups a
 * fixed type of 6. The id 99 splits predefined DNS entries from custom ones: custom loads,
 * updates, new id assignment and deletes all test against it, and custom writes run on
 * AppExecutor.syncThread().
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.torbelix.android.repo.main.entities.DnsEntity;
import com.torbelix.android.repo.main.entities.LocationEntity;
import com.torbelix.android.repo.main.entities.MimicEntity;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.MimicSetup;
import com.torbelix.android.repo.main.models.VpnCenterResponse;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.HashUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class VpnCenterDao implements IVpnCenterDao {

    /**
     * Returns counts in the order DNS, locations, mimics, each the size of the id list its insert
     * returned; a category the response lacks stays 0, so 3 DNS entries, 2 locations and no mimics
     * give [3, 2, 0]. Runs on the calling thread.
     */
    @Override
    public int[] insertVpnCenterResponse(VpnCenterResponse vpnCenter) {
        int[] nums = new int[3];
        Arrays.fill(nums, 0);
        if (vpnCenter.hasDnses()) {
            nums[0] = insertDnsesInternal(vpnCenter.dnses).size();
        }
        if (vpnCenter.hasLocations()) {
            nums[1] = insertLocationsInternal(vpnCenter.locations).size();
        }
        if (vpnCenter.hasMimics()) {
            nums[2] = insertMimicInternal(vpnCenter.mimics).size();
        }
        return nums;
    }

    @Override
    public DataSource.Factory<Integer, Location> loadRemoteLocationsPaged() {
        // Each of the three remote location loaders passes Location.DEFAULT_LOCATION_ID as the
        // defaultId argument to its query.
        return loadAllRemotesPaged(Location.DEFAULT_LOCATION_ID);
    }

    @Override
    public LiveData<List<Location>> loadRemoteLocations() {
        return loadAllRemotes(Location.DEFAULT_LOCATION_ID);
    }

    @Override
    public List<Location> getRemoteLocations() {
        return this.getAllRemotes(Location.DEFAULT_LOCATION_ID);
    }

    @Override
    public void activateLocation(long id, boolean activate) {
        // true is stored as byte 1 and false as byte 0.
        activateLocationInternal(id, activate ? (byte) 1 : (byte) 0);
    }

    @Override
    public LiveData<MimicSetup> loadMimic(long mimicId) {
        // Both mimic overloads without a type fix the type argument at 6.
        return this.loadMimic(mimicId, 6L);
    }

    @Override
    public MimicSetup getMimic(long mimicId) {
        return this.getMimic(mimicId, 6L);
    }

    @Override
    public long getFittingMimicId(byte[] deviceIP) {
        // The IP bytes are turned into a hex string with HashUtils.encodeHex, so the lookup
        // receives text rather than bytes.
        return getFittingMimicIdInternal(HashUtils.encodeHex(deviceIP, false));
    }

    // Custom dnses have ids above the predefined range
    @Override
    public LiveData<List<Dns>> loadCustomDnses() {
        // 99 is passed as the largest predefined id.
        return getCustomDnsesInternal(99L);
    }

    @Override
    public void insertCustomDns(Dns dns) {
        AppExecutor.syncThread().execute(() -> {
            // An id above 99 marks an existing custom entry, which is updated with a fresh
            // creation date.
            if (dns.getId() > 99L) {
                updateDnsInternal(new DnsEntity(dns.getId(), (byte) 1, new Date(), dns.getName(),
                        dns.getIpv4_1(), dns.getIpv4_2(), dns.getIpv4_3(),
                        dns.getIpv6_1(), dns.getIpv6_2(), dns.getIpv6_3(),
                        dns.getHostname_1(), dns.getHostname_2(), dns.getHostname_3(), dns.isTlsEnabled()));
            } else {
                // A new custom id is one past the larger of the current maximum id and 99: with
                // predefined ids up to 12 and no custom rows it is 100; with custom rows up to 104
                // it is 105.
                long maxId = getMaxDnsId();
                maxId = Math.max(maxId, 99L) + 1L;
                // In this branch the id is at most 99, so the conditional always yields maxId.
                insertDnsInternal(dns.getId() > 99L ? dns.getId() : maxId, dns.getName(), dns.getIpv4_1(), dns.getIpv4_2(), dns.getIpv4_3(),
                        dns.getIpv6_1(), dns.getIpv6_2(), dns.getIpv6_3(),
                        dns.getHostname_1(), dns.getHostname_2(), dns.getHostname_3(), dns.isTlsEnabled(),
                        new Date());
            }
        });
    }

    @Override
    public void deleteDns(long customDnsId) {
        // Ids of 99 or below are ignored without any signal, so predefined entries are never
        // deleted through this method.
        if (customDnsId > 99L)
            AppExecutor.syncThread().execute(() -> deleteDnsInternal(customDnsId));
    }

    /**
     * Each insert returns a list of ids, and insertVpnCenterResponse reports only its size.
     */
    protected abstract List<Long> insertDnsesInternal(List<DnsEntity> dnsEntity);
    protected abstract List<Long> insertLocationsInternal(List<LocationEntity> locationEntity);
    protected abstract List<Long> insertMimicInternal(List<? extends MimicEntity> mimicEntities);

    protected abstract void updateDnsInternal(DnsEntity dnsEntity);
    protected abstract void insertDnsInternal(long id, String name, String ipv4_1, String ipv4_2, String ipv4_3, String ipv6_1, String ipv6_2, String ipv6_3, String hostname_1, String hostname_2, String hostname_3, boolean tlsEnabled, Date creationTimestamp);

    @Override
    public abstract Location getLocation(long id);

    @Override
    public abstract LiveData<Location> loadLocation(long id);

    protected abstract LiveData<List<Location>> loadAllRemotes(long defaultId);

    protected abstract DataSource.Factory<Integer, Location> loadAllRemotesPaged(long defaultId);
    protected abstract List<Location> getAllRemotes(long defaultId);


    @Override
    public abstract MimicSetup getMimic(long mimicId, long mimicType);
    @Override
    public abstract LiveData<MimicSetup> loadMimic(long mimicId, long mimicType);
    @Override
    public abstract MimicSetup getFirstMimic(long career, long careerPath);
    protected abstract long getFittingMimicIdInternal(String deviceIP);

    protected abstract int deactivateAllLocations();

    protected abstract void activateLocationInternal(long selected, byte active_true);

    protected abstract void deleteDnsInternal(long customDnsEntity);

    protected abstract LiveData<List<Dns>> getCustomDnsesInternal(long maxPredefinedDnsId);

    @Override
    public abstract LiveData<List<Dns>> loadDnses();
    @Override
    public abstract LiveData<Dns> loadDns(long id);
    @Override
    public abstract List<Dns> getDnses();
    @Override
    public abstract Dns getDns(long id);
    /**
     * Read by insertCustomDns to choose the next custom id.
     */
    protected abstract long getMaxDnsId();
    @Override
    public abstract int countLocations();
    @Override
    public abstract int countActiveLocations();
    @Override
    public abstract long getFirstLocationId();
}
