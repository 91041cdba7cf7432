/*
 * Tracks whether a browser zone is connected and may browse, and tells one attached listener when
 * either flag flips. Its inputs are the zone given to setZone, the device network state from
 * NetworkInfoVM and VPN state changes from ZoneMimicManager, and each of them runs update, which
 * recomputes both flags from the zone's VPN setting. Setting a zone also installs a host resolver
 * delegate for that zone's DNS in the shared TentaHostResolver and in the browser MimicManager.
 * The constructor registers the observers and onCleared removes them.
 */
package com.torbelix.android.logic.browser;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.VpnFeatureManager;

import javax.inject.Inject;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.logic.HostResolverDelegate;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.mimic.IMimicManager;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.mimic.SimpleVPNState;
import com.torbelix.android.mimic.ZoneMimicManager;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.net.TentaHostResolver;

public class BrowserConnection extends ViewModel implements IMimicManager.MimicConnectionCallback {
    private static final String TAG = "blife";
    private ZoneModel zone;
    private boolean connected;
    private boolean browsingPermitted;
    private boolean networkConnected;
    /**
     * Kept as a field so that onCleared removes the same observer instance the constructor
     * registered.
     */
    private final Observer<Boolean> networkObserver = online -> BrowserConnection.this.onNetworkChanged(online);
    private Listener listener;
    private HostResolverDelegate hostResolverDelegate;

    private BrowserConnection() {
        networkConnected = NetworkInfoVM.isConnected();
        NetworkInfoVM.isConnectedLiveData().observeForever(networkObserver);
        ZoneMimicManager.registerCallback(this);
    }

    /**
     * The Hilt view-model entry. It watches the same network, VPN and DNS sources as the instances
     * of Factory.
     */
    @Inject
    BrowserConnection(VpnFeatureManager vpnFeatureManager, PrefPropsRepository prefPropsRepository) {
        this();
    }

    @Override
    protected void onCleared() {
        NetworkInfoVM.isConnectedLiveData().removeObserver(networkObserver);
        ZoneMimicManager.unregisterCallback(this);
    }

    public void setZone(ZoneModel zone) {
        ZoneModel oldZone = this.zone;
        // Only a change in id, location, VPN switch or DNS id counts, so an equal zone causes no
        // resolver rebuild and no notification. Once a zone is set, the argument must be non-null
        // because its getters are read.
        if (oldZone == null || oldZone.getId() != zone.getId() || oldZone.getLocationId() != zone.getLocationId() || oldZone.isVpnOn() != zone.isVpnOn() || oldZone.getDnsId() != zone.getDnsId()) {
            this.zone = zone;
            setupHostResolver();
            update("setZone");
        }
    }

    public void attach(Listener listener) {
        this.listener = listener;
    }

    public void detach(Listener listener) {
        // Clears the single listener whatever argument is passed.
        this.listener = null;
    }

    private void onNetworkChanged(boolean networkConnected) {
        this.networkConnected = networkConnected;
        update("networkChanged");
    }

    @Override
    public void onMimicStateChanged(long locationId, byte mimicState) {
        update("vpnStateChanged");
    }

    private void update(String reason) {
        byte state = getVpnState();
        // 3 is the connected VPN state
        boolean vpn = state == SimpleVPNState.CONNECTED;
        // With a VPN zone, both flags are true when the VPN is connected and false otherwise. A
        // non-VPN zone is always permitted, and its connected flag follows the network. With no
        // zone, both are false.
        boolean newConnection = zone != null && (zone.isVpnOn() ? vpn : networkConnected);
        boolean newBrowsingPermitted = zone != null && (!zone.isVpnOn() || vpn);
        // The listener fires only when a flag actually changes.
        if (connected != newConnection || browsingPermitted != newBrowsingPermitted) {
            connected = newConnection;
            browsingPermitted = newBrowsingPermitted;
            fireChanged();
        }
    }

    private byte getVpnState() {
        // Any failure to read the state counts as not connected, which blocks browsing in a VPN
        // zone.
        try {
            return zone == null ? SimpleVPNState.NOTCONNECTED : SimpleVPNState.Companion.fromMimicState(MimicManager.forBrowser().getCurrentState(zone));
        } catch (Exception e) {
            return SimpleVPNState.NOTCONNECTED;
        }
    }

    public void fireChanged() {
        if (listener != null) {
            listener.onBrowserConnectionChanged();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isBrowsingPermitted() {
        return browsingPermitted;
    }

    private void setupHostResolver() {
        if (zone == null) return;
        long dnsId = zone.getDnsId();
        // The delegate is rebuilt only when none exists or the current one does not match this
        // zone id and DNS id, so unchanged settings keep the installed resolver.
        if (this.hostResolverDelegate == null || !this.hostResolverDelegate.matches(zone.getId(), dnsId)) {
            Dns dns = VpnCenterBridge.getDns(dnsId);
            this.hostResolverDelegate = new HostResolverDelegate(zone.getId(), dns);
            TentaHostResolver.getInstance().setDelegate(hostResolverDelegate);
            MimicManager.forBrowser().setDnsConfig(dns);
        }
    }

    public boolean hasHostResolver() {
        return this.hostResolverDelegate != null;
    }

    public HostResolverDelegate getHostResolver() {
        return this.hostResolverDelegate;
    }

    public interface Listener {
        void onBrowserConnectionChanged();
    }

    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds through the private constructor, so instances made by the factory register
            // the same observers.
            return (T) new BrowserConnection();
        }
    }
}
