package com.torbelix.android.jobs;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.MimicSetup;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.repo.props.Vpns;
import com.torbelix.android.utils.App;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.ChangesOnlyLiveData;
import com.torbelix.android.utils.livedata.SingleFireLiveData;
import com.torbelix.android.vpn.vpncenter.VpnSyncEntryPointKt;

import frisky.QueryReceiver;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Manager that collects the latency query results to determine the fastest mimic.
 * Once determined, it holds references to the fastest location and mimic.
 */

@SuppressWarnings("WeakerAccess")
public class FastestManager implements NetworkConstants {

    // <editor-fold desc="Static Initialization" defaultState="collapsed">

    private static final String PREF_FASTEST_LOC_ID = "tenta.vpn.fastest.locationid";
    private static final String PREF_FASTEST_MIMIC_ID = "tenta.vpn.fastest.mimicid";

    /**
     * Entries are only appended, in arrival order, and cleared by clearFrisky(). Lookups take the
     * first match, so earlier results win.
     */
    private static volatile ArrayList<VpnSync.SpeedItem> sortedLocations = new ArrayList<>();
    private static final Object listLock = new Object();
    private static final FastestManager instance = new FastestManager();

    public static FastestManager getInstance() {
        return instance;
    }

    // </editor-fold>

    // <editor-fold desc="Fields and Initialization (Private)" defaultState="collapsed">

    private long locationId;
    private long mimicId;
    private static LiveData<Long> fastestLocationId;

    public static LiveData<Long> getFastestLocationId() {
        // Each call wraps a new preference LiveData. It emits -1 when no fastest location is
        // stored.
        return new ChangesOnlyLiveData<>(Vpns.loadLong(PREF_FASTEST_LOC_ID, -1L), false);
    }

    /**
     * Ids of 0 or below are neither stored nor cached, so previous values remain. The zone update
     * below still receives newLocationId as given.
     */
    private void update(final long newLocationId, final long newMimicId) {
        /*
         * Update preference references.
         */

        if (newLocationId > 0L) {
            Vpns.set(PREF_FASTEST_LOC_ID, newLocationId);
            this.locationId = newLocationId;
        }

        if (newMimicId > 0L) {
            Vpns.set(PREF_FASTEST_MIMIC_ID, newMimicId);
            this.mimicId = newMimicId;
        }

        /*
         * Update the zones for the fastest location; free users get an extra update.
         */

        ZoneBridge.updateZonesForFastest(newLocationId, false);

        // The LiveData callbacks below are set up on the main thread.
        AppExecutor.mainThread().execute(() -> {
            ClientVM.isConfirmedPro().onFirst(isPro -> {
                // A null pro state does not count as free. Only a confirmed false triggers the
                // extra zone update.
                if (isPro != null && !isPro) {
                    /*
                     * User is free.
                     */

                    ZoneBridge.updateZonesForFastest(newLocationId, true);
                }
            });

            /*
             * Preset the dw location to the fastest one if not set yet.
             */

            new SingleFireLiveData<>(Prefs.loadLong("dw.location_id"))
                    .onFirst(v -> {
                        // An existing dw.location_id above 0 is never overwritten.
                        if (v == null || v <= 0) {
                            Prefs.set("dw.location_id", newLocationId);
                        }
                    });
        });
    }

    // </editor-fold>

    // <editor-fold desc="Public Methods" defaultState="collapsed">

    /**
     * Obtain the fastest location that can be used. This might be -1, if services failed to offer this info.
     *
     * @return fastest location id.
     */
    public long getLocationId() {
        // Reloads from preferences while the cache is 0 or below. A stored -1 is therefore re-read
        // on every call.
        if (locationId <= 0) {
            locationId = Vpns.getLong(PREF_FASTEST_LOC_ID, -1L);
        }

        return locationId;
    }

    /**
     * Obtain the fastest mimic id.
     * Will return -1 if no fastest mimic is known.
     *
     * @return fastest mimic id.
     */
    public long getMimicId() {
        if (mimicId <= 0) {
            mimicId = Vpns.getLong(PREF_FASTEST_MIMIC_ID, -1L);
        }

        return mimicId;
    }

    /**
     * Obtain the mimic complete entity, if existing.
     * This will call {@link #getMimicId()} internally.
     *
     * @return mimic fastest entity or null if not found.
     */
    public MimicSetup getMimic() {
        long id = getMimicId();
        return (id > 0L ? VpnCenterBridge.getMimic(id) : null);
    }

    // </editor-fold>

    //============================================================================================= Public Methods (Non-Static)

    // <editor-fold desc="Public Methods (Non-Static)" defaultState="collapsed">

    public void reset() {
        // Clears only the cache. Preferences and the measured list remain, so the getters reload
        // the stored ids.
        locationId = 0L;
        mimicId = 0L;
    }

    // </editor-fold>

    //============================================================================================ Public Utility (Static)

    // <editor-fold desc="Public Utility (Static)" defaultState="collapsed">

    /**
     * Check whether the provided location is marked as the fastest one.
     *
     * @param location location to check.
     * @return true if fastest, otherwise false.
     */
    public static boolean isFastest(final Location location) {
        // Uses the lazy load, so the stored id is read when the cache is empty.
        return (getInstance().getLocationId() == location.getId());
    }

    /**
     * Obtain the fastest location id if that has already been resolved, otherwise the id of the
     * first location.
     *
     * @return fastest or first location id.
     */
    @WorkerThread
    public static long getFastestOrFirstLocationId() {
        // A 0 or default-location field falls back to the first location from VpnCenterBridge.
        final long id = Math.max(getInstance().getLocationId(), 0L);
        //noinspection ConstantConditions
        return (id != 0 && id != Location.DEFAULT_LOCATION_ID ? id : VpnCenterBridge.getFirstLocationId());
    }

    public static long getFastestMimicId(final long locationId, final int protocol, final int ipVersion) {
        long fastest_mimic_id = 0L;

        synchronized (listLock) {
            for (int idx = 0, items = sortedLocations.size(); idx < items; idx++) {
                final VpnSync.SpeedItem item = sortedLocations.get(idx);
                // A locationId of -1 matches any location. protocol and ipVersion are bit masks:
                // -1 matches everything, and item protocol 1 with mask 3 gives 1 & 3 = 1, a match.
                // Returns 0 when nothing matches.
                if (((item.locationId == locationId) || (locationId == -1L)) && item.mimicId > 0 &&
                    (item.protocol & protocol) > 0 && (item.ipVersion & ipVersion) > 0) {
                    fastest_mimic_id = item.mimicId;
                    break;
                }
            }
        }

        return fastest_mimic_id;
    }

    @WorkerThread
    public static MimicSetup getFastestMimic(final long locationId, final long dnsId) {
        // The pings of the VPN sync (VpnSyncWorker) are ranked by the vpn FastestManager.
        long idx = VpnSyncEntryPointKt.retrieveFastestManager(App.instance).getFastestMimicId(locationId, -1, -1);
        // Passes -1 masks to accept any protocol and IP version, and uses the first mimic when
        // nothing measured matches.
        return (idx <= 0L ? VpnCenterBridge.getFirstMimic(locationId, dnsId) :
                VpnCenterBridge.getMimic(idx, dnsId));
    }

    // </editor-fold>

    //============================================================================================= Frisky Only

    // <editor-fold desc="Frisky Only Methods" defaultState="collapsed">

    static void clearFrisky() {
        synchronized (listLock) {
            sortedLocations.clear();
        }
    }

    static void onQueryResult(final QueryReceiver result) {
        // Results of 0 or below are discarded and never enter the list.
        if (result.getResult() <= 0L) {
            return;
        }

        /*
         * Parse the host into internet address for sorting.
         * Compute additional data based on protocol info.
         */

        try {
            VpnSync.SpeedItem item;

            synchronized (listLock) {
                // "tcp…" gives protocol 1, anything else 2. "…4" gives ipVersion 1, anything else
                // 2. So "tcp4" gives 1/1 and "udp6" gives 2/2. A host that cannot be resolved
                // drops the result.
                item = new VpnSync.SpeedItem(result.getLocationId(),
                                             InetAddress.getByName(result.getHost()),
                                             (int) result.getPort(),
                                             result.getProtocol().startsWith("tcp") ? 1 : 2,
                                             result.getProtocol().endsWith("4") ? 1 : 2);
                sortedLocations.add(item);
            }
        } catch (Exception exc) {
            return;
        }

        /*
         * If there is only one item, return it as the fastest.
         */

        final VpnSync.SpeedItem entry;
        synchronized (listLock) {
            entry = (sortedLocations.size() == 1 ? sortedLocations.get(0) : null);
        }

        if (entry != null) {
            // With a single entry, the lookup returns that entry's mimicId, or 0, which update()
            // then leaves unstored.
            getInstance().update(entry.locationId, getFastestMimicId(entry.locationId, entry.protocol, entry.ipVersion));
        }
    }

    // </editor-fold>
}
