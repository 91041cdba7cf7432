package com.torbelix.android.vpn;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.fragments.main.DWLocationSelectorFragment;
import com.torbelix.android.fragments.main.cm.CmPermDWVPNFragment;
import com.torbelix.android.fragments.main.dw.DWAppPickerFragment;
import com.torbelix.android.fragments.main.settings.DeviceWideFragment;
import com.torbelix.android.mimic.DWAppsVM;
import com.torbelix.android.mimic.MimicVpnEntryPointKt;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.vpn.vpncenter.VpnCenterEntryPoint;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.hilt.EntryPoints;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Device-wide VPN: Pro-only switch and locations (an unpaid client is offered the upgrade), the VPN permission page, the apps that use it (from its screen). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.devicewide") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceWideTest {
    @Rule
    public final VpnCenter center = new VpnCenter();
    private Application app;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        activity = VpnCenter.launch();
        nav = TestHost.nav(activity);
    }

    private void openDeviceWide() throws Exception {
        nav.navigate(MainNavigationDirections.Companion.actionGlobalToDeviceWide(false));
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof DeviceWideFragment));
    }

    @Test
    public void anUnpaidClientIsOfferedTheUpgradeForTheSwitchAndTheLocations() throws Exception {
        openDeviceWide();
        assertTrue(VpnCenter.click(activity, "dw_main_switch_switch"));
        assertTrue(VpnCenter.await(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell));
        assertFalse(EntryPoints.get(app, VpnFeatureEntryPoint.class).vpnFeatureManager().getDeviceWideVpnManager().getState().isOn());
        assertFalse(MimicVpnService.isVpnOn(app));

        // the locations: picking one offers the upgrade too, and the device-wide location stays
        final VpnCenterRepository repo = EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository();
        assertTrue(VpnCenter.await(() -> repo.isInitialized(app)));
        openDeviceWide();
        final long before = MimicVpnService.getLocationID(app);
        assertTrue(VpnCenter.click(activity, "dw_main_switch_vpn_location"));
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof DWLocationSelectorFragment));
        ((DWLocationSelectorFragment) VpnCenter.page(activity)).onLocation(1, repo.getLocation(before == 11L ? 12L : 11L));
        assertTrue(VpnCenter.await(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell));
        assertEquals(before, MimicVpnService.getLocationID(app));
    }

    @Test
    @Config(instrumentedPackages = "isolated.dwpermission")
    public void thePermissionPageAnswersTheDeviceWideScreen() throws Exception {
        nav.navigate(MainNavigationDirections.Companion.actionGlobalToDeviceWide(true));
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof CmPermDWVPNFragment));
        ((CmPermDWVPNFragment) VpnCenter.page(activity)).onPositive();
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof DeviceWideFragment
                && MimicVpnEntryPointKt.retrieveMimicVpnRepository(app).getVpnPermission()));
    }

    @Test
    @Config(instrumentedPackages = "isolated.dwapps")
    public void theChosenAppsAreStoredForTheVpn() throws Exception {
        openDeviceWide();
        assertTrue(VpnCenter.click(activity, "dw_apps"));
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof DWAppPickerFragment));
        final DWAppsVM apps = new ViewModelProvider(activity, new DWAppsVM.Factory(activity)).get(DWAppsVM.class);
        assertTrue(VpnCenter.await(() -> apps.apps().getValue() != null));
        apps.toggle(app.getPackageName(), true);
        assertTrue(VpnCenter.await(() -> {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> Prefs.getList("dw.apps")).get().contains(app.getPackageName());
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
