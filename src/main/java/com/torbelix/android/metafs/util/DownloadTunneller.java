package com.torbelix.android.metafs.util;

import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.mimic.IMimicManager;
import com.torbelix.android.mimic.IVaultManager;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.mimic.MimicState;

/**
 * This class helps initiating a download which might have Mimic enabled for the current Vault.
 * If VPN is enabled the download will be deferred on a connection error and finished as soon as the VPN is up.
 */
public class DownloadTunneller implements IMimicManager.MimicConnectionCallback {
    // <editor-fold desc=" Public classes "> ========================================================
    public interface IDownloader {
        void start(); // call when vpn is up
        void fail(); // call on failed while vpn down
        void onTunnelChanged(boolean up);
    }
    // </editor-fold>

    // <editor-fold desc=" Fields "> ================================================================
    private final long zoneId, locationId;
    private final boolean vpnOn;
    private final String logId;

    private IDownloader downloader;

    private enum State { IDLE, DEFERRED, RUNNING }
    private State downloaderState = State.IDLE;

    private boolean tunnelOpened;
    // </editor-fold>

    // <editor-fold desc=" Public methods "> ================================================
    public DownloadTunneller(long zoneId, long locationId, boolean vpnOn, String logId) {
        this.zoneId = zoneId;
        this.locationId = locationId;
        this.vpnOn = vpnOn;
        this.logId = logId;
    }

    /**
     * Keeps the downloader, then starts it at once when VPN is off or the tunnel already reports
     * connected. Otherwise it stays DEFERRED until onMimicStateChanged gets state 5.
     */
    public void start(IDownloader downloader) {
        this.downloader = downloader;
        if (vpnOn) {
            if (openTunnel()) {
                safeStart();
            } else {
                if (downloaderState == State.IDLE) {
                    downloaderState = State.DEFERRED; // wait for the tunnel to connect
                }
            }
        } else {
            safeStart();
        }
    }

    /**
     * Call once the download ends. Closing the tunnel also unregisters this callback, so no later
     * state change reaches the dropped downloader.
     */
    public void finished() {
        downloaderState = State.IDLE;
        downloader = null;
        if (vpnOn) {
            closeTunnel();
        }
    }


    /**
     * Call this when network reachability changes.
     * @param on TRUE if connected to some Network
     */
    public void networkChanged(boolean on) {
        // Without VPN no tunnel was opened, so reachability changes are ignored.
        if (!vpnOn) {
            return;
        }
        if (on) {
            if (downloaderState == State.DEFERRED) {
                // try to reconnect vpn; a tunnel already up reports no state change, so start now
                if (openTunnel()) {
                    safeStart();
                }
            }
        } else {
            // close tunnel
            closeTunnel();
        }
    }

    // </editor-fold>

    // <editor-fold desc=" Private methods "> ===============================================
    /**
     * @return TRUE if connection succeeds
     */
    private boolean openTunnel() {
        // Keeps the callback from being registered twice. A repeated call returns false without
        // looking at the tunnel state.
        if (tunnelOpened) return false;
        if (!NetworkInfoVM.isConnected()) return false;
        tunnelOpened = true;
        IVaultManager vaultManager = MimicManager.forVault(zoneId, locationId);
        vaultManager.hasNoConsumers();
        vaultManager.registerCallback(this);
        vaultManager.connect(locationId, 0);
        // The state is read straight after connect(). While connecting is still under way this
        // returns false, and the result arrives later through onMimicStateChanged.
        byte mimicState = vaultManager.getCurrentState(locationId);
        return MimicState.Helper.isConnected(mimicState);
    }

    private void closeTunnel() {
        if (!tunnelOpened) return;
        tunnelOpened = false;
        IVaultManager vaultManager = MimicManager.forVault(zoneId, locationId);
        vaultManager.unregisterCallback(this);
        vaultManager.disconnect(locationId);
        // The per-vault manager is torn down only when nothing else uses it, so other consumers
        // keep their tunnel.
        boolean hasNoConsumers = vaultManager.hasNoConsumers();
        if (hasNoConsumers) {
            MimicManager.tearDownForVault(zoneId, locationId);
        }
    }

    // </editor-fold>

    // <editor-fold desc=" MimicConnectionCallback overrides "> ======================================
    @Override
    public void onMimicStateChanged(long clientHash, byte mimicState) {
        // States 2 and 3 drop our share of the tunnel. A download still waiting is failed instead
        // of deferred further.
        if (mimicState == MimicState.DISCONNECTING || mimicState == MimicState.DISCONNECTED) {
            // make sure vpn does not stay up because of us
            closeTunnel();
            if (downloaderState == State.DEFERRED) {
                // no need to defer any longer
                downloader.fail();
            }
        } else if (mimicState == MimicState.CONNECTED) {
            // tunnel connected so the downloader can start
            safeStart();
        }
        // Runs after the branches above, so a download just started by state 5 is told in the same
        // call that the tunnel is up.
        if (downloaderState == State.RUNNING) {
            downloader.onTunnelChanged(mimicState == MimicState.CONNECTED);
        }
    }
    // </editor-fold>

    private void safeStart() {
        // The downloader's start() runs at most once until finished() resets the state to IDLE.
        if (downloaderState == State.RUNNING) return;
        downloaderState = State.RUNNING;
        downloader.start();
    }
}
