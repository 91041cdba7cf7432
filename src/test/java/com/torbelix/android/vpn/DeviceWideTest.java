package com.torbelix.android.vpn;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.fragments.main.cm.CmPermDWVPNFragment;
import com.torbelix.android.fragments.main.settings.DeviceWideFragment;
import com.torbelix.android.mimic.DWAppsVM;
import com.torbelix.android.mimic.MimicVpnEntryPointKt;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.repo.props.Prefs;

import dagger.hilt.EntryPoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Device-wide VPN: Pro-only switch (an unpaid client is offered the upgrade), the VPN permission page, the apps that use it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.devicewide") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceWideTest {
    private VpnCenter center;
    private Application app;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        center = new VpnCenter();
        TestHost.bindServicesByName();
        app = ApplicationProvider.getApplicationContext();
        activity = VpnCenter.launch(app);
        nav = VpnCenter.nav(activity);
    }

    @After
    public void stop() throws Exception {
        center.close();
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void anUnpaidClientIsOfferedTheUpgradeAndTheVpnStaysOff() throws Exception {
        nav.navigate(MainNavigationDirections.Companion.actionGlobalToDeviceWide(false));
        assertTrue(VpnCenter.await(() -> page() instanceof DeviceWideFragment));
        final Method dwSwitch = DeviceWideFragment.class.getDeclaredMethod("onDwVpnSwitch", boolean.class);
        dwSwitch.setAccessible(true);
        dwSwitch.invoke(page(), true);
        assertTrue(VpnCenter.await(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell));
        assertFalse(EntryPoints.get(app, VpnFeatureEntryPoint.class).vpnFeatureManager().getDeviceWideVpnManager().getState().isOn());
        assertFalse(MimicVpnService.isVpnOn(app));
    }

    @Test
    @Config(instrumentedPackages = "isolated.dwpermission")
    public void thePermissionPageAnswersTheDeviceWideScreen() throws Exception {
        nav.navigate(MainNavigationDirections.Companion.actionGlobalToDeviceWide(true));
        assertTrue(VpnCenter.await(() -> page() instanceof CmPermDWVPNFragment));
        ((CmPermDWVPNFragment) page()).onPositive();
        assertTrue(VpnCenter.await(() -> page() instanceof DeviceWideFragment
                && MimicVpnEntryPointKt.retrieveMimicVpnRepository(app).getVpnPermission()));
    }

    @Test
    @Config(instrumentedPackages = "isolated.dwapps")
    public void theChosenAppsAreStoredForTheVpn() throws Exception {
        nav.navigate(R.id.nav_dwapps);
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
