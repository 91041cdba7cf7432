/*
 * Starts the VPN centre, waits until its repository is initialized, then sets zones through
 * ZoneMimicManager. It reads each location's tunnel state from MimicManager.forBrowser(). A
 * callback records every reported change as "locationId:state". Turning the zone's VPN on and then
 * off for location 12 must connect and then disconnect. Turning it on for location 11 must report
 * a disconnect and never a connect.
 */
package com.torbelix.android.vpn;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.mimic.IMimicManager;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.mimic.MimicState;
import com.torbelix.android.mimic.ZoneMimicManager;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.main.models.ZoneSecurityPreset;
import com.torbelix.android.vpn.vpncenter.VpnCenterEntryPoint;

import dagger.hilt.EntryPoints;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The per-zone browser tunnel: the active zone's VPN connects the mimic tunnel to the pinged fastest mimic of its location (Paris' first mimic refuses), and off disconnects it; a node that refuses is reported down. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.browsertunnel") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserTunnelTest {
    /**
     * A JUnit rule whose static launch() and await() are used below.
     */
    @Rule
    public final VpnCenter center = new VpnCenter();

    /**
     * Only the VPN flag and the location id change between calls; every other field is fixed.
     */
    private static Zone zone(boolean vpn, long locationId) {
        return new Zone(7, "Travel", vpn, false, false, false, 0, 6, ZoneSecurityPreset.CUSTOM.id, true, locationId, "", "", "Paris", "", 0);
    }

    /**
     * Polls through VpnCenter.await until the browser manager reports the given state for that
     * location.
     */
    private static boolean state(long locationId, byte state) throws InterruptedException {
        return VpnCenter.await(() -> MimicManager.forBrowser().getCurrentState(locationId) == state);
    }

    @Test
    public void theZoneVpnConnectsTheTunnelAndTurnsItOff() throws Exception {
        final Application app = ApplicationProvider.getApplicationContext();
        VpnCenter.launch();
        // Zones are set only after the repository is initialized.
        assertTrue(VpnCenter.await(() -> EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository().isInitialized(app)));

        // The list allows appends from any thread while the test reads it; entries look like "12:"
        // followed by the state byte.
        final List<String> reported = new CopyOnWriteArrayList<>();
        ZoneMimicManager.registerCallback(new IMimicManager.MimicConnectionCallback() {
            @Override
            public void onMimicStateChanged(long locationId, byte state) {
                reported.add(locationId + ":" + state);
            }

            @Override
            public void onMimicStatsUpdated(long locationId, long bytesIn, long bytesOut) {
            }
        });
        ZoneMimicManager.setZone(zone(true, 12));
        assertTrue(state(12, MimicState.CONNECTED));
        ZoneMimicManager.setZone(zone(false, 12));
        assertTrue(state(12, MimicState.DISCONNECTED));
        // Checked after the disconnect, so the connect must have been reported through the
        // callback as well as seen by polling.
        assertTrue(reported.contains("12:" + MimicState.CONNECTED));

        ZoneMimicManager.setZone(zone(true, 11)); // its node refuses: the tunnel reports the failure
        assertTrue(VpnCenter.await(() -> reported.contains("11:" + MimicState.DISCONNECTED)));
        // Checked only after location 11's disconnect has been reported.
        assertFalse(reported.contains("11:" + MimicState.CONNECTED));
    }
}
