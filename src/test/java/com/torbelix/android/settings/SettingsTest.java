/*
 * Drives the settings screens of the launched app under Robolectric and checks what each control
 * changes: navigation destinations, stored preferences, ad-block agents, the web shield, window
 * flags, statistics and a feedback upload. Each test starts from a fresh main activity. Tests
 * reach app objects through Hilt entry points (entry, prefs) and screen models through the
 * activity's ViewModelProvider (model). Asynchronous writes are awaited with awaitEquals, which
 * sleeps and idles the main looper between checks. Compose screens are driven through their
 * semantics tree: click finds a node by test tag with any, scrolling lists until that node is
 * composed, and tap runs the nearest click action.
 */
package com.torbelix.android.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.secure.browser.feedback.FeedbackManager;
import com.avast.android.secure.browser.feedback.FeedbackViewModel;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.adblock.AdBlockAgent;
import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.adblock.AdBlockProfile;
import com.torbelix.android.adblock.WhitelistVM;
import com.torbelix.android.adblock.data.AdBlockEntryPoint;
import com.torbelix.android.fragments.main.AdBlockViewModel;
import com.torbelix.android.fragments.main.MainFragmentDirections;
import com.torbelix.android.fragments.main.SearchEnginesViewModel;
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository;
import com.torbelix.android.privacystatistics.PrivacyStatisticsViewModel;
import com.torbelix.android.privacystatistics.StatType;
import com.torbelix.android.repo.main.dao.MainDaoModule;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.props.data.PrefLiterals;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.repo.props.repository.PropsRepositoryModule;
import com.torbelix.android.webshield.WebShieldAgent;
import com.torbelix.android.webshield.WebShieldEntryPoint;
import com.torbelix.android.feature.SearchSuggestionsManager;
import com.torbelix.android.repo.main.ZoneBridge;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.*;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Settings jobs through the running app: hub (with web shield's phishing check), search engine, ad blocking, privacy statistics, advanced, feedback. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {
    /**
     * The activity launched before each test; model(), the navigation calls and every view lookup
     * read from it.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // get() yields the MainActivity that the tests then share through the field.
        activity = TestHost.launch(new Intent(Intent.ACTION_MAIN), true).get();
    }

    /**
     * The shared settling step between an action and its check; every waiting helper here calls
     * it, so changing its argument changes how far each wait advances.
     */
    static void idle() {
        TestHost.idle(5);
    }

    /** Idles the main looper until the app's background writes (IO dispatcher) show the expected value. */
    static void awaitEquals(final Object expected, final java.util.function.Supplier<Object> actual) throws InterruptedException {
        // Polls at most 50 times, 100 ms apart, which is about 5 s of wall time. The loop leaves
        // early once the values are equal, and the final assertEquals reports the last value when
        // they never are. For example, a write that lands on the third poll leaves the loop after
        // 3 sleeps. expected.equals is called directly, so expected must not be null.
        for (int i = 0; i < 50 && !expected.equals(actual.get()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(expected, actual.get());
    }

    private static Object first(final kotlinx.coroutines.flow.Flow<?> flow) {
        try {
            // Blocks the test thread in runBlocking until the flow's first value arrives, so a
            // flow that never emits blocks the test. An interruption is turned into an assertion
            // failure.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> kotlinx.coroutines.flow.FlowKt.first(flow, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T entry(final Class<T> type) {
        // Resolves a Hilt entry point interface against the application context, so tests reach
        // the objects that the app's component provides.
        return EntryPoints.get(ApplicationProvider.getApplicationContext(), type);
    }

    static PrefPropsRepository prefs() {
        // The preference store that the switches and statistics write to. Poll lambdas call this
        // anew each time rather than caching a value.
        return entry(PropsRepositoryModule.PropEntryPoint.class).prefPropsRepository();
    }

    /** The screen's ViewModel from the app's Hilt ViewModel factory (the Hilt_* fragment bases lack theirs). */
    private <T extends ViewModel> T model(final Class<T> type) {
        return model(activity, type);
    }

    static <T extends ViewModel> T model(final MainActivity activity, final Class<T> type) {
        // The model is scoped to the activity and lives as long as it does. A screen that scopes
        // its model to its fragment holds a different instance; the ad-block level test asks the
        // shown fragment for that reason.
        return new ViewModelProvider(activity).get(type);
    }

    /**
     * Runs the main looper as a device's display does, a frame each 16 ms with the window drawn in it (the host draws
     * none, and a motion scene moves only while drawn, by the wall clock): a second, then until no motion scene is
     * between states, as a user waits for it (5 s of wall time at most).
     */
    private void frames() {
        // The decor view is drawn by hand each frame. createBitmap needs a positive width and
        // height, so the window must already be laid out.
        final View window = activity.getWindow().getDecorView();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // This deadline bounds only the waiting phase; the first 60 frames run regardless.
        final long end = System.nanoTime() + 5_000_000_000L;
        // The || runs 60 frames (about 1 s at 16 ms each) unconditionally, then keeps going while
        // a MotionLayout is between states and the deadline has not passed. For example, a
        // transition still running at frame 60 adds frames until it settles or until 5 s have
        // passed since the call.
        for (int i = 0; i < 60 || moving(window) && System.nanoTime() < end; i++) {
            // Advances the main looper's clock by one frame, so posted callbacks due in that slice
            // run before the draw.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            // The draw comes after idling, so each frame shows the callbacks just run.
            window.draw(canvas);
        }
    }

    /**
     * Depth-first search for any MotionLayout in mid-transition; it stops at the first hit.
     */
    private static boolean moving(final View view) {
        if (view instanceof MotionLayout && ((MotionLayout) view).getCurrentState() == -1) return true; // -1: between states
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (moving(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** Global settings: a row opens its page in place, Back returns to the list, a second Back leaves the screen. */
    @Test
    public void globalSettingsBackClosesThePageThenLeaves() {
        // The host's NavController, so destination ids can be compared after each step.
        final NavController nav = TestHost.nav(activity);
        nav.navigate(MainFragmentDirections.actionMainToGlobalsettings());
        frames();
        // The appearance row opens its page in place, so the check below looks for a view of that
        // page rather than for a new destination.
        activity.findViewById(R.id.settings_item_appearance).performClick();
        frames();
        assertTrue(activity.findViewById(R.id.settings_appearance_mode) != null);
        activity.getOnBackPressedDispatcher().onBackPressed();
        frames();
        // The page's view is gone after one Back while the destination stays the settings list,
        // which shows the page handled the Back and not the nav graph.
        assertNull(activity.findViewById(R.id.settings_appearance_mode));
        assertEquals(R.id.nav_globalsettings, nav.getCurrentDestination().getId());
        activity.getOnBackPressedDispatcher().onBackPressed();
        frames();
        // The second Back pops the settings destination itself.
        assertEquals(R.id.nav_main, nav.getCurrentDestination().getId());
    }

    /** Global settings: the About and widgets rows open their pages, Back returns to the list. */
    @Test
    public void globalSettingsAboutAndWidgetsRowsOpenTheirPages() {
        final NavController nav = TestHost.nav(activity);
        nav.navigate(MainFragmentDirections.actionMainToGlobalsettings());
        // Pairs of a row's view id and the destination it must open, walked in order. Each round
        // comes back to the list before the next click.
        final int[][] rowsAndPages = {{R.id.settings_item_about, R.id.nav_about}, {R.id.settings_item_appwidgets, R.id.nav_appwidgets}};
        for (int[] rowAndPage : rowsAndPages) {
            // frames() runs before each click so the list is laid out and settled, both after the
            // first navigation and after each Back.
            frames();
            activity.findViewById(rowAndPage[0]).performClick();
            idle(); // the pages are Compose, which this host's frames() cannot draw
            assertEquals(rowAndPage[1], nav.getCurrentDestination().getId());
            activity.getOnBackPressedDispatcher().onBackPressed();
            // The next round's row lookup needs the list shown again.
            idle();
            assertEquals(R.id.nav_globalsettings, nav.getCurrentDestination().getId());
        }
    }

    /** Global settings opened on its media vault page open the vault. */
    @Test
    public void globalSettingsMediaVaultPageOpensTheVault() {
        final NavController nav = TestHost.nav(activity);
        // The page argument makes the settings screen forward to the vault, so after idling the
        // current destination is the vault, not the settings list.
        nav.navigate(MainFragmentDirections.actionMainToGlobalsettings().setPage("mediavault"));
        idle();
        assertEquals(R.id.nav_vault_home, nav.getCurrentDestination().getId());
    }

    @Test
    public void chosenSearchEngineMakesTheZonesSearchUrls() throws Exception {
        // Zone 1's search engine is read through ZoneBridge on each poll, so the check passes once
        // the stored choice has reached that zone. The expected string is the engine's query URL
        // with the query appended.
        model(SearchEnginesViewModel.class).setSeId(4L);
        awaitEquals("https://duckduckgo.com/?q=tenta", () -> ZoneBridge.getZoneModel(1L).getSearchEngine().getUrl("tenta"));
    }

    @Test
    public void adBlockLevelChecksRequestsAgainstItsFilterListAndWhitelist() throws Exception {
        final File list = new File(ApplicationProvider.getApplicationContext().getExternalFilesDir(null), "ublock-android-essential.bin");
        // Writes the essential profile's list before that profile is selected. It holds one rule
        // blocking a domain and its subdomains, and one exception rule for a single subdomain, in
        // the common ad-block filter syntax.
        Files.write(list.toPath(), "||ads.example^\n@@||ok.ads.example^\n".getBytes());
        final AdBlockManager manager = entry(AdBlockEntryPoint.class).adblockManager();
        // The profile is passed as its ordinal. The manager's flow is polled because the choice is
        // applied asynchronously.
        model(AdBlockViewModel.class).changeAdBlockProfile(AdBlockProfile.ESSENTIAL.ordinal());
        awaitEquals(AdBlockProfile.ESSENTIAL.ordinal(), () -> first(manager.getState().getProfileOrdinalFlow()));
        // The agent is built from the ordinal that the manager reports back, so it checks the
        // profile the manager actually holds.
        final AdBlockAgent agent = manager.forProfile(AdBlockProfile.Companion.forOrdinal((Integer) first(manager.getState().getProfileOrdinalFlow())));
        // A subdomain of ads.example, so the || rule matches it.
        assertEquals(AdBlockManager.ACTION_BLOCK, agent.test("https://cdn.ads.example/a.js", "script", "https://news.example/"));
        // The @@ exception overrides the block rule for this one subdomain.
        assertEquals(AdBlockManager.ACTION_ALLOW, agent.test("https://ok.ads.example/a.js", "script", "https://news.example/"));
        // With the agent from off(), the same request that was blocked above is allowed.
        assertEquals(AdBlockManager.ACTION_ALLOW, manager.off().test("https://cdn.ads.example/a.js", "script", "https://news.example/"));

        final WhitelistVM whitelist = model(WhitelistVM.class);
        // The whitelist matches by host. After news.example is added, a page on its www subdomain
        // counts as whitelisted, and after removal it no longer does; both writes land
        // asynchronously.
        whitelist.addToLocalWhitelist("news.example", null);
        awaitEquals(true, () -> whitelist.isWhitelisted("https://www.news.example/page"));
        whitelist.removeFromLocalWhitelist("news.example");
        awaitEquals(false, () -> whitelist.isWhitelisted("https://www.news.example/page"));
    }

    @Test
    public void pickedLevelMovesTheCheckMarkAndTheStrictListBlocksUnderStrict() throws Exception {
        final File dir = ApplicationProvider.getApplicationContext().getExternalFilesDir(null);
        // The strict list blocks a domain that the balanced list does not mention, so a single URL
        // tells the two profiles apart.
        Files.write(new File(dir, "ublock-android-strict.bin").toPath(), "||strict-only.example^\n".getBytes());
        Files.write(new File(dir, "ublock-android-balanced.bin").toPath(), "||ads.example^\n".getBytes());
        final AdBlockManager manager = entry(AdBlockEntryPoint.class).adblockManager();
        final Bundle zone = new Bundle();
        zone.putLong("zoneId", 1L);
        TestHost.nav(activity).navigate(R.id.action_global_to_adblock, zone);
        idle();
        // Taken from the primary navigation fragment inside the nav host, so the state read below
        // belongs to the shown screen rather than to an activity-wide instance.
        final AdBlockViewModel screen = new ViewModelProvider(activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()).get(AdBlockViewModel.class);
        // Going back to STRICT checks that the manager, the check mark and the blocking all follow
        // a second change too, not just the first.
        for (AdBlockProfile level : new AdBlockProfile[] {AdBlockProfile.STRICT, AdBlockProfile.BALANCED, AdBlockProfile.STRICT}) {
            // Row tags are built from the lowercased enum name; for example, STRICT gives
            // adblock_profile_strict.
            assertTrue(click(activity.getWindow().getDecorView(), "adblock_profile_" + level.name().toLowerCase()));
            awaitEquals(level.ordinal(), () -> first(manager.getState().getProfileOrdinalFlow()));
            awaitEquals(level.ordinal(), () -> screen.getAdBlockProfileStateFlow().getValue()); // the check mark's level
            // Only the strict list holds the strict-only domain, so under BALANCED the same URL is
            // allowed.
            assertEquals(level == AdBlockProfile.STRICT ? AdBlockManager.ACTION_BLOCK : AdBlockManager.ACTION_ALLOW,
                    manager.forProfile(level).test("https://strict-only.example/page.html", "script", "https://news.example/"));
        }
    }

    @Test
    public void settingsHubRowsOpenTheirPagesAndFlipTheirSwitches() throws Exception {
        final NavController nav = TestHost.nav(activity);
        final Bundle zone = new Bundle();
        // Creates a fresh zone and passes its id, so the hub runs on a zone other than zone 1.
        zone.putLong("zone_id", entry(MainRepositoryModule.MainEntryPoint.class).zoneRepository().createZoneSync("Work").getId());
        nav.navigate(R.id.action_global_to_settings, zone);
        idle();
        // rows and pages are parallel arrays: row tag i must open destination i.
        final String[] rows = {"security_adblock", "security_advanced_settings", "general_privacy_statistics", "general_search_engine", "general_widgets", "about_about_browser"};
        final int[] pages = {R.id.nav_adblock, R.id.nav_advanced_settings, R.id.nav_privacystatistics, R.id.nav_searchengines, R.id.nav_appwidgets, R.id.nav_about};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], click(activity.getWindow().getDecorView(), rows[i]));
            idle();
            // Compares resource entry names, so a failure shows readable names instead of raw ids.
            assertEquals(activity.getResources().getResourceEntryName(pages[i]), activity.getResources().getResourceEntryName(nav.getCurrentDestination().getId()));
            // Returns to the hub before the next row is looked up.
            nav.popBackStack();
            idle();
        }
        // the switches: web shield opens and closes the phishing check (assets/selvovel.pmf); search suggestions
        final WebShieldAgent shield = entry(WebShieldEntryPoint.class).webShieldManager().getAgent();
        // The preference key under which the suggestions switch stores its value.
        final String suggestions = SearchSuggestionsManager.INSTANCE.getSHOW_SEARCH_SUGGESTIONS();
        // Two rounds, so each switch is flipped and then flipped back, ending where it started.
        for (int i = 0; i < 2; i++) {
            // Each round expects the opposite of the current values. The shield counts as on when
            // the phishing test page is reported, and the default true treats an unset suggestions
            // key as on.
            final boolean shieldOn = !shield.isPhishing("https://testsafebrowsing.appspot.com/s/phishing.html"), suggest = !prefs().getBool(suggestions, true);
            // Both switches are tapped before either write is awaited.
            assertTrue(click(activity.getWindow().getDecorView(), "security_web_shield") && click(activity.getWindow().getDecorView(), "general_search_suggestions"));
            awaitEquals(shieldOn, () -> shield.isPhishing("https://testsafebrowsing.appspot.com/s/phishing.html"));
            // The default !suggest makes an absent key read as the wrong value, so the poll passes
            // only once the new value is written.
            awaitEquals(suggest, () -> prefs().getBool(suggestions, !suggest));
        }
        // After both rounds the shield is back in its starting state; the test site's root page
        // must not be reported as phishing.
        assertFalse(shield.isPhishing("https://testsafebrowsing.appspot.com/"));
    }

    @Test
    public void privacyStatisticsCountBlockedAdsInTheChosenPeriod() throws Exception {
        final PrivacyStatisticsViewModel stats = model(PrivacyStatisticsViewModel.class); // the time-period screen's (activity-wide)
        // Two ads are registered and the statistics are persisted twice, yet the week's count is
        // expected to be 2, so the second persist must not add the same registrations again.
        stats.registerAdBlockStatistic();
        stats.registerAdBlockStatistic();
        stats.persistAdBlockStats();
        stats.persistAdBlockStats();
        // 168 is 7 × 24 hours.
        stats.setProposedDuration(1, 168); // the "7 days" row
        // The list is rebuilt from the stored STAT_DURATION value, so the poll passes only once
        // the chosen period is saved and the persisted count is read under it.
        awaitEquals(true, () -> stats.buildStatDataList(prefs().getString("STAT_DURATION", null)).toString().contains("AdsBlocked(duration=PAST_WEEK, data=2)"));
    }

    /** Gigabytes of VPN traffic in the month are summed as they are, not wrapped at 2^31. */
    @Test
    public void privacyStatisticsSumGigabytesOfVpnData() {
        final PrivacyStatisticsViewModel stats = model(PrivacyStatisticsViewModel.class);
        // Inserts one row directly into the database, stamped an hour ago so it falls within the
        // past month. Its 3,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647), so a 32-bit sum
        // would wrap to -1,294,967,296.
        entry(MainDaoModule.MainDatabaseAccessorEntryPoint.class).mainDatabaseAccessor().db().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO vpn_data_statistics (hour_stamp, data_size) VALUES (?, ?)", new Object[]{System.currentTimeMillis() - 3600_000L, 3_000_000_000L});
        assertEquals("PrivateData(duration=PAST_MONTH, data=3000000000)",
                stats.getStatDataFromStatType(StatType.PRIVATE_DATA, PrivacyStatisticsRepository.Duration.PAST_MONTH).toString());
    }

    /** The feedback backend on this machine: HTTPS (self-signed, trusted by the JVM's trust-store setting) behind a CONNECT proxy set as the JVM's proxy. */
    @Test
    public void feedbackEntryIsSentToTheBackend() throws Exception {
        final File ks = File.createTempFile("feedback", ".p12");
        // createTempFile only reserves a unique name. The empty file is deleted because keytool
        // refuses an existing empty file as a keystore.
        ks.delete();
        // The keytool of the running JVM generates a self-signed RSA key pair. Its certificate
        // names the backend host in both CN and SAN, so hostname checks on the client pass. The
        // exit code must be 0.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(), "-storetype", "PKCS12",
                "-storepass", "secret", "-alias", "fb", "-keyalg", "RSA", "-dname", "CN=feedback-backend.example",
                "-ext", "SAN=dns:feedback-backend.example").inheritIO().start().waitFor());
        final KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "secret".toCharArray()); }
        final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        final SSLContext tls = SSLContext.getInstance("TLS");
        // The same keystore is the server's key material here and, through the trust-store
        // properties below, what the client trusts. The null trust managers and random source
        // select the defaults.
        tls.init(kmf.getKeyManagers(), null, null);
        // Port 0 takes a free port on loopback only, and backlog 0 selects the system default.
        final HttpsServer backend = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Receives the upload request's body once the app sends it.
        final AtomicReference<String> upload = new AtomicReference<>();
        // metadata answer: resolution DROP (0) or SEND (1), server 127.0.0.1, ticket 0xab
        final byte[] metadata = {0x0a, 0x0b, 0x08, 0x00, 0x12, 0x04, 127, 0, 0, 1, 0x1a, 0x01, (byte) 0xab};
        // One handler serves every path under /V1/. The metadata path gets the byte answer, the
        // upload path's body is recorded, and any other path gets an empty 200.
        backend.createContext("/V1/", exchange -> {
            final byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestURI().getPath().equals("/V1/PD/ab")) upload.set(new String(body, "UTF-8"));
            final byte[] answer = exchange.getRequestURI().getPath().equals("/V1/MD") ? metadata : new byte[0];
            // A length of -1 declares no body, whereas 0 would announce a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        backend.start();
        // Each connection accepted here gets its own tunnel thread that always dials the backend's
        // port, whatever host the CONNECT request names, so the backend's host name never has to
        // resolve.
        final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // The accept loop ends when accept throws, which happens once the finally block closes
            // the socket.
            while (true) try {
                final Socket client = proxy.accept();
                new Thread(() -> tunnel(client, backend.getAddress().getPort())).start();
            } catch (Exception e) { return; }
        }).start();
        // Kept so the finally block can restore the JVM-wide selector for the tests that follow.
        final ProxySelector system = ProxySelector.getDefault();
        // Routes every URI through the local proxy while this test runs.
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) { }
        });
        // Points the JVM's default TLS trust at the generated certificate. These properties are
        // process-wide, hence cleared in finally.
        System.setProperty("javax.net.ssl.trustStore", ks.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            // Two sends against the same backend: the first must fail, and the second, after one
            // byte of the metadata answer changes, must succeed.
            for (String expected : new String[] {"failed", "sent"}) {
                final AtomicReference<String> result = new AtomicReference<>("pending");
                // The first callback records success and the second records failure. Both return
                // Unit because they are Kotlin function types.
                model(FeedbackViewModel.class).sendFeedback(new FeedbackManager.FeedbackData("ann@example.org", "Pages load slowly", "Ann", "Lee", null),
                        () -> { result.set("sent"); return Unit.INSTANCE; }, () -> { result.set("failed"); return Unit.INSTANCE; });
                awaitEquals(expected, result::get);
                // The handler reads this array on every request, so from the next request on it
                // serves the changed answer.
                metadata[3] = 1;
            }
            // The recorded body must contain the message and the contact address given above; the
            // body itself is the failure message.
            assertTrue(upload.get(), upload.get().contains("Pages load slowly") && upload.get().contains("ann@example.org"));
        } finally {
            // Restores every process-wide setting and closes both servers even when a check fails;
            // closing the proxy also ends its accept thread.
            ProxySelector.setDefault(system);
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            proxy.close();
            backend.stop(0);
            ks.delete();
        }
    }

    /** Answers a CONNECT request and joins the client to the backend's port. */
    private static void tunnel(final Socket client, final int port) {
        // Both sockets close when the method returns, which ends the tunnel in both directions.
        try (Socket c = client; Socket backend = new Socket(InetAddress.getLoopbackAddress(), port)) {
            final InputStream in = c.getInputStream();
            // Skips the request line and headers by finding the blank line that ends them. seen
            // counts how much of CR LF CR LF has matched so far, and a stray CR restarts the count
            // at 1. For example, the bytes CR, LF, X, CR give seen 1, 2, 0, 1.
            for (int seen = 0; seen < 4; ) {
                final int b = in.read();
                // The stream ended before the headers did, so the connection closes without a
                // reply.
                if (b < 0) return;
                seen = b == "\r\n\r\n".charAt(seen) ? seen + 1 : (b == '\r' ? 1 : 0);
            }
            // After this reply the client starts TLS through the tunnel, and every later byte is
            // passed on unread.
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            // Client-to-backend bytes are copied on their own thread while this thread copies the
            // backend's replies back. shutdownOutput tells the backend that the client side has
            // finished.
            final Thread up = new Thread(() -> {
                try { in.transferTo(backend.getOutputStream()); backend.shutdownOutput(); } catch (Exception e) { }
            });
            up.start();
            backend.getInputStream().transferTo(c.getOutputStream());
            // Waits for the upload direction to finish before the sockets close.
            up.join();
        } catch (Exception e) { }
    }

    @Test
    public void advancedSettingsMaskTheWindowAndOpenDnsOrTheProOffer() throws Exception {
        final Bundle zone = new Bundle();
        zone.putLong("zone_id", 1L);
        final NavController nav = TestHost.nav(activity);
        nav.navigate(R.id.action_global_to_advanced_settings, zone);
        idle();
        // The preference key is per zone; its format string is filled with the zone id, here 1.
        final String key = String.format(PrefLiterals.INSTANCE.getZONE_MASK_CONTENT_SWITCH(), 1L);
        // Taps the row on, then off, checking the stored value, the window flag and the switch's
        // shown state each time.
        for (boolean on : new boolean[] {true, false}) {
            assertTrue(click(activity.getWindow().getDecorView(), "prevent_screenshots"));
            // The default !on means a missing key never satisfies the poll.
            awaitEquals(on, () -> prefs().getBool(key, !on));
            // FLAG_SECURE is tested by mask, so other window flags do not affect the check.
            awaitEquals(on, () -> (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            // the row flips the value it last composed: the next tap waits for the switch to show this one
            awaitEquals(true, () -> any(activity.getWindow().getDecorView(), n -> "prevent_screenshots_switch".equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))
                    && androidx.compose.ui.state.ToggleableState.valueOf(on ? "On" : "Off") == n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null)));
        }
        final String[] rows = {"secure_dns_over_tls", "manage_custom_dns"}; // the custom DNS shortcut is Pro only: unpaid, the offer
        // Matched by index with rows.
        final int[] pages = {R.id.nav_dnsselector, R.id.nav_upsell};
        for (int i = 0; i < rows.length; i++) {
            final String title = rows[i] + "_title"; // the title is laid out with a width, not at 0x0
            // Asserted before clicking, with the tag as the message, so a row laid out without
            // width fails here rather than as a wrong destination.
            assertTrue(title, any(activity.getWindow().getDecorView(), n -> title.equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null)) && n.getBoundsInRoot().getWidth() > 0));
            assertTrue(click(activity.getWindow().getDecorView(), rows[i]));
            idle();
            assertEquals(pages[i], nav.getCurrentDestination().getId());
            // Returns to the advanced page before the next row is looked up.
            nav.popBackStack();
            idle();
        }
    }

    @Test
    public void aSettingsSwitchTurnsTheSettingOnFromTheSwitchItself() throws Exception {
        final Bundle zone = new Bundle();
        zone.putLong("zone_id", 1L);
        TestHost.nav(activity).navigate(R.id.action_global_to_advanced_settings, zone);
        idle();
        final String key = String.format(PrefLiterals.INSTANCE.getZONE_MASK_CONTENT_SWITCH(), 1L);
        // The tap goes to the switch's own tag rather than the row's.
        assertTrue(click(activity.getWindow().getDecorView(), "prevent_screenshots_switch"));
        // The default false means the poll passes only once true is written.
        awaitEquals(true, () -> prefs().getBool(key, false));
    }

    /** Clicks the shown view whose text is text (a button or row by its word, through the row that listens); false when none. */
    public static boolean tapText(final View view, final String text) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            // Climbs from the matching text view through its parents to the first view with a
            // click listener and returns that click's result. When no view on that path listens,
            // the search goes on elsewhere in the tree.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        // Depth first in child order; the first successful click wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Clicks the Compose element with this test tag (or its clickable parent), scrolling lists down, then up, until it is composed. */
    static boolean click(final View view, final String tag) {
        // Makes at most 16 tries. After a miss, the first 8 tries scroll the scrollable nodes down
        // by 400 px and the next 8 scroll them up, so a row beyond either edge is reached; idle()
        // after each try lets newly scrolled rows compose.
        for (int i = 0; i < 16; i++, idle()) {
            // tap runs inside the search predicate, so the click happens during the walk. A tagged
            // node with no clickable ancestor does not count, and the walk goes on.
            if (any(view, n -> tag.equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null)) && tap(n))) return true;
            final float down = i < 8 ? 400f : -400f;
            // any only walks the tree here. The predicate is false whenever a scroll succeeds, so
            // the walk moves on to the next scrollable node and stops at the first one that cannot
            // scroll further.
            any(view, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy()) && !n.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, down));
        }
        return false;
    }

    private static boolean tap(final SemanticsNode node) {
        // Walks up from the tagged node to the first node with an onClick action and returns that
        // action's result; it returns false when no node on the path has one.
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        }
        return false;
    }

    /** Whether a Compose node under this view matches. */
    private static boolean any(final View view, final java.util.function.Predicate<SemanticsNode> match) {
        // Searches each Compose root among the view's descendants. The unmerged tree keeps tags on
        // inner nodes visible instead of folding them into a clickable parent.
        if (view instanceof ViewRootForTest && any(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), match)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (any(((ViewGroup) view).getChildAt(i), match)) return true;
        }
        return false;
    }

    private static boolean any(final SemanticsNode node, final java.util.function.Predicate<SemanticsNode> match) {
        // Pre-order walk that stops at the first match.
        if (match.test(node)) return true;
        for (SemanticsNode child : node.getChildren()) if (any(child, match)) return true;
        return false;
    }
}
