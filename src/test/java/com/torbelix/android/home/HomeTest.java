package com.torbelix.android.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.HomeFragment;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.models.SpeedDial;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page on the main screen: MainFragment's home content, its speed dials (CardsBridge, CardsRepository) over tenta.db. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTest {

    @Before
    public void host() throws Exception {
        TestHost.bindServicesByName();
    }

    /** Starts past the first-run overlays; vpnCenter: the VPN center has synced before (MainFragment waits for it). */
    static NavHostFragment start(final boolean vpnCenter) {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).putBoolean("Tenta.Key.Tour.Onboard.Upgrade", true)
                .putBoolean("Tenta.Key.CEP.Consent", true).putBoolean("vpncenter-inited", vpnCenter).commit();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
    }

    static List<SpeedDial> value(final LiveData<List<SpeedDial>> dials) throws InterruptedException {
        final List<SpeedDial>[] out = new List[1];
        dials.observeForever(list -> out[0] = list);
        for (int i = 0; i < 50 && out[0] == null; i++) { // the repository works on its own threads
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        return out[0];
    }

    static List<String> titles(final List<SpeedDial> dials) {
        return dials.stream().map(sd -> sd.getBookmark().getTitle()).collect(Collectors.toList());
    }

    @Test
    public void mainScreenShowsHomeWithTheSeededSpeedDials() throws Exception {
        final NavHostFragment host = start(true);
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        final Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(main.getChildFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        // the first seeded dial (SpeedDialEditTest may have removed the second: CardsBridge is static)
        assertEquals("Torbelix", titles(value(CardsBridge.loadSpeedDials(-1))).get(0));
    }

    @Test
    public void reloadSwitchesTheMainScreenToTheZonesHome() {
        final NavHostFragment host = start(true);
        final Bundle args = new Bundle();
        args.putLong("zone_id", 2);
        args.putLong("tab_id", 0);
        host.getNavController().navigate(R.id.nav_main_reload, args);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        final Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(2, main.getChildFragmentManager().findFragmentByTag("home").requireArguments().getLong("content.zoneid"));
    }

    @Test
    public void mainScreenWaitsForTheVpnCenterFirst() {
        assertEquals(R.id.nav_initializing, start(false).getNavController().getCurrentDestination().getId());
    }
}
