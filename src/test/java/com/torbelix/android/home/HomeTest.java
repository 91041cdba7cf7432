/*
 * Tests the main screen through static helpers. start launches a returning user and returns the
 * nav host, screen takes the host's primary navigation fragment, and homeList finds the home
 * fragment's card list; shown, positions, texts and find then read that list's items and views.
 * Data from the app's repositories arrives on other threads, so value and await poll while
 * advancing the main looper, and reload navigates to nav_main_reload with a zone and tab id to
 * switch the content. Tests that sync server cards start a local HttpServer, point the get.api
 * system property at it, and clear the property in finally so later tests don't reach a stopped
 * server.
 */
package com.torbelix.android.home;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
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
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.widgets.HomescreenCardAdapter;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.fragments.main.HomeFragment;
import com.torbelix.android.fragments.main.ModeAwareViewModel;
import com.torbelix.android.fragments.main.bookmark.CardsViewModel;
import com.torbelix.android.fragments.main.bookmark.SpeedDialEditorFragmentArgs;
import com.torbelix.android.fragments.main.cm.CmFragment;
import com.torbelix.android.foreground.StaticCardData;
import com.torbelix.android.jobs.DynamicCardSyncJob;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.speeddial.main.SpeedDialEntryPoint;
import com.torbelix.android.utils.DayNightSwitcher;
import com.torbelix.android.vault.util.permission.FilePermissionManifestKt;
import com.torbelix.xwalk.refactor.XWalkView;

import dagger.hilt.EntryPoints;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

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
        return host(TestHost.launch(new Intent(Intent.ACTION_MAIN), true));
    }

    static NavHostFragment host(final ActivityController<MainActivity> app) {
        // The nav host is found under main_nav_host_fragment of the controller's current activity,
        // so after a recreation it must be looked up again.
        return (NavHostFragment) app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
    }

    static Fragment screen(final NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static List<SpeedDial> value(final LiveData<List<SpeedDial>> dials) throws InterruptedException {
        // The one-element array lets the observer lambda hand the list out; the first posted list
        // is returned, or null if none came within 50 rounds of a 100 ms sleep and a full looper
        // idle.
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

    /**
     * nav_main_reload takes zone_id and tab_id: tab 0 shows the zone's home and tab 1 a
     * BrowserFragment tagged browser-1, as the reload test checks.
     */
    private static void reload(final NavHostFragment host, final long zoneId, final long tabId) {
        final Bundle args = new Bundle();
        args.putLong("zone_id", zoneId);
        args.putLong("tab_id", tabId);
        host.getNavController().navigate(R.id.nav_main_reload, args);
        TestHost.idle(2);
    }

    static RecyclerView homeList(final NavHostFragment host) {
        // The home fragment is found by its "home" tag among the main screen's children; its
        // scroll_content list holds the speed dials and cards.
        return screen(host).getChildFragmentManager().findFragmentByTag("home").requireView().findViewById(R.id.scroll_content);
    }

    /** The list's holder at the position, scrolled into view. */
    static HomescreenCardAdapter.ViewHolder shown(final RecyclerView list, final int position) throws InterruptedException {
        list.scrollToPosition(position);
        // A holder exists only after the layout pass that the scroll requests, hence the wait
        // before it is read.
        await(() -> list.findViewHolderForAdapterPosition(position) != null); // laid out after the list's last change
        return (HomescreenCardAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Positions of the list's items of the type. */
    static List<Integer> positions(final RecyclerView list, final Class<?> type) {
        final HomescreenCardAdapter adapter = (HomescreenCardAdapter) list.getAdapter();
        // Filters adapter positions by item class, e.g. items [dial, rate card, dial] give [1] for
        // the rate card's class.
        return IntStream.range(0, adapter.getItemCount()).filter(p -> type.isInstance(adapter.getItem(p))).boxed().collect(Collectors.toList());
    }

    /** The texts that v shows. */
    static List<String> texts(final View v) {
        final List<String> out = new ArrayList<>();
        // A hidden or gone view and its children add nothing, so only visible text is collected,
        // parent before children in tree order.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Depth-first search that returns the first view of the type, checking the view itself first,
     * or null if none matches.
     */
    static <T> T find(final View v, final Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            final T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** Runs the main looper until the app's work on its own threads makes the condition true. */
    static boolean await(final BooleanSupplier done) throws InterruptedException {
        // Up to 50 rounds of a 100 ms sleep and 200 ms of looper time; the check after the loop
        // gives the result.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return done.getAsBoolean();
    }

    /** Taps the middle of the view where the window shows it, as a finger does. */
    static void tap(final View v) {
        final int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of the view in window coordinates, sent to the root view so the touch goes
        // through normal dispatch and hit-testing instead of calling the view directly.
        final float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp, so the pair reads as a tap rather than a long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        TestHost.idle(1);
    }

    /** Home's address bar shows its mic and scan icons in its row: a tap on the mic asks for speech, one on scan opens the scanner. */
    @Test
    public void theAddressBarsMicAndScanActOnATap() throws Exception {
        final NavHostFragment host = start();
        final View bar = screen(host).getChildFragmentManager().findFragmentByTag("home").requireView().findViewById(R.id.address_bar);
        tap(bar.findViewById(R.id.microphone));
        // The mic must start ACTION_RECOGNIZE_SPEECH for a result, read from the shadow activity.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(host.requireActivity()).getNextStartedActivityForResult().intent.getAction());
        tap(bar.findViewById(R.id.scan));
        assertEquals(R.id.nav_scanner, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void mainScreenShowsHomeWithTheSeededSpeedDials() throws Exception {
        final NavHostFragment host = start();
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        assertTrue(screen(host).getChildFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        // The repository's first seeded speed dial is expected to lead the list right after start.
        assertEquals("Torbelix", titles(value(CardsBridge.loadSpeedDials(-1))).get(0));
    }

    @Test
    public void reloadSwitchesToATabThenToThePrivateZonesHome() throws Exception {
        final NavHostFragment host = start();
        // Tab 1 of zone 1 must load a BrowserFragment tagged browser-1 before the switch back to a
        // home.
        reload(host, 1, 1);
        assertTrue(screen(host).getChildFragmentManager().findFragmentByTag("browser-1") instanceof BrowserFragment);
        reload(host, 2, 0); // zone 2 is the SECURE_PRIVATE one
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        // The home fragment receives the zone in its content.zoneid argument, and the
        // activity-scoped ModeAwareViewModel reports dark for zone 2.
        assertEquals(2, screen(host).getChildFragmentManager().findFragmentByTag("home").requireArguments().getLong("content.zoneid"));
        assertTrue(new ViewModelProvider(host.requireActivity()).get(ModeAwareViewModel.class).isDark());
    }

    @Test
    public void speedDialsMoveAndAreRemovedAsTheHomeEditorDoes() throws Exception {
        start();
        final List<String> before = titles(value(CardsBridge.loadSpeedDials(-1)));
        // moveSpeedDial(0, 1) swaps the first two: [A, B, C] becomes [B, A, C], and removing the
        // new first, B, leaves [A, C], which both the returned list and a fresh load must equal.
        final List<SpeedDial> moved = value(CardsBridge.moveSpeedDial(0, 1));
        assertEquals(List.of(before.get(1), before.get(0)), titles(moved).subList(0, 2));
        final List<String> rest = titles(moved).subList(1, moved.size());
        assertEquals(rest, titles(value(CardsBridge.removeSpeedDial(moved.get(0)))));
        assertEquals(rest, titles(value(CardsBridge.loadSpeedDials(-1))));
    }

    /** The rate card shows from the sixth start (StaticCardData.LoveTentaCardData); its action opens the store and marks it read. */
    @Test
    public void theRateCardShowsFromTheSixthStartAndItsActionOpensTheStore() throws Exception {
        final NavHostFragment host = start();
        Globals.set("tenta-app.startCount", 6L);
        // Waits up to 5 s for Globals to read back the count of 6 before the home list is rebuilt.
        for (int i = 0; i < 50 && Globals.getLong("tenta-app.startCount", 0L) < 6; i++) Thread.sleep(100);
        // A trip to a tab and back rebuilds the home list, so it is built again with the new start
        // count.
        reload(host, 1, 1);
        reload(host, 1, 0);
        final RecyclerView list = homeList(host);
        await(() -> !positions(list, StaticCardData.LoveTentaCardData.class).isEmpty());
        final List<Integer> at = positions(list, StaticCardData.LoveTentaCardData.class);
        // Exactly one rate card must be listed.
        assertEquals(1, at.size());
        final View card = shown(list, at.get(0)).itemView;
        final Context ctx = host.requireContext();
        // texts lists the visible texts in tree order: title, content, then the action label.
        assertEquals(List.of(ctx.getString(R.string.homescreen_card_lovetenta_title), ctx.getString(R.string.homescreen_card_lovetenta_content),
                ctx.getString(R.string.homescreen_card_lovetenta_action_ok)), texts(card));
        card.findViewById(R.id.btn_action).performClick();
        assertEquals("market://details?id=" + ctx.getPackageName(), shadowOf(host.requireActivity()).getNextStartedActivity().getDataString());
        // Waits up to 5 s for the card's progress value to reach 1, so the rebuilt list below sees
        // the card as read.
        for (int i = 0; i < 50 && Globals.getInt("homescreen.card.progress.29997", 0) != 1; i++) Thread.sleep(100);
        reload(host, 1, 1);
        reload(host, 1, 0);
        final RecyclerView again = homeList(host);
        assertTrue(await(() -> again.getAdapter().getItemCount() > 0));
        // The list is first awaited to be non-empty, so an unbuilt list cannot make this absence
        // check pass.
        assertTrue(positions(again, StaticCardData.LoveTentaCardData.class).isEmpty());
    }

    @Test
    public void speedDialSavedInItsEditorShowsOnHome() throws Exception {
        final NavHostFragment host = start();
        final List<com.torbelix.android.speeddial.main.data.model.SpeedDial> dials = EntryPoints.get(
                ApplicationProvider.getApplicationContext(), SpeedDialEntryPoint.class).cardsRepository().getSpeedDials();
        // The dial to edit is the last one the repository returns.
        final com.torbelix.android.speeddial.main.data.model.SpeedDial dial = dials.get(dials.size() - 1); // the process keeps tenta.db open
        host.getNavController().navigate(R.id.nav_speeddialeditor, new SpeedDialEditorFragmentArgs(dial.getId()).toBundle());
        TestHost.idle(1);
        // After navigating, the editor is the primary fragment, so the CardsViewModel is taken
        // from the editor's scope.
        final CardsViewModel model = new ViewModelProvider(screen(host)).get(CardsViewModel.class);
        dial.setName("Renamed");
        // as the editor's save does
        FlowKt.launchIn(FlowKt.take(model.updateSpeedDial(dial), 1), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
        List<String> shown = List.of();
        // Reloads up to 30 times, 100 ms apart, because the update lands on another thread; the
        // assertion message shows the last titles read.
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
        // From follow-system, a toggle must set MODE_NIGHT_YES and mark night as enforced.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(main.isNightModeEnforced());
        main.setNightMode(false);
        // Turning night off returns to MODE_NIGHT_FOLLOW_SYSTEM, not MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /** In night mode (the activity recreated) home's speed-dial titles read on its page. */
    @Test
    public void inNightModeSpeedDialTitlesReadOnTheHomePage() throws Exception {
        final ActivityController<MainActivity> app = TestHost.launch(new Intent(Intent.ACTION_MAIN), true);
        ((DayNightSwitcher) screen(host(app))).toggleNightMode();
        // The mode change recreates the activity, so the nav host is looked up again after idling
        // instead of reusing the old one.
        TestHost.idle(5);
        final NavHostFragment host = host(app);
        final RecyclerView list = homeList(host);
        await(() -> !positions(list, StaticCardData.SpeedDialCard.class).isEmpty());
        final TextView title = shown(list, positions(list, StaticCardData.SpeedDialCard.class).get(0)).itemView.findViewById(R.id.txt_title);
        // The home view's background is expected to be a ColorDrawable, and its colour is the page
        // the title is measured against.
        final int page = ((ColorDrawable) screen(host).getChildFragmentManager().findFragmentByTag("home").requireView().getBackground()).getColor();
        ((DayNightSwitcher) screen(host)).setNightMode(false);
        // 4.5 is the WCAG AA minimum contrast ratio for normal text.
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), page) >= 4.5);
    }

    /** Two of the server's four cards are valid (the others lack a title or have a bad colour): home shows them in their colours; an action opens its page and marks its card read. */
    @Test
    public void serverCardsShowOnHomeAndTheirActionOpensItsPage() throws Exception {
        final NavHostFragment host = start();
        // Card 2's bg_gradient is itself a JSON string with its own escaped quotes inside the
        // response JSON; card 1 alone sets notification.
        final byte[] body = ("{\"status\":\"OK\",\"code\":200,\"data\":{\"cards\":["
                + "{\"id\":1,\"title\":\"Tide alerts\",\"content\":\"High water at six\",\"action\":\"See tides\",\"url\":\"https://example.org/tides\",\"updated_at\":1700000200,"
                + "\"bg_main\":\"#ff205080\",\"fg_title\":\"#ffffffff\",\"notification\":1},"
                + "{\"id\":2,\"title\":\"Lantern night\",\"content\":\"Lanterns by the river\",\"action\":\"See the map\",\"updated_at\":1700000100,\"bg_main\":\"#ff402060\","
                + "\"bg_gradient\":\"{\\\"colors\\\":[\\\"#ff402060\\\",\\\"#ff804020\\\"]}\"},"
                + "{\"id\":3,\"content\":\"No title\"},{\"id\":4,\"title\":\"Bad colour\",\"bg_main\":\"dusk\"}]}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free port, which is then put into get.api.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            try (OutputStream o = x.getResponseBody()) { o.write(body); }
        });
        server.start();
        System.setProperty("get.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        final Application app = ApplicationProvider.getApplicationContext();
        try {
            // The worker is built by TestListenableWorkerBuilder and started directly, without any
            // WorkManager scheduling.
            final Future<ListenableWorker.Result> run = TestListenableWorkerBuilder.from(app, DynamicCardSyncJob.DynamicCardSyncTask.class).build().startWork();
            for (int i = 0; i < 100 && !run.isDone(); i++) { // its icon load answers on the main thread
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(ListenableWorker.Result.success(), run.get());
            // The first notification must carry card 1's title, as it is the only card that asks
            // for one.
            assertEquals("Tide alerts", shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        } finally {
            server.stop(0);
            System.clearProperty("get.api");
        }
        final RecyclerView list = homeList(host);
        // Awaits exactly the two valid cards among the list's items.
        await(() -> positions(list, DynamicCard.class).size() == 2);
        final List<Integer> cards = positions(list, DynamicCard.class);
        assertEquals(2, cards.size());
        final HomescreenCardAdapter.ViewHolder tide = shown(list, cards.get(0));
        assertEquals(List.of("Tide alerts", "High water at six", "See tides"), texts(tide.itemView));
        // The colours come straight from bg_main and fg_title, 0xff205080 and white.
        assertEquals(0xff205080, tide.container.getCardBackgroundColor().getDefaultColor());
        assertEquals(0xffffffff, tide.title.getCurrentTextColor());
        final HomescreenCardAdapter.ViewHolder lantern = shown(list, cards.get(1));
        assertEquals(List.of("Lantern night", "Lanterns by the river", "See the map"), texts(lantern.itemView));
        // Card 2's gradient is drawn as a GradientDrawable on the card container's first child.
        assertTrue(lantern.container.getChildAt(0).getBackground() instanceof GradientDrawable);

        shown(list, cards.get(0)).itemView.findViewById(R.id.btn_action).performClick();
        final String[] url = new String[1];
        // Polls until main_content holds a BrowserFragment whose view contains an XWalkView with a
        // URL, keeping that URL in the array for the check.
        await(() -> {
            final Fragment content = screen(host).getChildFragmentManager().findFragmentById(R.id.main_content);
            final XWalkView web = content instanceof BrowserFragment ? find(content.requireView(), XWalkView.class) : null;
            return (url[0] = web == null ? null : web.getUrl()) != null;
        });
        assertEquals("https://example.org/tides", url[0]);
        // Acting on the card must also remove its notification.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .noneMatch(n -> "Tide alerts".equals(n.extras.getString(Notification.EXTRA_TITLE))));
        // read: home lists only unread cards
        reload(host, 1, 0);
        final RecyclerView again = homeList(host);
        await(() -> !positions(again, DynamicCard.class).isEmpty());
        // Only the unread lantern card remains after the reload.
        assertEquals(List.of("Lantern night"), positions(again, DynamicCard.class).stream().map(p -> ((DynamicCard) ((HomescreenCardAdapter) again.getAdapter()).getItem(p)).getTitle()).collect(Collectors.toList()));
    }

    /** A card that asks for a notification and has no content and no large icon is notified and stored like the others. */
    @Test
    public void aNotificationCardWithoutContentIsNotifiedAndShown() throws Exception {
        final NavHostFragment host = start();
        final byte[] body = "{\"status\":\"OK\",\"code\":200,\"data\":{\"cards\":[{\"id\":5,\"title\":\"Quiet news\",\"notification\":1}]}}"
                .getBytes(StandardCharsets.UTF_8);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            try (OutputStream o = x.getResponseBody()) { o.write(body); }
        });
        server.start();
        System.setProperty("get.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        final Application app = ApplicationProvider.getApplicationContext();
        try {
            final Future<ListenableWorker.Result> run = TestListenableWorkerBuilder.from(app, DynamicCardSyncJob.DynamicCardSyncTask.class).build().startWork();
            for (int i = 0; i < 100 && !run.isDone(); i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(ListenableWorker.Result.success(), run.get());
            // The card is notified with its title even though it has neither content nor a large
            // icon.
            assertEquals("Quiet news", shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        } finally {
            server.stop(0);
            System.clearProperty("get.api");
        }
        final RecyclerView list = homeList(host);
        final int[] at = {-1};
        // The card is located by its title because the list also holds cards from other tests, and
        // at[0] keeps its position.
        assertTrue(await(() -> (at[0] = positions(list, DynamicCard.class).stream().filter(p -> "Quiet news".equals(
                ((DynamicCard) ((HomescreenCardAdapter) list.getAdapter()).getItem(p)).getTitle())).findFirst().orElse(-1)) >= 0));
        CardsBridge.setRead(30005L, true); // read: later starts of the class list only their own cards
    }

    /** The vault's device tab without the storage permission: the app's CM (CmModule, CM.tryIntercept) shows the storage page. */
    @Test
    public void theVaultShowsTheStoragePageWhichAsksForThePermission() throws Exception {
        final NavHostFragment host = start();
        final Application app = ApplicationProvider.getApplicationContext(); // no all-files access
        // MODE_IGNORED for MANAGE_EXTERNAL_STORAGE on this uid and package withholds all-files
        // access, so the vault's device tab is expected to be intercepted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        host.getNavController().navigate(MainNavigationDirections.Companion.actionGlobalToVault("local", null));
        TestHost.idle(3);
        assertEquals(R.id.nav_cm_perm_storage, host.getNavController().getCurrentDestination().getId());
        ((CmFragment) screen(host)).onPositive(); // "allow"
        TestHost.idle(1);
        // Allowing must request exactly the permissions in FILE_PERMISSION_MANIFEST, in the same
        // order.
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
        // The default-app page's positive answer opens the system default-apps settings for a
        // result and leaves main as the destination.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(host.requireActivity()).getNextStartedActivityForResult().intent.getAction());
        assertEquals(R.id.nav_main, host.getNavController().getCurrentDestination().getId());
        host.getNavController().navigate(R.id.nav_cm_vpn_1);
        TestHost.idle(1);
        ((CmFragment) screen(host)).onPositive(); // the VPN promo's upgrade
        TestHost.idle(1);
        // The VPN promo's upgrade must lead to the upsell destination.
        assertEquals(R.id.nav_upsell, host.getNavController().getCurrentDestination().getId());
    }
}
