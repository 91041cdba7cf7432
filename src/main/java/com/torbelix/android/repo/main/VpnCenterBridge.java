/*
 * Gives static access to VPN center data (locations, mimic setups and DNS entries) through
 * whichever IVpnCenterDao the bridge holds, and tracks whether the VPN center has been
 * initialized. A static block passes MainRepository.vpnCenterDao to swapDao once AppVM reports the
 * repositories ready. Before that, the nested stub answers reads with zero, null or cache-backed
 * LiveData and records writes in cache. The initialized state lives in the vpncenter-inited
 * preference and the inited LiveData, both written only through setInited, while inited(Context)
 * builds a separate live condition from the VPN center repository and the default zone.
 */
package com.torbelix.android.repo.main;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.preference.PreferenceManager;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.main.dao.IVpnCenterDao;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.MimicSetup;
import com.torbelix.android.repo.main.models.VpnCenterResponse;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.livedata.ConditionMergerLiveData;

import java.util.Arrays;
import java.util.List;

public final class VpnCenterBridge extends ABridge<IVpnCenterDao> {

    private static final VpnCenterBridge instance = new VpnCenterBridge();

    /**
     * Mirror of the stored flag for observers; setInited posts to it alongside each preference
     * write.
     */
    private static MutableLiveData<Boolean> inited = new MutableLiveData<>();

    static {
        AppVM.onReposReady(() -> instance.swapDao(MainRepository.vpnCenterDao()));
    }

    private VpnCenterBridge() {}

    @Override
    protected IVpnCenterDao createStub() {
        return new VpnCenterDaoStub();
    }

    /**
     * Reads only the stored preference, defaulting to false, and ignores the live conditions built
     * by inited.
     */
    public static boolean isInited(@NonNull final Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("vpncenter-inited", false);
    }

    /**
     * Combines two sources in a ConditionMergerLiveData: the VPN center repository's initialized
     * flow converted to LiveData, and a flag that is true only when the default zone exists and is
     * remote. Each new default zone value produces a fresh one-value LiveData, so a null zone
     * yields false rather than no value at all.
     */
    public static ConditionMergerLiveData inited(@NonNull final Context context) {
        return new ConditionMergerLiveData(Arrays.asList(
                androidx.lifecycle.FlowLiveDataConversions.asLiveData(com.torbelix.android.vpn.vpncenter.VpnCenterEntryPointKt.retrieveVpnCenterRepository(context).getInitialized()),
                Transformations.switchMap(ZoneBridge.loadDefaultZone(), defaultZone -> {
                    MutableLiveData<Boolean> data = new MutableLiveData<>();
                    data.setValue(defaultZone != null && defaultZone.isRemote());
                    return data;
                })
        ));
    }

    public static void markInited(@NonNull final Context context) {
        // The flag is stored true only for a non-null, non-empty list; while the stub is installed
        // getRemoteLocations returns null, so calling this early stores false.
        List<Location> remoteLocations = getRemoteLocations();
        setInited(context, remoteLocations != null && !remoteLocations.isEmpty());
    }

    public static void reset(@NonNull final Context context) {
        setInited(context, false);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously, while
     * postValue reaches inited later on the main thread, so isInited may see the new value before
     * observers do.
     */
    private static void setInited(@NonNull final Context context, boolean initialized) {
        inited.postValue(initialized);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean("vpncenter-inited", initialized).apply();
    }

    public static int[] insertVpnCenterResponse(final VpnCenterResponse centerResponse) {
        return instance.dao.insertVpnCenterResponse(centerResponse);
    }

    /**
     * Follows the dw.location_id preference: each new id switches to that location's LiveData, and
     * a null id switches to a LiveData holding null, so observers learn the location was cleared
     * instead of keeping the old one.
     */
    public static LiveData<Location> loadDWLocation() {
        return Transformations.switchMap(Prefs.loadLong("dw.location_id"), dwLocationId -> {
            if (dwLocationId != null) return loadLocation(dwLocationId);
            MutableLiveData<Location> data = new MutableLiveData<>();
            data.setValue(null);
            return data;
        });
    }

    public static int countLocations() {
        return instance.dao.countLocations();
    }

    public static int countActiveLocations() {
        return instance.dao.countActiveLocations();
    }

    public static long getFirstLocationId() {
        return instance.dao.getFirstLocationId();
    }

    public static LiveData<Location> loadLocation(long id) {
        return instance.dao.loadLocation(id);
    }

    public static Location getLocation(long id) {
        return instance.dao.getLocation(id);
    }

    public static DataSource.Factory<Integer, Location> loadRemoteLocationsPaged() {
        return instance.dao.loadRemoteLocationsPaged();
    }

    public static LiveData<List<Location>> loadRemoteLocations() {
        return instance.dao.loadRemoteLocations();
    }

    public static List<Location> getRemoteLocations() {
        return instance.dao.getRemoteLocations();
    }

    public static void activateLocation(long id, boolean activate) {
        instance.dao.activateLocation(id, activate);
    }

    public static LiveData<MimicSetup> loadMimic(long id) {
        return instance.dao.loadMimic(id);
    }

    public static LiveData<MimicSetup> loadMimic(long id, long dnsId) {
        return instance.dao.loadMimic(id, dnsId);
    }

    public static MimicSetup getMimic(long id) {
        return instance.dao.getMimic(id);
    }

    public static MimicSetup getMimic(long id, long dnsId) {
        return instance.dao.getMimic(id, dnsId);
    }

    /**
     * Takes the raw address bytes and forwards them unchanged.
     */
    public static long getFittingMimicId(final byte[] ip) {
        return instance.dao.getFittingMimicId(ip);
    }

    public static MimicSetup getFirstMimic(long locationId, long dnsId) {
        return instance.dao.getFirstMimic(locationId, dnsId);
    }

    public static LiveData<Dns> loadDns(long id) {
        return instance.dao.loadDns(id);
    }

    public static Dns getDns(long id) {
        return instance.dao.getDns(id);
    }

    public static LiveData<List<Dns>> loadDnses() {
        return instance.dao.loadDnses();
    }

    public static List<Dns> getDnses() {
        return instance.dao.getDnses();
    }

    public static LiveData<List<Dns>> loadCustomDnses() {
        return instance.dao.loadCustomDnses();
    }

    public static void insertCustomDns(Dns dns) {
        instance.dao.insertCustomDns(dns);
    }

    public static void deleteDns(long dnsId) {
        instance.dao.deleteDns(dnsId);
    }

    /**
     * Works like the MetaFs stub: LiveData loads other than loadCustomDnses go through
     * MediatingFutureCallback and cache, writes are queued, and synchronous getters and the paged
     * factory return 0 or null.
     */
    private static class VpnCenterDaoStub extends DaoStub<IVpnCenterDao> implements IVpnCenterDao {

        @Override
        public int[] insertVpnCenterResponse(VpnCenterResponse centerResponse) {
            // The replay is wrapped in AppVM.runInTransaction; a three-element array of zeros is
            // returned at once because no ids exist until the queued insert runs.
            cache.add(new CachedFuture<>(dao ->
                    AppVM.runInTransaction(false, true, () -> dao.insertVpnCenterResponse(centerResponse))));
            int[] ids = new int[3];
            Arrays.fill(ids, 0);
            return ids;
        }

        @Override
        public int countLocations() {
            return 0;
        }

        @Override
        public int countActiveLocations() {
            return 0;
        }

        @Override
        public long getFirstLocationId() {
            return 0;
        }

        @Override
        public LiveData<Location> loadLocation(long id) {
            return new MediatingFutureCallback<>((IVpnCenterDao dao) -> dao.loadLocation(id)).forCache(cache);
        }

        @Override
        public Location getLocation(long id) {
            return null;
        }

        /**
         * Returns null, so paging callers must handle a missing factory while the stub is
         * installed.
         */
        @Override
        public DataSource.Factory<Integer, Location> loadRemoteLocationsPaged() {
            return null;
        }

        @Override
        public LiveData<List<Location>> loadRemoteLocations() {
            return new MediatingFutureCallback<>(IVpnCenterDao::loadRemoteLocations).forCache(cache);
        }

        /**
         * Returns null rather than an empty list, which markInited treats as no remote locations.
         */
        @Override
        public List<Location> getRemoteLocations() {
            return null;
        }

        @Override
        public void activateLocation(long id, boolean activate) {
            cache.add(new CachedFuture<>(dao -> dao.activateLocation(id, activate)));
        }

        @Override
        public LiveData<MimicSetup> loadMimic(long id) {
            return new MediatingFutureCallback<>((IVpnCenterDao dao) -> dao.loadMimic(id)).forCache(cache);
        }

        @Override
        public LiveData<MimicSetup> loadMimic(long id, long dnsId) {
            return new MediatingFutureCallback<>((IVpnCenterDao dao) -> dao.loadMimic(id, dnsId)).forCache(cache);
        }

        @Override
        public MimicSetup getMimic(long id) {
            return null;
        }

        @Override
        public MimicSetup getMimic(long id, long dnsId) {
            return null;
        }

        @Override
        public long getFittingMimicId(byte[] ipAddress) {
            return 0;
        }

        @Override
        public MimicSetup getFirstMimic(long locationId, long dnsId) {
            return null;
        }

        @Override
        public LiveData<Dns> loadDns(long id) {
            return new MediatingFutureCallback<>((IVpnCenterDao dao) -> dao.loadDns(id)).forCache(cache);
        }

        @Override
        public Dns getDns(long id) {
            return null;
        }

        @Override
        public LiveData<List<Dns>> loadDnses() {
            return new MediatingFutureCallback<>(IVpnCenterDao::loadDnses).forCache(cache);
        }

        @Override
        public List<Dns> getDnses() {
            return null;
        }

        /**
         * Unlike the other load methods, this returns null instead of a mediated LiveData, so
         * observers must check before subscribing.
         */
        @Override
        public LiveData<List<Dns>> loadCustomDnses() {
            return null;
        }

        @Override
        public void insertCustomDns(Dns dns) {
            // Custom DNS inserts and deletes are recorded in cache with their argument captured.
            cache.add(new CachedFuture<>(dao -> dao.insertCustomDns(dns)));
        }

        @Override
        public void deleteDns(long dnsId) {
            cache.add(new CachedFuture<>(dao -> dao.deleteDns(dnsId)));
        }

    }

}
