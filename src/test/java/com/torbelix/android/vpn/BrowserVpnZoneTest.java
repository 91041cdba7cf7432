package com.torbelix.android.vpn;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.mimic.MimicManager;
import com.torbelix.android.mimic.MimicState;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Zone;

import dagger.hilt.EntryPoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The zone carries the browser VPN switch and location (v53 keeps them in the browser VPN prefs) to the tunnel and reads them back; the initializing dialog's wait ends. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.browservpnzone") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserVpnZoneTest {
    @Rule
    public final VpnCenter center = new VpnCenter();

    private static Zone defaultZone() throws Exception {
        return Executors.newSingleThreadExecutor().submit(ZoneBridge::getDefaultZone).get();
    }

    @Test
    public void theZoneCarriesTheBrowserVpnAndItsLocationToTheTunnel() throws Exception {
        final Application app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Tenta.Key.CEP.Consent", true).commit();
        final MainActivity activity = VpnCenter.launch();
        // what the initializing dialog waits for: the center synced and the default zone on a remote location
        final LiveData<Boolean> inited = VpnCenterBridge.inited(app);
        inited.observeForever(v -> { });
        assertTrue(VpnCenter.await(() -> inited.getValue() == Boolean.TRUE));
        // an unpaid client gets the fastest location: Paris (12)
        assertEquals(12L, defaultZone().getLocationId());
        assertEquals("Paris", defaultZone().getCity());
        final long zoneId = defaultZone().getId();
        TestHost.nav(activity).popBackStack(); // from the first start's Pro offer to the main screen, which hands its zone to the tunnel
        ZoneBridge.setVPN(zoneId, true);
        assertTrue(VpnCenter.await(() -> MimicManager.forBrowser().getCurrentState(12L) == MimicState.CONNECTED));
        assertTrue(defaultZone().isVpnOn());
        assertTrue(EntryPoints.get(app, VpnFeatureEntryPoint.class).vpnFeatureManager().getBrowserVpnManager().getState().isOn());
        ZoneBridge.setVPN(zoneId, false);
        assertTrue(VpnCenter.await(() -> MimicManager.forBrowser().getCurrentState(12L) == MimicState.DISCONNECTED));
        ZoneBridge.updateZoneLocation(zoneId, 11L);
        assertTrue(VpnCenter.await(() -> {
            try {
                return defaultZone().getLocationId() == 11L;
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
