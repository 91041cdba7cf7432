package com.torbelix.android.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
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
import com.torbelix.android.dns.data.DnsEntryPoint;
import com.torbelix.android.dns.data.DnsRepository;
import com.torbelix.android.dns.model.DnsImpl;
import com.torbelix.android.fragments.main.AdBlockViewModel;
import com.torbelix.android.fragments.main.DnsSelectorViewModel;
import com.torbelix.android.fragments.main.SearchEnginesViewModel;
import com.torbelix.android.fragments.main.settings.SettingsFragment;
import com.torbelix.android.fragments.main.settings.SettingsViewModel;
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository;
import com.torbelix.android.privacystatistics.PrivacyStatisticsViewModel;
import com.torbelix.android.privacystatistics.StatType;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.props.data.PrefLiterals;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.repo.props.repository.PropsRepositoryModule;
import com.torbelix.android.webshield.WebShieldEntryPoint;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings jobs through the running app: hub, DNS, search engine, ad blocking, privacy statistics, feedback. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = launch().get();
    }

    /** Starts the app as a returning user (intro, Pro offer and consent seen) on its main screen. */
    static ActivityController<MainActivity> launch() throws Exception {
        TestHost.bindServicesByName();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).putBoolean("Tenta.Key.Tour.Onboard.Upgrade", true)
                .putBoolean("Tenta.Key.CEP.Consent", true).putBoolean("vpncenter-inited", true).commit();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Idles the main looper until the app's background writes (IO dispatcher) show the expected value. */
    static void awaitEquals(final Object expected, final java.util.function.Supplier<Object> actual) throws InterruptedException {
        for (int i = 0; i < 50 && !expected.equals(actual.get()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(expected, actual.get());
    }

    private static Object first(final kotlinx.coroutines.flow.Flow<?> flow) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> kotlinx.coroutines.flow.FlowKt.first(flow, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T entry(final Class<T> type) {
        return EntryPoints.get(ApplicationProvider.getApplicationContext(), type);
    }

    static PrefPropsRepository prefs() {
        return entry(PropsRepositoryModule.PropEntryPoint.class).prefPropsRepository();
    }

    /** The screen's ViewModel from the app's Hilt ViewModel factory (the Hilt_* fragment bases lack theirs). */
    private <T extends ViewModel> T model(final Class<T> type) {
        return model(activity, type);
    }

    static <T extends ViewModel> T model(final MainActivity activity, final Class<T> type) {
        return new ViewModelProvider(activity).get(type);
    }

    @Test
    public void searchEngineChoiceIsStored() throws Exception {
        model(SearchEnginesViewModel.class).setSeId(5L);
        awaitEquals(5L, () -> prefs().getLong(PrefLiterals.INSTANCE.getSE_ID(), null));
    }

    @Test
    public void adBlockLevelChecksRequestsAgainstItsFilterListAndWhitelist() throws Exception {
        final File list = new File(ApplicationProvider.getApplicationContext().getExternalFilesDir(null), "ublock-android-essential.bin");
        Files.write(list.toPath(), "||ads.example^\n@@||ok.ads.example^\n".getBytes());
        final AdBlockManager manager = entry(AdBlockEntryPoint.class).adblockManager();
        model(AdBlockViewModel.class).changeAdBlockProfile(AdBlockProfile.ESSENTIAL.ordinal());
        awaitEquals(AdBlockProfile.ESSENTIAL.ordinal(), () -> first(manager.getState().getProfileOrdinalFlow()));
        final AdBlockAgent agent = manager.forProfile(AdBlockProfile.Companion.forOrdinal((Integer) first(manager.getState().getProfileOrdinalFlow())));
        assertEquals(AdBlockManager.ACTION_BLOCK, agent.test("https://cdn.ads.example/a.js", "script", "https://news.example/"));
        assertEquals(AdBlockManager.ACTION_ALLOW, agent.test("https://ok.ads.example/a.js", "script", "https://news.example/"));
        assertEquals(AdBlockManager.ACTION_ALLOW, manager.off().test("https://cdn.ads.example/a.js", "script", "https://news.example/"));

        final WhitelistVM whitelist = model(WhitelistVM.class);
        whitelist.addToLocalWhitelist("news.example", null);
        awaitEquals(true, () -> whitelist.isWhitelisted("https://www.news.example/page"));
    }

    @Test
    public void settingsHubRowsOpenTheirPagesAndFlipWebShield() throws Exception {
        final NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        final NavController nav = host.getNavController();
        final Bundle zone = new Bundle();
        zone.putLong("zone_id", entry(MainRepositoryModule.MainEntryPoint.class).zoneRepository().createZoneSync("Work").getId());
        nav.navigate(R.id.action_global_to_settings, zone);
        idle();
        final SettingsFragment hub = (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        final Runnable[] rows = {hub::navigateToAdBlock$app, hub::navigateToPrivacyStatistics$app, hub::navigateToAdvancedSettings$app,
                hub::navigateToAbout$app, hub::navigateToWidgets$app, () -> hub.navigateToSearchEngine$app(0L)};
        final int[] pages = {R.id.nav_adblock, R.id.nav_privacystatistics, R.id.nav_advanced_settings, R.id.nav_about, R.id.nav_appwidgets, R.id.nav_searchengines};
        for (int i = 0; i < rows.length; i++) {
            rows[i].run();
            idle();
            assertEquals(activity.getResources().getResourceEntryName(pages[i]), activity.getResources().getResourceEntryName(nav.getCurrentDestination().getId()));
            nav.popBackStack();
            idle();
        }
        final boolean on = entry(WebShieldEntryPoint.class).webShieldManager().getState().isOn();
        model(SettingsViewModel.class).setWebShieldOn(!on);
        awaitEquals(!on, () -> prefs().getBool(PrefLiterals.INSTANCE.getWS_ON(), on));
    }

    @Test
    public void privacyStatisticsCountBlockedAdsPerPeriod() throws Exception {
        final PrivacyStatisticsViewModel stats = model(PrivacyStatisticsViewModel.class);
        stats.registerAdBlockStatistic();
        stats.registerAdBlockStatistic();
        stats.persistAdBlockStats();
        stats.persistAdBlockStats();
        awaitEquals("AdsBlocked(duration=PAST_WEEK, data=2)", () -> String.valueOf(stats.getStatDataFromStatType(StatType.ADS_BLOCKED, PrivacyStatisticsRepository.Duration.PAST_WEEK)));
    }

    /** The feedback backend on this machine: HTTPS (self-signed, trusted by the JVM's trust-store setting) behind a CONNECT proxy set as the JVM's proxy. */
    @Test
    public void feedbackEntryIsSentToTheBackend() throws Exception {
        final File ks = File.createTempFile("feedback", ".p12");
        ks.delete();
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(), "-storetype", "PKCS12",
                "-storepass", "secret", "-alias", "fb", "-keyalg", "RSA", "-dname", "CN=feedback-backend.example",
                "-ext", "SAN=dns:feedback-backend.example").inheritIO().start().waitFor());
        final KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "secret".toCharArray()); }
        final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        final HttpsServer backend = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        backend.setHttpsConfigurator(new HttpsConfigurator(tls));
        final AtomicReference<String> upload = new AtomicReference<>();
        // metadata answer: resolution DROP (0) or SEND (1), server 127.0.0.1, ticket 0xab
        final byte[] metadata = {0x0a, 0x0b, 0x08, 0x00, 0x12, 0x04, 127, 0, 0, 1, 0x1a, 0x01, (byte) 0xab};
        backend.createContext("/V1/", exchange -> {
            final byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestURI().getPath().equals("/V1/PD/ab")) upload.set(new String(body, "UTF-8"));
            final byte[] answer = exchange.getRequestURI().getPath().equals("/V1/MD") ? metadata : new byte[0];
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        backend.start();
        final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) try {
                final Socket client = proxy.accept();
                new Thread(() -> tunnel(client, backend.getAddress().getPort())).start();
            } catch (Exception e) { return; }
        }).start();
        final ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) { }
        });
        System.setProperty("javax.net.ssl.trustStore", ks.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            for (String expected : new String[] {"failed", "sent"}) {
                final AtomicReference<String> result = new AtomicReference<>("pending");
                model(FeedbackViewModel.class).sendFeedback(new FeedbackManager.FeedbackData("ann@example.org", "Pages load slowly", "Ann", "Lee", null),
                        () -> { result.set("sent"); return Unit.INSTANCE; }, () -> { result.set("failed"); return Unit.INSTANCE; });
                awaitEquals(expected, result::get);
                metadata[3] = 1;
            }
            assertTrue(upload.get(), upload.get().contains("Pages load slowly") && upload.get().contains("ann@example.org"));
        } finally {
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
        try (Socket c = client; Socket backend = new Socket(InetAddress.getLoopbackAddress(), port)) {
            final InputStream in = c.getInputStream();
            for (int seen = 0; seen < 4; ) {
                final int b = in.read();
                if (b < 0) return;
                seen = b == "\r\n\r\n".charAt(seen) ? seen + 1 : (b == '\r' ? 1 : 0);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            final Thread up = new Thread(() -> {
                try { in.transferTo(backend.getOutputStream()); backend.shutdownOutput(); } catch (Exception e) { }
            });
            up.start();
            backend.getInputStream().transferTo(c.getOutputStream());
            up.join();
        } catch (Exception e) { }
    }

    @Test
    public void preventScreenshotsSwitchMasksTheWindow() throws Exception {
        final Bundle zone = new Bundle();
        zone.putLong("zone_id", 1L);
        ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController()
                .navigate(R.id.action_global_to_advanced_settings, zone);
        idle();
        final String key = String.format(PrefLiterals.INSTANCE.getZONE_MASK_CONTENT_SWITCH(), 1L);
        for (boolean on : new boolean[] {true, false}) {
            assertTrue(click(activity.getWindow().getDecorView(), "prevent_screenshots"));
            awaitEquals(on, () -> prefs().getBool(key, !on));
            Thread.sleep(300);
            idle();
            assertEquals(on, (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        }
    }

    /** Clicks the Compose element with this test tag (or its clickable parent). */
    static boolean click(final View view, final String tag) {
        if (view instanceof ViewRootForTest && click(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), tag)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), tag)) return true;
        }
        return false;
    }

    private static boolean click(final SemanticsNode node, final String tag) {
        if (tag.equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) {
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            }
        }
        for (SemanticsNode child : node.getChildren()) if (click(child, tag)) return true;
        return false;
    }

}
