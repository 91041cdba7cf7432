/*
 * Fetches VPN center data for an api code, stores it, and starts frisky pings whose results go to
 * FastestManager. reloadVpnCenter runs safeReload on the network IO executor, which skips the
 * reload while any sync-tagged WorkManager job is running or blocked; VpnSyncJob's workers call
 * reload directly. reload loads the response and, on success, may count active locations, runs the
 * test-node hook, persists DNS, location and mimic data in a transaction, updates the certificate
 * authority, and then pings. Any exception ends the reload with false.
 */
package com.torbelix.android.jobs;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torbelix.android.grpc.vpncenter.VpnCenterSync;
import com.torbelix.android.mimic.VPNConfig;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.entities.FriskedMimic;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.VpnCenterResponse;
import com.torbelix.android.utils.AppExecutor;

import frisky.Frisky;
import frisky.PingList;

import java.net.InetAddress;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("deprecation")
public class VpnSync implements NetworkConstants {

    /**
     * Tag shared by the VPN center sync work requests
     */
    static final String SYNC_TAG = "sync-vpn-center";

    /**
     * Passed to PingList.execute in milliseconds, together with the flag to wait for all targets.
     */
    private static final int FRISKY_TIMEOUT_MILLIS = 5000;
    private static final boolean FRISKY_WAIT_FOR_ALL = true;

    private VpnSync() {
    }

    static VpnSync create() {
        return new VpnSync();
    }

    public static void reloadVpnCenter(final int api) {
        AppExecutor.networkIO().execute(() -> new VpnSync().safeReload(api));
    }

    /**
     * Blocks the calling thread on the WorkManager query. Only RUNNING or BLOCKED work stops the
     * reload; ENQUEUED or finished work does not. A failed query also counts as not allowed.
     */
    private boolean mayExecute() {
        boolean allowed = true;
        try {
            final List<WorkInfo> list = WorkManager.getInstance().getWorkInfosByTag(SYNC_TAG).get();
            for (WorkInfo info : list) {
                if (info.getState() == WorkInfo.State.RUNNING || info.getState() == WorkInfo.State.BLOCKED) {
                    allowed = false;
                    break;
                }
            }
        } catch (Exception e) {
            allowed = false;
        }
        return allowed;
    }

    private void safeReload(final int api) {
        if (this.mayExecute()) {
            this.reload(api);
        }
    }

    /**
     * Returns true only for a non-null, successful response whose persist and ping steps do not
     * throw. An exception from the ping step still returns false even though the data was already
     * saved.
     */
    @SuppressWarnings("deprecation")
    boolean reload(final int api) {

        try {
            VpnCenterResponse response = this.loadData(api);
            if (response != null && response.success) {

                // Counting active locations happens only for api 4369 and only when the response
                // has at least one location.
                if (api == 4369 && response.locations != null && !response.locations.isEmpty()) {
                    VpnCenterBridge.countActiveLocations();
                }

                this.appendTestNodes(response);
                this.persistData(response);
                this.executeFrisky(response);
                return true;
            }
        } catch (Exception e) {
            //Do nothing, we'll try again later
        }
        return false;
    }

    private VpnCenterResponse loadData(final int api) {
        return new VpnCenterSync().load(api);
    }

    private void persistData(final VpnCenterResponse vpnDataBody) {
        try {
            // The transaction runs only if at least one of DNS entries, locations or mimics is
            // present. The certificate authority is handled on its own and only when it is not
            // blank.
            if (vpnDataBody.hasDnses() || vpnDataBody.hasLocations() || vpnDataBody.hasMimics()) {
                AppVM.runInTransaction(false, true,
                        () -> VpnCenterBridge.insertVpnCenterResponse(vpnDataBody));
            }
            if (StringUtils.isNotBlank(vpnDataBody.ca)) {
                VPNConfig.updateCertAuthority(vpnDataBody.ca);
            }
        } catch (Exception ce) {
            throw ce;
        }
    }

    /**
     * Hook for appending test nodes to the response; currently adds nothing.
     */
    private void appendTestNodes(final VpnCenterResponse response) throws Exception {
        if (response.locations == null || response.mimics != null) {
            return;
        }
    }

    /**
     * clearFrisky runs only once a ping list exists, so results from earlier pings survive a
     * response that lacks locations or mimics.
     */
    private void executeFrisky(final VpnCenterResponse centerResponse) {
        //Minimal check if there is no data in the response
        if (centerResponse.locations == null) {
            return;
        }
        PingList pings = this.addFriskyTargets(centerResponse);
        if (pings == null) {
            return;
        }
        FastestManager.clearFrisky();
        pings.execute(FRISKY_TIMEOUT_MILLIS, FRISKY_WAIT_FOR_ALL);
    }

    /**
     * Returns null when either list is missing. If every mimic has frisky port 0, it returns an
     * empty list, which still clears old results and runs with no targets.
     */
    private PingList addFriskyTargets(final VpnCenterResponse centerResponse) {

        //both locations and mimics are needed
        if (centerResponse.locations == null || centerResponse.mimics == null) {
            return null;
        }

        PingList pings = Frisky.newPingList();

        //every mimic with a frisky port becomes a tcp ping target
        for (FriskedMimic m : centerResponse.mimics) {
            if (m.getFriskyPort() == 0) {
                continue;
            }

            // The location id is the ping prefix and the protocol code is always 1, so every
            // target is TCP. IP version 4 maps to code 1 and anything else to 2; an IPv4 mimic
            // gets the query "tcp4".
            addFriskyTarget(pings, m.getLocationId(),
                    m.getIpAddress().toAddr().getHostAddress(),
                    m.getFriskyPort(),
                    1,
                    m.getIpVersion() == 4 ? 1 : 2,
                    m.getFriskyWeight());
        }
        return pings;
    }

    private void addFriskyTarget(final PingList friskyList, long prefix, String host,
                                 int port, int protocol, int ipVersion, double weight) {
        // Builds the query from the two codes: protocol 1 gives "tcp", and anything else "udp";
        // ipVersion 1 gives "4", and anything else "6". Each result is passed to
        // FastestManager.onQueryResult.
        friskyList.add(prefix, host, port,
                // protocol: "tcp" or "udp"
                // query: "4" or "6"
                (protocol == 1 ? "tcp" : "udp") + (ipVersion == 1 ? "4" : "6"),
                weight, FastestManager::onQueryResult);
    }

    /**
     * Describes one ping target; its mimic id is resolved through VpnCenterBridge lookups when it
     * is built.
     */
    static final class SpeedItem {
        final long locationId, mimicId;
        final InetAddress ip;
        final int port;
        final int protocol;
        final int ipVersion;

        SpeedItem(final long locationId, final InetAddress ip, final int port, final int protocol, final int ipVersion) {
            this.locationId = locationId;
            this.ip = ip;
            this.port = port;
            this.protocol = protocol;
            this.ipVersion = ipVersion;
            //mimic matching the location and address
            this.mimicId = getFittingMimicId(VpnCenterBridge.getLocation(locationId), ip, protocol);
        }

        /**
         * Returns 0 when the location is unknown or the protocol code is not 1. Otherwise it
         * matches a mimic by the raw address bytes, 4 for IPv4 or 16 for IPv6.
         */
        private static long getFittingMimicId(final Location loc, final InetAddress ip, final int prot) {
            if (loc == null || prot != 1) {
                return 0L;
            }
            return VpnCenterBridge.getFittingMimicId(ip.getAddress());
        }
    }
}
