/*
 * Keeps the browser's mimic VPN connection in line with the active zone, shows connection state
 * and traffic in a notification, and relays mimic events to statically registered callbacks. init
 * must run before getInstance, setZone or reset, because those use the static instance. The
 * manager listens to mimic and network events only while the process lifecycle is started, and it
 * hides the notification on stop. setZone compares the old and new zone to decide whether to
 * connect or disconnect. Connection drops and network changes go through
 * checkReopenMimicConnection, whose mimicReconnecting flag limits repeated reconnect attempts.
 */
package com.torbelix.android.mimic;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.logic.system.MimicNotification;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.main.models.ZoneSecurityPreset;
import com.torbelix.xwalk.refactor.XWalkView;

import java.util.ArrayList;
import java.util.List;

public class ZoneMimicManager implements DefaultLifecycleObserver, IMimicManager.MimicConnectionCallback, NetworkInfoVM.NetworkListener{
    private static final String TAG = "zmimic";

    private static ZoneMimicManager instance;
    /**
     * Shared static list; registerCallback keeps entries unique.
     */
    private static final List<IMimicManager.MimicConnectionCallback> callbacks = new ArrayList<>();

    private final Application context;
    private final MimicNotification mimicNotification;
    /**
     * True while a reconnect started by checkReopenMimicConnection is pending. It is cleared once
     * the state reaches connecting or connected, or at the next check.
     */
    private boolean mimicReconnecting;
    private Zone activeZone;

    private ZoneMimicManager(final Application context, final LifecycleOwner lifecycleOwner){
        // Starts as an empty zone with the VPN off, so the first zone set with the VPN on counts
        // as connecting.
        this.activeZone = newEmptyZone();
        this.context = context;
        this.mimicNotification = new MimicNotification((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Registering with the lifecycle drives onStart and onStop, which add and remove the
        // listeners.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public static void init(@NonNull final Application appContext){
        instance = new ZoneMimicManager(appContext, ProcessLifecycleOwner.get());
    }

    /** The instance that init set up (VpnModule hands it to Hilt). */
    public static ZoneMimicManager getInstance(){
        return instance;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner){
        MimicManager.forBrowser().registerCallback(this);
        NetworkInfoVM.registerNetworkListener(this);

        // Refreshes the notification with the current state when the process comes to the
        // foreground.
        mimicNotification.updateState(context, activeZone, MimicManager.forBrowser().getCurrentState(activeZone));
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner){
        MimicManager.forBrowser().unregisterCallback(this);
        NetworkInfoVM.unregisterNetworkListener(this);

        mimicNotification.hide();
    }

    public static void setZone(@NonNull final Zone zone){
        // Requires init first; instance is null until then.
        instance.setZoneInternal(zone);
    }

    public static void reset(){
        instance.setZoneInternal(newEmptyZone());
    }

    private void setZoneInternal(@NonNull final Zone newZone){
        if(newZone == null){
            return;
        }

        // A reconnect is needed when the VPN stays on but the location, its DNS or its active flag
        // changes, or when the old location's tunnel is no longer alive.
        final boolean isReconnecting =
                (activeZone.isVpnOn() && newZone.isVpnOn()) && (
                        activeZone.getLocationId() != newZone.getLocationId() ||
                                activeZone.getDnsId() != newZone.getDnsId() ||
                                activeZone.isLocationActive() != newZone.isLocationActive() ||
                                !MimicManager.forBrowser().isAlive(activeZone.getLocationId())
                );
        // Old off and new on connects only. Old on and new off disconnects only. Both on with a
        // different location id reconnects, which sets both flags.
        final boolean isConnecting =
                isReconnecting || (!activeZone.isVpnOn() && newZone.isVpnOn());
        final boolean isDisconnecting =
                isReconnecting || (activeZone.isVpnOn() && !newZone.isVpnOn());

        if(isDisconnecting){
            activeZone = new Zone(// copy of the active zone with the VPN turned off
                    activeZone.getId(),
                    activeZone.getName(),
                    false,
                    activeZone.isDoNotTrack(),
                    activeZone.isDeleteTabs(),
                    activeZone.isAdBlock(),
                    activeZone.getSearchEngineId(),
                    activeZone.getDnsId(),
                    activeZone.getPresetId(),
                    activeZone.isLocationActive(),
                    activeZone.getLocationId(),
                    activeZone.getCountry(),
                    activeZone.getCountryShort(),
                    activeZone.getCity(),
                    activeZone.getFlag(),
                    activeZone.getTabCount()
            );
            // During a reconnect only connect is issued, for the new location. An explicit
            // disconnect happens only when the VPN turns off.
            if(!isConnecting){
                MimicManager.forBrowser().disconnect(activeZone.getLocationId());
            }
        }
        // The new zone always becomes the active zone, even when the VPN state does not change.
        if(isConnecting){
            MimicManager.forBrowser().connect(newZone.getLocationId(), newZone.getDnsId());
        }
        activeZone = newZone;
    }

    private static Zone newEmptyZone(){
        return new Zone(0, "", false, false, false, false, 0, 0, ZoneSecurityPreset.CUSTOM.id, false, 0, "", "", "", "", 0);
    }

    @Override
    public void onMimicStateChanged(final long locationId, final byte state){
        // Browser connectivity is forced only while the active zone uses the VPN.
        if(activeZone.isVpnOn()){
            XWalkView.forceConnectivityState(MimicState.Helper.isConnected(state));
        }

        // Reaching connecting or connected ends any pending reconnect attempt.
        if(MimicState.Helper.isConnectedOrConnecting(state)){
            mimicReconnecting = false;
        }else if(state == MimicState.DISCONNECTING || state == MimicState.DISCONNECTED){
            // A dropped or dropping connection may trigger a reopen.
            checkReopenMimicConnection(activeZone, NetworkInfoVM.isConnected(), state, "mimicchange");
        }

        mimicNotification.updateState(context, activeZone, state);
        // Callbacks get every state after the notification has been updated.
        for(IMimicManager.MimicConnectionCallback callback : callbacks){
            callback.onMimicStateChanged(locationId, state);
        }

        // CONNECTED is a full connection, DISCONNECTED is reported as not connected
        if(state == MimicState.CONNECTED || state == MimicState.DISCONNECTED){
            AnalyticsManager.record(IT.BVPN_STATECHANGED.create().add("location", locationId).add("connected", state == MimicState.CONNECTED));
        }
    }

    @Override
    public void onMimicStatsUpdated(final long locationId, final long bytesIn, final long bytesOut){
        mimicNotification.updateStats(context, activeZone, bytesIn, bytesOut);
        for(IMimicManager.MimicConnectionCallback callback : callbacks){
            callback.onMimicStatsUpdated(locationId, bytesIn, bytesOut);
        }
    }

    @Override
    public void onNetworkChanged(final boolean connected){
        final byte state = MimicManager.forBrowser().getCurrentState(activeZone);
        // When state is CONNECTED, reconnection depends on the actual network state. Otherwise only a
        // restored network triggers a reopen.
        if(state == MimicState.CONNECTED){
            checkReopenMimicConnection(activeZone, connected, state, "networkchange mimic on");
        }else if(connected){
            checkReopenMimicConnection(activeZone, true, state, "networkchange mimic off");
        }

        mimicNotification.updateState(context, activeZone, state);
    }

    private void checkReopenMimicConnection(
        @NonNull final Zone zone,
        final boolean networkConnected,
        final byte state,
        final String source
    ){

        // If a reconnect is already pending, this check clears the flag and does nothing else. For
        // example, a reconnect is started and DISCONNECTED then arrives: no new connect is made,
        // but a following check may try again.
        if(mimicReconnecting){
            mimicReconnecting = false;
            return;
        }

        if(networkConnected){
            // With the VPN on, the browser is told it has no connectivity until the mimic
            // connects. With the VPN off, connectivity is forced on.
            mimicReconnecting = zone.isVpnOn();
            XWalkView.forceConnectivityState(!mimicReconnecting);

            if(mimicReconnecting){
                MimicManager.forBrowser().connect(zone.getLocationId(), zone.getDnsId());
            }
        }else{
            XWalkView.forceConnectivityState(false);
            // After a network loss, only a connection that is up or coming up is torn down.
            if(zone.isVpnOn() && MimicState.Helper.isConnectedOrConnecting(state)){
                MimicManager.forBrowser().disconnect(zone.getLocationId());
            }
            mimicReconnecting = false;
        }
    }

    public static void registerCallback(@NonNull final IMimicManager.MimicConnectionCallback callback){
        if(!callbacks.contains(callback)){
            callbacks.add(callback);
        }
    }

    public static void unregisterCallback(@NonNull final IMimicManager.MimicConnectionCallback callback){
        // Removing a callback that was never registered leaves the list unchanged.
        callbacks.remove(callback);
    }
}
