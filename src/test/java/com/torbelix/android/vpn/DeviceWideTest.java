package com.torbelix.android.vpn;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.fragments.main.settings.DeviceWideFragment;
import com.torbelix.android.mimic.MimicVpnService;

import dagger.hilt.EntryPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Method;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Device-wide VPN is Pro-only: an unpaid client turning it on is offered the upgrade, and the VPN stays off. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.devicewide") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceWideTest {

    @Test
    public void anUnpaidClientIsOfferedTheUpgradeAndTheVpnStaysOff() throws Exception {
        final VpnCenter center = new VpnCenter();
        TestHost.bindServicesByName();
        final Application app = ApplicationProvider.getApplicationContext();
        final MainActivity activity = VpnCenter.launch(app);
        final NavController nav = VpnCenter.nav(activity);
        nav.navigate(MainNavigationDirections.Companion.actionGlobalToDeviceWide(false));
        assertTrue(VpnCenter.await(() -> page(activity) instanceof DeviceWideFragment));
        final Method dwSwitch = DeviceWideFragment.class.getDeclaredMethod("onDwVpnSwitch", boolean.class);
        dwSwitch.setAccessible(true);
        dwSwitch.invoke(page(activity), true);
        assertTrue(VpnCenter.await(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell));
        assertFalse(EntryPoints.get(app, VpnFeatureEntryPoint.class).vpnFeatureManager().getDeviceWideVpnManager().getState().isOn());
        assertFalse(MimicVpnService.isVpnOn(app));
        center.close();
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
