package com.torbelix.android.home;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.torbelix.android.R;
import com.sun.net.httpserver.HttpServer;
import com.torbelix.android.TestHost;
import com.torbelix.android.components.widgets.HomescreenCardAdapter;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.fragments.main.HomeFragment;
import com.torbelix.android.fragments.main.ModeAwareViewModel;
import com.torbelix.android.fragments.main.bookmark.CardsViewModel;
import com.torbelix.android.fragments.main.bookmark.SpeedDialEditorFragmentArgs;
import com.torbelix.android.fragments.main.cm.CmFragment;
import com.torbelix.android.jobs.DynamicCardSyncJob;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.speeddial.main.SpeedDialEntryPoint;
import com.torbelix.android.utils.DayNightSwitcher;
import com.torbelix.android.vault.util.permission.FilePermissionManifestKt;

import dagger.hilt.EntryPoints;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: MainFragment's home or tab content per zone, its speed dials (CardsBridge over tenta.db), cards, day/night, contextual pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTest {

    /** A returning user on the main screen. */
    static NavHostFragment start() throws Exception {
        return (NavHostFragment) TestHost.launch(new Intent(Intent.ACTION_MAIN), true).get()
                .getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
    }

    static Fragment screen(final NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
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

    private static void reload(final NavHostFragment host, final long zoneId, final long tabId) {
        final Bundle args = new Bundle();
        args.putLong("zone_id", zoneId);
        args.putLong("tab_id", tabId);
        host.getNavController().navigate(R.id.nav_main_reload, args);
        TestHost.idle(2);
    }

    @Test
    public void mainScreenShowsHomeWithTheSeededSpeedDials() throws Exception {
        final NavHostFragment host = start();
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        assertTrue(screen(host).getChildFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        assertEquals("Torbelix", titles(value(CardsBridge.loadSpeedDials(-1))).get(0));
    }

    @Test
    public void reloadSwitchesToATabThenToThePrivateZonesHome() throws Exception {
        final NavHostFragment host = start();
        reload(host, 1, 1);
        assertTrue(screen(host).getChildFragmentManager().findFragmentByTag("browser-1") instanceof BrowserFragment);
        reload(host, 2, 0); // zone 2 is the SECURE_PRIVATE one
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        assertEquals(2, screen(host).getChildFragmentManager().findFragmentByTag("home").requireArguments().getLong("content.zoneid"));
        assertTrue(new ViewModelProvider(host.requireActivity()).get(ModeAwareViewModel.class).isDark());
    }

    @Test
    public void speedDialsMoveAndAreRemovedAsTheHomeEditorDoes() throws Exception {
        start();
        final List<String> before = titles(value(CardsBridge.loadSpeedDials(-1)));
        final List<SpeedDial> moved = value(CardsBridge.moveSpeedDial(0, 1));
        assertEquals(List.of(before.get(1), before.get(0)), titles(moved).subList(0, 2));
        final List<String> rest = titles(moved).subList(1, moved.size());
        assertEquals(rest, titles(value(CardsBridge.removeSpeedDial(moved.get(0)))));
        assertEquals(rest, titles(value(CardsBridge.loadSpeedDials(-1))));
    }

    @Test
    public void speedDialSavedInItsEditorShowsOnHome() throws Exception {
        final NavHostFragment host = start();
        final List<com.torbelix.android.speeddial.main.data.model.SpeedDial> dials = EntryPoints.get(
                ApplicationProvider.getApplicationContext(), SpeedDialEntryPoint.class).cardsRepository().getSpeedDials();
        final com.torbelix.android.speeddial.main.data.model.SpeedDial dial = dials.get(dials.size() - 1); // the process keeps tenta.db open
        host.getNavController().navigate(R.id.nav_speeddialeditor, new SpeedDialEditorFragmentArgs(dial.getId()).toBundle());
        TestHost.idle(1);
        final CardsViewModel model = new ViewModelProvider(screen(host)).get(CardsViewModel.class);
        dial.setName("Renamed");
        // as the editor's save does
        FlowKt.launchIn(FlowKt.take(model.updateSpeedDial(dial), 1), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        List<String> shown = List.of();
        for (int i = 0; i < 30 && !shown.contains("Renamed"); i++) {
            Thread.sleep(100);
            shown = titles(value(CardsBridge.loadSpeedDials(-1)));
        }
        assertTrue(shown.toString(), shown.contains("Renamed"));
    }

    @Test
    public void theNightSwitchTurnsTheDarkThemeOnAndOff() throws Exception {
        final DayNightSwitcher main = (DayNightSwitcher) screen(start());
        main.toggleNightMode();
        TestHost.idle(1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(main.isNightModeEnforced());
        main.setNightMode(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aServerCardShowsOnHomeAndAsANotification() throws Exception {
        final Fragment main = screen(start());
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

    /** The vault's device tab without the storage permission: the app's CM (CmModule, CM.tryIntercept) shows the storage page. */
    @Test
    public void theVaultShowsTheStoragePageWhichAsksForThePermission() throws Exception {
        final NavHostFragment host = start();
        final Application app = ApplicationProvider.getApplicationContext(); // no all-files access
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        host.getNavController().navigate(MainNavigationDirections.Companion.actionGlobalToVault("local", null));
        TestHost.idle(3);
        assertEquals(R.id.nav_cm_perm_storage, host.getNavController().getCurrentDestination().getId());
        ((CmFragment) screen(host)).onPositive(); // "allow"
        TestHost.idle(1);
        assertArrayEquals(FilePermissionManifestKt.getFILE_PERMISSION_MANIFEST(),
                shadowOf(host.requireActivity()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void contextualPagesLeadToTheirActions() throws Exception {
        final NavHostFragment host = start();
        host.getNavController().navigate(R.id.nav_cm_default_app);
        TestHost.idle(1);
        ((CmFragment) screen(host)).onPositive(); // "set as default"
        TestHost.idle(1);
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(host.requireActivity()).getNextStartedActivityForResult().intent.getAction());
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        host.getNavController().navigate(R.id.nav_cm_vpn_1);
        TestHost.idle(1);
        ((CmFragment) screen(host)).onPositive(); // the VPN promo's upgrade
        TestHost.idle(1);
        assertEquals(R.id.nav_upsell, host.getNavController().getCurrentDestination().getId());
    }
}
