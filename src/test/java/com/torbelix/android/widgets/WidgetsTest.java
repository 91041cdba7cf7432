/*
 * Robolectric tests that drive the home-screen widget providers through their broadcast receivers
 * and check the activity intents they start, the views a configurator fills, the periodic
 * blog-news work and the list factory fed from the cached news. Every test starts from the app
 * that start() prepares. open() is the shared path: it hands a provider an intent carrying an
 * action's string and takes the next activity the app started, which tap() reduces to its data URI
 * and page() forwards to a running MainActivity. The blog-news tests serve an RSS body from a
 * local HTTP server, point the worker at it through the blog.api system property, run the worker
 * once, then poll the list factory while idling the main looper.
 */
package com.torbelix.android.widgets;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.firstrun.AppReady;
import com.torbelix.android.logic.OnboardinManager;
import com.torbelix.android.fragments.main.appwidgets.BlogNews;
import com.torbelix.android.fragments.main.appwidgets.DeviceWideBar;
import com.torbelix.android.fragments.main.appwidgets.FavoriteSites;
import com.torbelix.android.fragments.main.appwidgets.QuickSearchBar;
import com.torbelix.android.repo.main.dao.MainDaoModule;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.sun.net.httpserver.HttpServer;
import com.torbelix.android.widgets.blognews.BlogNewsRemoteViewService;
import com.torbelix.android.widgets.blognews.BlogNewsWidgetConfigurator;
import com.torbelix.android.widgets.blognews.BlogNewsWorker;
import com.torbelix.android.widgets.qsearch.QuickSearchWidgetConfigurator;

import com.android.internal.appwidget.IAppWidgetService;

import dagger.hilt.EntryPoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widgets: views filled from the app's repositories, taps that open the app where they say. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WidgetsTest {
    /**
     * Set by start() before each test; every helper sends broadcasts and reads started activities
     * through it.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        app = AppReady.start();
        OnboardinManager.INSTANCE.setCompleted(app, false); // past the onboarding tour (RC onboarding_version 4)
    }

    /**
     * Calls the provider's onReceive directly, with no widget host in between, and returns the
     * activity intent it started; getNextStartedActivity removes that intent from the queue, so a
     * later call sees the start after it, and it gives null if nothing was started. The extras
     * intent is changed in place by setAction.
     */
    private Intent open(final WidgetProvider widget, final WidgetAction action, final Intent extras) {
        widget.onReceive(app, extras.setAction(action.getAction()));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Only the data URI of the started intent is kept; if the provider starts no activity,
     * getDataString is called on null and throws NullPointerException.
     */
    private String tap(final WidgetProvider widget, final WidgetAction action) {
        return open(widget, action, new Intent()).getDataString();
    }

    /** The quick-search widget as the configurator fills it (it searches in zone 2, the secure private one). */
    private View quickSearch() {
        // Makes a widget id in the shadow manager, lets the configurator write into a fresh
        // RemoteViews for it, applies those views with updateAppWidget and returns the inflated
        // view, so assertions read what a host would show.
        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        final ShadowAppWidgetManager widgets = shadowOf(manager);
        final int id = widgets.createWidget(QuickSearchBar.class, R.layout.qsearch_widget);
        final RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.qsearch_widget);
        // The configurator only writes into views; getViewFor reflects them only after
        // updateAppWidget below applies them to the widget.
        new QuickSearchWidgetConfigurator(app, new QuickSearchBar(), manager, id).updateRemoteViews(views);
        manager.updateAppWidget(id, views);
        return widgets.getViewFor(id);
    }

    @Test
    public void quickSearchSearchesInTheSecureZoneByTextOrVoice() {
        final ZoneRepository zones = EntryPoints.get(app, MainRepositoryModule.MainEntryPoint.class).zoneRepository();
        // Both zones are created before quickSearch() fills the views, so the zone-deleted check
        // below runs against a database that holds them.
        zones.createZoneSync("One");
        zones.createZoneSync("Two");
        final View widget = quickSearch();
        assertNotEquals(app.getString(R.string.appwidget_zone_deleted), ((TextView) widget.findViewById(R.id.input_quicksearch)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.btn_voicesearch).getVisibility());
        // Each tap uses a new provider and an empty intent, so the zone in the link comes from the
        // provider, not from extras; the three links differ only in their path (text, voice or
        // home) and all end in zone 2.
        assertEquals("appsb://addressbar/text/2", tap(new QuickSearchBar(), WidgetAction.ACTION_QUICKSEARCH));
        assertEquals("appsb://addressbar/voice/2", tap(new QuickSearchBar(), WidgetAction.ACTION_VOICESEARCH));
        assertEquals("appsb://home/2", tap(new QuickSearchBar(), WidgetAction.ACTION_HOME));
    }

    /** The page the running app shows for a widget's link (Navigation restarts a NEW_TASK link as a cleared task). */
    private int page(final ActivityController<MainActivity> main, final WidgetProvider widget, final WidgetAction action) {
        // The link goes to the already running activity as a new intent, with CLEAR_TASK added as
        // the method's comment explains; the destination is read only after TestHost.idle(3)
        // returns.
        main.newIntent(open(widget, action, new Intent()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        TestHost.idle(3);
        return TestHost.nav(main.get()).getCurrentDestination().getId();
    }

    @Test
    public void aWidgetLinkOpensItsPageOnAColdStartThroughTheSplash() throws Exception {
        // open() has already taken the link off the started-activity queue, so the assertion below
        // reads the next start, which must be the speech recognizer launched over the main page.
        final Intent link = open(new QuickSearchBar(), WidgetAction.ACTION_VOICESEARCH, new Intent());
        final MainActivity main = TestHost.launch(link.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), true).get();
        assertEquals(R.id.nav_main, TestHost.nav(main).getCurrentDestination().getId());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void widgetLinksOpenTheirPagesInTheRunningApp() throws Exception {
        // One activity takes all four links in turn, so each page() call also checks that a later
        // link replaces the page an earlier one opened; ACTION_DEVICEWIDE_SETTINGS must land on
        // the same destination as ACTION_DEVICEWIDE.
        final ActivityController<MainActivity> main = TestHost.launch(new Intent(Intent.ACTION_MAIN), true);
        assertEquals(R.id.nav_device_wide, page(main, new DeviceWideBar(), WidgetAction.ACTION_DEVICEWIDE));
        assertEquals(R.id.nav_speeddialeditor, page(main, new FavoriteSites(), WidgetAction.ACTION_ADD_FAVORITE));
        assertEquals(R.id.nav_device_wide, page(main, new DeviceWideBar(), WidgetAction.ACTION_DEVICEWIDE_SETTINGS));
        assertEquals(R.id.nav_main, page(main, new QuickSearchBar(), WidgetAction.ACTION_VOICESEARCH));
        // page() consumed the intent it forwarded, so the recognizer is the next started activity.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void favouriteSitesOpenAFavouriteInTheSecureZone() {
        // content_data carries the favourite's address, which must come back as the started
        // intent's data; zone_id is read with 0 as the default, so a missing extra fails the check
        // for 2.
        final Intent open = open(new FavoriteSites(), WidgetAction.ACTION_OPEN_FAVORITE, new Intent().putExtra("content_data", "https://example.org/"));
        assertEquals("https://example.org/", open.getDataString());
        assertEquals(2L, open.getLongExtra("zone_id", 0));
    }

    @Test
    public void blogNewsFetchesItsFeedListsItAndOpensAnItem() throws Exception {
        // Creating the widget alone must schedule exactly one unique work under
        // BlogNewsWorker.TAG, repeating every 6 × 3 600 000 ms = 21 600 000 ms, that is, six
        // hours.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(BlogNews.class, R.layout.blog_news_widget);
        final List<WorkInfo> scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork(BlogNewsWorker.TAG).get();
        assertEquals(1, scheduled.size());
        assertEquals(6 * 3600_000L, scheduled.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        // One item, with a description holding escaped HTML; only its title is checked later.
        final byte[] rss = ("<rss><channel><title>Blog</title><item><title>News one</title><link>https://example.org/one</link>"
                + "<description>&lt;p&gt;First&lt;/p&gt;</description></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back through getAddress() for blog.api; a
        // backlog of 0 takes the system default.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The exact body length is announced, so the client reads the whole RSS and the
            // exchange ends when the stream closes.
            x.sendResponseHeaders(200, rss.length);
            try (OutputStream o = x.getResponseBody()) { o.write(rss); }
        });
        server.start();
        // The worker is pointed at the feed through this property; it is cleared in finally so
        // later tests don't reach the stopped server.
        System.setProperty("blog.api", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Built with the app's own worker factory so the worker is created as the app creates
            // it, not by the default factory, which only looks for a (Context, WorkerParameters)
            // constructor.
            final ListenableWorker worker = TestListenableWorkerBuilder.from(app, BlogNewsWorker.class)
                    .setWorkerFactory(((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory()).build();
            // get() blocks until the work finishes; any result but success, retry included, fails
            // the test.
            assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
            System.clearProperty("blog.api");
        }
        // The factory is built directly, not through the service, with the layout id as its only
        // extra; no widget id is passed.
        final RemoteViewsService.RemoteViewsFactory list = new BlogNewsRemoteViewService.BlogNewsFactory(app,
                new Intent().putExtra(BlogNewsWidgetConfigurator.LAYOUT_ID, R.layout.blog_news_widget));
        list.onCreate();
        RemoteViews row = null;
        // At most 50 rounds of 100 ms looper time and 50 ms real sleep, so up to 2.5 s of wall
        // time, for the loaded news to reach the factory; a null row counts as not loaded yet.
        for (int i = 0; i < 50 && row == null; i++) { // the cached news arrive on the main thread
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            row = list.getViewAt(0);
        }
        // apply() inflates the row with no parent so its title TextView can be read.
        assertEquals("News one", ((TextView) row.apply(app, null).findViewById(R.id.blog_item_title)).getText().toString());
        // Opening an item goes through the provider, not the list row: the item's link travels as
        // content_data and must come back as the started intent's data.
        final Intent open = open(new BlogNews(), WidgetAction.ACTION_OPEN_BLOGNEWS, new Intent().putExtra("content_data", "https://example.org/one"));
        assertEquals("https://example.org/one", open.getDataString());
    }

    /** News reaching a widget's list make the widget host reload that list. */
    @Test
    public void blogNewsArrivingTellTheWidgetHostToReloadTheList() throws Exception {
        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        final int id = shadowOf(manager).createWidget(BlogNews.class, R.layout.blog_news_widget);
        // Written by the proxy and read by the polling loop, which can run on different threads;
        // the copy-on-write list gives the loop a consistent view.
        final List<String> reloaded = new CopyOnWriteArrayList<>();
        final Field service = AppWidgetManager.class.getDeclaredField("mService"); // the host's side, absent here
        service.setAccessible(true);
        // The proxy answers every call with null and records only notifyAppWidgetViewDataChanged,
        // from its second and third arguments: the widget ids and the view id.
        service.set(manager, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IAppWidgetService.class}, (proxy, method, args) -> {
            if (method.getName().equals("notifyAppWidgetViewDataChanged")) reloaded.add(Arrays.toString((int[]) args[1]) + " " + args[2]);
            return null;
        }));
        // A news row is written straight into blog_news, skipping the worker and the network;
        // cr_time is the current time in milliseconds.
        EntryPoints.get(app, MainDaoModule.MainDatabaseAccessorEntryPoint.class).mainDatabaseAccessor().db().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO blog_news (title, description, click_url, image_url, favicon_id, cr_time) VALUES ('News', '', 'https://example.org/', '', 0, ?)", new Object[]{System.currentTimeMillis()});
        // Unlike the list factories in the other tests, this one gets the widget id; the assertion
        // below expects that id back in the notification.
        new BlogNewsRemoteViewService.BlogNewsFactory(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(BlogNewsWidgetConfigurator.LAYOUT_ID, R.layout.blog_news_widget)).onCreate();
        for (int i = 0; i < 50 && reloaded.isEmpty(); i++) { // the cached news arrive on the main thread
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The whole list is compared as one string, so exactly one notification must arrive, for
        // the created id and R.id.list; a second reload fails the test.
        assertEquals("[[" + id + "] " + R.id.list + "]", reloaded.toString());
    }

    /** An item without a description still lands in the list, as do the items after it. */
    @Test
    public void blogNewsKeepsAnItemWithoutADescription() throws Exception {
        // The first item has no description element; both items must still be listed, in feed
        // order.
        final byte[] rss = ("<rss><channel><item><title>No text</title><link>https://example.org/a</link></item>"
                + "<item><title>Two</title><link>https://example.org/b</link></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, rss.length);
            try (OutputStream o = x.getResponseBody()) { o.write(rss); }
        });
        server.start();
        System.setProperty("blog.api", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            final ListenableWorker worker = TestListenableWorkerBuilder.from(app, BlogNewsWorker.class)
                    .setWorkerFactory(((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory()).build();
            assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
        } finally {
            server.stop(0);
            System.clearProperty("blog.api");
        }
        final RemoteViewsService.RemoteViewsFactory list = new BlogNewsRemoteViewService.BlogNewsFactory(app,
                new Intent().putExtra(BlogNewsWidgetConfigurator.LAYOUT_ID, R.layout.blog_news_widget));
        list.onCreate();
        RemoteViews row = null;
        for (int i = 0; i < 50 && row == null; i++) { // the cached news arrive on the main thread
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Waits for row 1, the second item, so both rows exist once the loop ends; if it is
            // still null after 50 rounds, assertNotNull fails with its message.
            row = list.getViewAt(1);
        }
        assertNotNull("the feed's items are not listed", row);
        final String first = ((TextView) list.getViewAt(0).apply(app, null).findViewById(R.id.blog_item_title)).getText().toString();
        final String second = ((TextView) row.apply(app, null).findViewById(R.id.blog_item_title)).getText().toString();
        // Both titles are joined into one string, so a single failure shows their order and both
        // values.
        assertEquals("[No text, Two]", java.util.Arrays.toString(new String[]{first, second}));
    }
}
