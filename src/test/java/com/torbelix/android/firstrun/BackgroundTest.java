/*
 * Robolectric tests of the work the app schedules at start-up and of how pushes are handled. Each
 * test first starts the app through AppReady, then reads WorkManager's records by tag or unique
 * name, or runs a worker directly with the app's own worker factory. Network workers are pointed
 * at a local HttpServer through the get.api and assets.api system properties. That server records
 * each requested path in hits and answers from bodies; @After stops it and clears both properties
 * so no test inherits them.
 */
package com.torbelix.android.firstrun;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.jobs.AutoCompleteController;
import com.torbelix.android.jobs.AutocompleteSyncJob;
import com.torbelix.android.messaging.MessagingService;
import com.torbelix.android.privacystatistics.DeleteOldStatisticsWorkManager.DeleteOldStatisticsWorker;
import com.torbelix.android.repo.main.repository.BookmarkRepository;
import com.torbelix.android.repo.main.repository.MainRepositoryModuleKt;
import com.torbelix.android.repo.props.data.PrefLiterals;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.repo.props.repository.PropsRepositoryModule;
import com.torbelix.android.updater.UpdateAssetsWorker;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static com.torbelix.android.adblock.data.AdBlockEntryPointKt.retrieveAdBlockManager;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background jobs scheduled at the start through WorkManager, and pushes that the message center hands to their handlers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackgroundTest {
    private Application app;

    @Before
    public void start() throws Exception {
        app = AppReady.start();
    }

    /**
     * Blocks on the future for all work with this tag, in any state.
     */
    private List<WorkInfo> work(final String tag) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
    }

    @Test
    public void startSchedulesTheSyncAndCleanupJobsThroughWorkManager() throws Exception {
        final List<WorkInfo> vpn = work("sync-vpn-center");
        assertEquals(4, vpn.size()); // the first sync at once, then locations, DNS and certificates periodically
        // Of the four, exactly one has no periodicity: the one-time first sync.
        assertEquals(1, vpn.stream().filter(w -> w.getPeriodicityInfo() == null).count());
        assertEquals(2, work("sync-dynamic-cards").size());
        assertEquals(1, work("sync-billing").size());
        // The cleanup is unique work, so it is looked up by name instead of by tag.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(DeleteOldStatisticsWorker.TAG).get().size());
        // Runs the worker directly instead of waiting for the scheduler.
        assertEquals(ListenableWorker.Result.success(), run(DeleteOldStatisticsWorker.class)); // the daily statistics cleanup
    }

    /** Account sync in a process started in the background reads the stored mobile bookmarks folder, and one it has just set. */
    @Test
    public void accountSyncSeesTheMobileBookmarksFolderStoredAndJustSet() throws Exception {
        // The props repository comes from the app's Hilt entry point.
        final PrefPropsRepository prefs = EntryPoints.get(app, PropsRepositoryModule.PropEntryPoint.class).prefPropsRepository();
        // The folder id is stored before the repository is built, so the read below must come from
        // storage.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> prefs.set(PrefLiterals.MOBILE_BOOKMARKS_FOLDER_ID, 7L, cont));
        // A new BookmarkRepository built over the app's DAO, the IO dispatcher and these prefs can
        // learn 7 only through prefs.
        final BookmarkRepository bookmarks = new BookmarkRepository(MainRepositoryModuleKt.retrieveBookmarkRepository(app).getDao(), Dispatchers.getIO(), prefs);
        assertEquals(7L, bookmarks.getMobileBookmarksFolderId());
        // After setting 9, the very next read must return it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> bookmarks.setMobileBookmarksFolderId(9L, cont));
        assertEquals(9L, bookmarks.getMobileBookmarksFolderId());
    }

    /**
     * Paths requested, in arrival order. These collections are thread-safe because the server's
     * handler runs off the test thread.
     */
    private final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Response body for each path; a path absent here gets a 404.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private HttpServer server;

    @After
    public void stop() {
        // server is set only by tests that call serve().
        if (server != null) server.stop(0);
        System.clearProperty("get.api");
        System.clearProperty("assets.api");
    }

    /** A server on this machine answering each path of bodies (else 404); returns its base URL. */
    private String serve() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits.add(x.getRequestURI().getPath());
            final String body = bodies.get(x.getRequestURI().getPath());
            // A missing body still sends a one-byte "-", so the length sent in the header matches
            // what is written.
            final byte[] b = (body == null ? "-" : body).getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(body == null ? 404 : 200, b.length);
            try (OutputStream o = x.getResponseBody()) { o.write(b); }
        });
        server.start();
        // The base URL ends in a slash, so callers append paths that have none.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private ListenableWorker.Result run(final Class<? extends ListenableWorker> worker) throws Exception {
        // Uses the app's own WorkerFactory so that workers needing injected arguments can be
        // built. The cast requires the application to implement Configuration.Provider.
        return TestListenableWorkerBuilder.from(app, worker)
                .setWorkerFactory(((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory()).build().startWork().get();
    }

    @Test
    public void autocompleteSyncIsScheduledAndLoadsANewerGraph() throws Exception {
        assertEquals(1, work("sync-autocomplete").size());
        // A graph text whose header names version 7, followed by tab-separated lines of a word and
        // a number.
        final String base = serve(), graph = "#graphv 7\ntorbelix\t9\ntorch\t3\n";
        // SHA-256 of the graph's UTF-8 bytes, written below as 64 zero-padded lowercase hex
        // digits; it is the sha the job is told to expect.
        final byte[] sha = MessageDigest.getInstance("SHA-256").digest(graph.getBytes(StandardCharsets.UTF_8));
        bodies.put("/graph", graph);
        // The API reply points the download at this server's /graph.
        bodies.put("/api/content/v1/autocomplete", "{\"status\":\"OK\",\"code\":200,\"data\":{\"autocomplete\":{\"lib_version\":1,"
                + "\"graph_version\":7,\"download\":\"" + base + "graph\",\"sha\":\"" + String.format("%064x", new BigInteger(1, sha)) + "\"}}}");
        System.setProperty("get.api", base);
        run(AutocompleteSyncJob.AutocompleteSyncTask.class);
        // acc.graphVersion records the version that was loaded; -1 means nothing was recorded.
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("acc.graphVersion", -1));
        // The loaded graph must answer the prefix with both words, in this order, within the limit
        // of 5.
        assertArrayEquals(new String[]{"torbelix", "torch"}, AutoCompleteController.getInstance().performAutoComplete("tor", 5));
        // hits is cleared so that only the second run's requests are counted.
        hits.clear();
        run(AutocompleteSyncJob.AutocompleteSyncTask.class); // graph 7 is no newer: not fetched again
        assertEquals(List.of("/api/content/v1/autocomplete"), hits);
    }

    @Test
    public void filterListUpdateIsScheduledFetchedOnceAndTakenByTheAdBlock() throws Exception {
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateAssetsWorker.TAG).get().size());
        // the list server is down: the first attempt asks for a retry, no list is stored and no version recorded
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("assets.api", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        assertEquals(ListenableWorker.Result.retry(), run(UpdateAssetsWorker.class));
        // No list file exists after the failed attempt.
        assertFalse(new File(app.getExternalFilesDir(null), "ublock-android-strict.bin").exists());
        assertFalse(app.getSharedPreferences("binaryAssets", 0).contains("ublock-android-strict.bin version"));
        // From here the worker reaches the local server.
        System.setProperty("assets.api", serve());
        // The worker asks for files under /318/, so both lists are served there.
        bodies.put("/318/ublock-android-essential.bin", "essential");
        bodies.put("/318/ublock-android-strict.bin", "||update-test.example^\n||second-test.example^");
        assertEquals(ListenableWorker.Result.success(), run(UpdateAssetsWorker.class));
        assertTrue(app.getSharedPreferences("binaryAssets", 0).getBoolean(UpdateAssetsWorker.UPDATE_SUCCESSFUL, false));
        // the ad block takes the downloaded list over the bundled one
        assertEquals(AdBlockManager.ACTION_BLOCK, retrieveAdBlockManager(app).strict().test("https://update-test.example/ad.js", "script", "https://news.example/"));
        assertEquals(AdBlockManager.ACTION_BLOCK, retrieveAdBlockManager(app).strict().test("https://second-test.example/ad.js", "script", "https://news.example/"));
        hits.clear();
        run(UpdateAssetsWorker.class); // version 318 is stored: nothing is fetched again
        assertEquals(List.of(), hits);
    }

    private long push(final String message) throws Exception {
        // The start-up VPN work is cancelled first; cancelled work counts as finished, so the
        // count at the end shows only work the push added.
        WorkManager.getInstance(app).cancelAllWorkByTag("sync-vpn-center").getResult().get();
        // The test builds a RemoteMessage by reflection through its declared three-argument
        // constructor: a sender, a data map with one message key, and no notification.
        final Constructor<RemoteMessage> c = RemoteMessage.class.getDeclaredConstructor(String.class, Map.class, RemoteMessage.Notification.class);
        c.setAccessible(true);
        // A MessagingService built by Robolectric receives the message directly.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(c.newInstance("test", Map.of("message", message), null));
        // Idling the main looper lets any work the handler posted there be enqueued before the
        // count.
        shadowOf(getMainLooper()).idle();
        // Counts VPN center work that has not finished yet.
        return work("sync-vpn-center").stream().filter(w -> !w.getState().isFinished()).count();
    }

    @Test
    public void aVpnCenterReloadPushQueuesAVpnCenterSync() throws Exception {
        // A reload push with enc set to none and a data payload queues exactly one sync.
        assertEquals(1, push("{\"type\":\"vpncenter.reload\",\"enc\":\"none\",\"data\":\"{\\\"reason\\\":\\\"nodes\\\"}\"}"));
    }

    @Test
    public void unknownOrBrokenPushesAreDropped() throws Exception {
        // A push of unknown type queues nothing, and so does a known type that has no enc and no
        // data.
        assertEquals(0, push("{\"type\":\"no.such\",\"enc\":\"none\",\"data\":\"{}\"}"));
        assertEquals(0, push("{\"type\":\"vpncenter.reload\"}"));
    }
}
