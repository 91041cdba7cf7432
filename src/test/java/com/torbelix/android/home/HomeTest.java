package com.torbelix.android.home;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.torbelix.android.R;
import com.sun.net.httpserver.HttpServer;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.widgets.HomescreenCardAdapter;
import com.torbelix.android.fragments.main.HomeFragment;
import com.torbelix.android.fragments.main.cm.CmFragment;
import com.torbelix.android.jobs.DynamicCardSyncJob;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.utils.DayNightSwitcher;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Future;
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
    public void theNightSwitchTurnsTheDarkThemeOnAndOff() {
        final DayNightSwitcher main = (DayNightSwitcher) start(true).getChildFragmentManager().getPrimaryNavigationFragment();
        main.toggleNightMode();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(main.isNightModeEnforced());
        main.setNightMode(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aServerCardShowsOnHomeAndAsANotification() throws Exception {
        final Fragment main = start(true).getChildFragmentManager().getPrimaryNavigationFragment();
        final byte[] body = "{\"status\":\"OK\",\"code\":200,\"data\":{\"cards\":[{\"id\":5,\"title\":\"Stay safe\",\"content\":\"Use the VPN\",\"notification\":1}]}}"
                .getBytes(StandardCharsets.UTF_8);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            try (OutputStream o = x.getResponseBody()) { o.write(body); }
        });
        server.start();
        System.setProperty("get.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            final Application app = ApplicationProvider.getApplicationContext();
            final Future<ListenableWorker.Result> run = TestListenableWorkerBuilder.from(app, DynamicCardSyncJob.DynamicCardSyncTask.class).build().startWork();
            for (int i = 0; i < 100 && !run.isDone(); i++) { // its icon load answers on the main thread
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(ListenableWorker.Result.success(), run.get());
            assertEquals("Stay safe", shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        } finally {
            server.stop(0);
            System.clearProperty("get.api");
        }
        final RecyclerView cards = main.getChildFragmentManager().findFragmentByTag("home").requireView().findViewById(R.id.scroll_content);
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            final HomescreenCardAdapter adapter = (HomescreenCardAdapter) cards.getAdapter();
            for (int p = 0; p < adapter.getItemCount(); p++) shown |= adapter.getItem(p) instanceof DynamicCard;
        }
        assertTrue(shown);
    }

    @Test
    public void contextualPagesLeadToTheirActions() {
        final NavHostFragment host = start(true);
        host.getNavController().navigate(R.id.nav_cm_default_app);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((CmFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onPositive(); // "set as default"
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(host.requireActivity()).getNextStartedActivityForResult().intent.getAction());
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        host.getNavController().navigate(R.id.nav_cm_vpn_1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((CmFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onPositive(); // the VPN promo's upgrade
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.id.nav_upsell, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void mainScreenWaitsForTheVpnCenterFirst() {
        assertEquals(R.id.nav_initializing, start(false).getNavController().getCurrentDestination().getId());
    }
}
