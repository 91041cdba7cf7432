/*
 * Exercises the browser VPN page against the local center from the VpnCenter rule. It waits for
 * the center's first sync, opens the page for a newly created zone, and flips the switch through
 * the page's view model until the shared browser VPN state follows. It then opens the location
 * selector from that page and checks the Paris-before-Frankfurt ranking. Last, it checks that an
 * unpaid client's pick leads to the upgrade offer without changing the location.
 */
package com.torbelix.android.vpn;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.fragments.main.BrowserVpnFragment;
import com.torbelix.android.fragments.main.BrowserVpnViewModel;
import com.torbelix.android.fragments.main.LocationSelectorFragment;
import com.torbelix.android.fragments.main.LocationSelectorViewModel;
import com.torbelix.android.repo.entities.zone.model.ZoneModel;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.vpn.vpncenter.VpnCenterEntryPoint;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.hilt.EntryPoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browser VPN: the switch on its page, and the location list the page opens (sorted by ping, Pro-locked). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.browservpn") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserVpnTest {
    /**
     * JUnit runs the rule's before() ahead of the test body, so the server is up and the center
     * address property is set before launch() starts the app.
     */
    @Rule
    public final VpnCenter center = new VpnCenter();

    @Test
    public void theSwitchTurnsTheBrowserVpnOnAndTheLocationListIsSortedByPingAndProLocked() throws Exception {
        final Application app = ApplicationProvider.getApplicationContext();
        final MainActivity activity = VpnCenter.launch();
        final VpnCenterRepository repo = EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository();
        // The selector's list and its ranking only exist once this first sync has cached the
        // locations, so the later steps depend on this wait.
        assertTrue(VpnCenter.await(() -> repo.isInitialized(app)));
        final NavController nav = TestHost.nav(activity);
        // The page needs a zone id as its navigation argument, so a zone named Travel is created
        // synchronously to supply one.
        nav.navigate(MainNavigationDirections.Companion.actionGlobalToBrowservpn(
                EntryPoints.get(app, MainRepositoryModule.MainEntryPoint.class).zoneRepository().createZoneSync("Travel").getId()));
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof BrowserVpnFragment));
        final BrowserVpnFragment vpnPage = (BrowserVpnFragment) VpnCenter.page(activity);
        // Scoping the provider to the page gives the model kept in the page's own store, so the
        // switch calls below act on the page's model.
        final BrowserVpnViewModel model = new ViewModelProvider(vpnPage).get(BrowserVpnViewModel.class);
        final BrowserVpnState state = EntryPoints.get(app, VpnFeatureEntryPoint.class).vpnFeatureManager().getBrowserVpnManager().getState();

        model.setVpnState(true);
        assertTrue(VpnCenter.await(state::isOn));
        model.setVpnState(false);
        assertTrue(VpnCenter.await(() -> !state.isOn()));

        // the start's sync ranks the locations by ping: only Paris (12) answers
        final Method show = BrowserVpnFragment.class.getDeclaredMethod("showLocations", ZoneModel.class);
        show.setAccessible(true);
        show.invoke(vpnPage, vpnPage.zone);
        assertTrue(VpnCenter.await(() -> VpnCenter.page(activity) instanceof LocationSelectorFragment));
        final LocationSelectorFragment locations = (LocationSelectorFragment) VpnCenter.page(activity);
        final LocationSelectorViewModel list = new ViewModelProvider(locations).get(LocationSelectorViewModel.class);
        assertTrue(VpnCenter.await(() -> list.getSortedLocationsList().getValue().size() == 3));
        final List<Location> sorted = (List) list.getSortedLocationsList().getValue();
        // Index 0 is not checked; Paris (12) ranks ahead of Frankfurt (11) because only Paris has
        // a node that accepts connections.
        assertEquals(12L, sorted.get(1).getId());
        assertEquals(11L, sorted.get(2).getId());

        // an unpaid client picking a location is offered the upgrade; the location stays
        locations.onLocation(2, sorted.get(2));
        assertTrue(VpnCenter.await(() -> nav.getCurrentDestination().getId() == R.id.nav_upsell));
        assertFalse(repo.getBrowserVpnLocationId() == 11L);
    }
}
