/*
 * Checks the device-wide VPN screens for a client without Pro against the local center. The main
 * switch and the location list both lead to the upgrade destination and change nothing. Granting
 * on the permission page returns to the device-wide page. The app chooser stores its picks and
 * shows them again after reopening. start() launches the app before each test, and the chooser
 * tests first install two fake internet apps so the chooser shows exactly two rows.
 */
package com.torbelix.android.vpn;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.fragments.main.DWLocationSelectorFragment;
import com.torbelix.android.fragments.main.cm.CmPermDWVPNFragment;
import com.torbelix.android.fragments.main.dw.DWAppPickerFragment;
import com.torbelix.android.fragments.main.settings.DeviceWideFragment;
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

import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // With false the graph goes straight to the device-wide page, as the await confirms; the
        // permission test passes true and lands on the permission page instead.
        nav.navigate(MainNavigationDirections.Companion.actionGlobalToDeviceWide(false));
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof DeviceWideFragment));
    }

    @Test
    public void anUnpaidClientIsOfferedTheUpgradeForTheSwitchAndTheLocations() throws Exception {
        openDeviceWide();
        // Taps the Compose node tagged for the main switch; click returns false, failing the
        // assertion, when no such node is composed.
        assertTrue(VpnCenter.click(activity, "dw_main_switch_switch"));
        assertTrue(VpnCenter.await(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell));
        // Both the feature manager's state and the service report off, so the upgrade offer
        // switched nothing on.
        assertFalse(EntryPoints.get(app, VpnFeatureEntryPoint.class).vpnFeatureManager().getDeviceWideVpnManager().getState().isOn());
        assertFalse(MimicVpnService.isVpnOn(app));

        // the locations: picking one offers the upgrade too, and the device-wide location stays
        final VpnCenterRepository repo = EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository();
        // getLocation below reads the cached locations, so it waits for them, then reopens the
        // device-wide page that the upgrade offer replaced.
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
    public void theChosenAppIsListedStoredAndKept() throws Exception {
        installApps();
        RecyclerView list = openApps();
        // select none from the menu, then tap Maps: it alone is stored for the VPN
        ((MaterialToolbar) VpnCenter.page(activity).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_none, 0);
        assertTrue(VpnCenter.await(() -> !row(list, "Maps").isChecked()));
        ((View) row(list, "Maps").getParent()).performClick();
        assertTrue(VpnCenter.await(() -> List.of("org.example.maps").equals(storedApps())));
        // leave and come back: the pick is kept
        final RecyclerView again = leaveAndReopenApps();
        // After popping back and reopening the chooser, Maps is still ticked and Notes still
        // unticked.
        assertTrue(row(again, "Maps").isChecked());
        assertFalse(row(again, "Notes").isChecked());
    }

    @Test
    @Config(instrumentedPackages = "isolated.dwuntick")
    public void untickingOneOfAllAppsKeepsTheOthers() throws Exception {
        installApps();
        // every app is allowed at first; untick Maps: Notes stays stored for the VPN; leave and come back
        RecyclerView list = openApps();
        ((View) row(list, "Maps").getParent()).performClick();
        assertTrue(VpnCenter.await(() -> List.of("org.example.notes").equals(storedApps())));
        final RecyclerView again = leaveAndReopenApps();
        assertFalse(row(again, "Maps").isChecked());
        assertTrue(row(again, "Notes").isChecked());
    }

    /** Installs the two apps the chooser lists: Maps and Notes, both asking for the internet. */
    private void installApps() {
        // Each fake package gets a lowercase name under org.example, the internet permission and
        // an unlocalized label, which row() matches by text; Maps becomes org.example.maps.
        for (String name : new String[] {"Maps", "Notes"}) {
            final PackageInfo info = new PackageInfo();
            info.packageName = "org.example." + name.toLowerCase();
            info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** Opens the chooser from the device-wide page's apps row; returns its list once both apps are rows. */
    private RecyclerView openApps() throws Exception {
        openDeviceWide();
        assertTrue(VpnCenter.click(activity, "dw_apps"));
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof DWAppPickerFragment));
        final RecyclerView list = VpnCenter.page(activity).requireView().findViewById(R.id.list);
        // Returns only once both installed apps have a row, so row() can find either name among
        // the attached children.
        assertTrue(VpnCenter.await(() -> list.getChildCount() == 2));
        return list;
    }

    /** Back to the device-wide page, then the chooser again. */
    private RecyclerView leaveAndReopenApps() throws Exception {
        nav.popBackStack();
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof DeviceWideFragment));
        return openApps();
    }

    /** The checkbox of the app's row. */
    private static CheckBox row(RecyclerView list, String name) {
        // Searches only the RecyclerView's attached children, matching the name view's text, and
        // returns that row's checkbox; an unlisted name throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText())) return list.getChildAt(i).findViewById(R.id.selected);
        }
        throw new AssertionError(name + " is not listed");
    }

    private static List<String> storedApps() {
        try {
            // Blocks on a single-thread executor for the stored list; any failure gives null,
            // which never equals the expected list, so an await calling this keeps polling.
            return Executors.newSingleThreadExecutor().submit(() -> Prefs.getList("dw.apps")).get();
        } catch (Exception e) {
            return null;
        }
    }
}
