package com.torbelix.android.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.widgets.TextLabelCombo;
import com.torbelix.android.repo.main.ZoneBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The app's own links (appsb://) that MainFragment opens: on a cold start through the splash's deep links, and in the running app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLinksTest {
    /**
     * Controller of the activity launched by start; open and every reader use it, so it is null
     * until start has run.
     */
    private ActivityController<MainActivity> app;

    private static Intent link(final String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Lets the main looper and the app's worker threads run until done holds (a minute at most). */
    private static boolean await(final BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of a 50 ms sleep plus 100 ms of main-looper time, about 30 s of real
        // waiting and 60 s of looper time; the condition is read once more after the loop, so
        // success in the last round still counts.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    /** A cold start with the link. */
    private void start(final String uri) throws Exception {
        app = TestHost.launch(link(uri), true);
    }

    /** The link handed to the running app on its main screen. */
    private void open(final String uri) {
        // Popping to nav_main without removing it (inclusive false) puts the app on its main
        // screen, so each link is handled from the same starting point.
        TestHost.nav(app.get()).popBackStack(R.id.nav_main, false);
        TestHost.idle(1);
        // newIntent delivers the link to the existing activity instead of creating a new one.
        app.newIntent(link(uri));
    }

    /** Whether the app comes to the page (its fragment then shown). */
    private boolean shows(final int page) throws InterruptedException {
        final boolean shown = await(() -> TestHost.nav(app.get()).getCurrentDestination().getId() == page);
        // One extra idle after the wait gives the page's fragment a chance to show before callers
        // read its views; the wait's result is still what is returned.
        TestHost.idle(1);
        return shown;
    }

    private Fragment page() {
        return app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The zone whose card the tabs list shows (-1 before the zones have loaded). */
    private long shownZone() {
        final ViewPager2 pager = page().requireView().findViewById(R.id.zone_pager);
        // The pager's item ids are zone ids, so the id at the current item names the zone shown;
        // an empty adapter gives -1.
        return pager.getAdapter().getItemCount() == 0 ? -1 : pager.getAdapter().getItemId(pager.getCurrentItem());
    }

    /** The number of tabs the zone's card lists (-1 before the card is shown). */
    private int tabsListed(final long zoneId) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so zone
        // 2's card is found under tag f2.
        final Fragment card = page().getChildFragmentManager().findFragmentByTag("f" + zoneId);
        // Both a missing card and a card without a view give -1, so callers can poll until the
        // list is really there.
        return card == null || card.getView() == null ? -1
                : ((RecyclerView) card.requireView().findViewById(R.id.scroll_content)).getAdapter().getItemCount();
    }

    @Test
    public void tabsLinkListsTheZonesTabs() throws Exception {
        start("appsb://tabs?zone_id=2");
        assertTrue(shows(R.id.nav_tabs));
        assertTrue(await(() -> shownZone() == 2L));
        // The tab is created synchronously on a separate single-thread executor, and the Future is
        // awaited, so the blocking call stays off the main thread the test runs on.
        Executors.newSingleThreadExecutor().submit(() -> ZoneBridge.createTabSync(2, "https://example.org/two")).get();
        // Opening the same link again must show the new tab, so the card's list is expected to
        // hold exactly one entry.
        open("appsb://tabs?zone_id=2");
        assertTrue(shows(R.id.nav_tabs));
        assertTrue(await(() -> shownZone() == 2L && tabsListed(2L) == 1));
        final View card = page().getChildFragmentManager().findFragmentByTag("f2").requireView();
        final RecyclerView tabs = card.findViewById(R.id.scroll_content);
        // The first row's title should contain the tab's host, and the empty-list indicator must
        // be GONE once a tab is listed.
        assertTrue(((TextView) tabs.getChildAt(0).findViewById(R.id.tab_title)).getText().toString().contains("example.org"));
        assertEquals(View.GONE, card.findViewById(R.id.empty_list_indicator_layout).getVisibility());
    }

    private String zoneName(final long zoneId) throws Exception {
        // The zone model is fetched on its own executor, and its display name is resolved against
        // the activity.
        return Executors.newSingleThreadExecutor().submit(() -> ZoneBridge.getZoneModel(zoneId)).get().getDisplayName(app.get());
    }

    private boolean showsZoneSettings(final long zoneId) throws Exception {
        // The name is fetched before waiting and then compared with the mode_name label, which
        // ties the opened settings to the zone in the link rather than only to the destination.
        final String name = zoneName(zoneId);
        return shows(R.id.nav_zonesettings)
                && await(() -> name.equals(((TextLabelCombo) page().requireView().findViewById(R.id.mode_name)).getText()));
    }

    @Test
    public void securityLinkOpensEachZonesSettings() throws Exception {
        start("appsb://security?zone_id=1");
        assertTrue(showsZoneSettings(1));
        open("appsb://security?zone_id=2");
        assertTrue(showsZoneSettings(2));
    }

    @Test
    public void scanAndMyAccountLinksOpenTheirPages() throws Exception {
        start("appsb://scan");
        assertTrue(shows(R.id.nav_scanner));
        open("appsb://settings/myaccount");
        assertTrue(shows(R.id.nav_globalsettings));
        // The login button is polled because it may not be in the view tree, or not visible, when
        // settings first show.
        assertTrue(await(() -> app.get().findViewById(R.id.settings_account_login_btn) != null
                && app.get().findViewById(R.id.settings_account_login_btn).getVisibility() == View.VISIBLE));
    }

    @Test
    public void vaultLinkOpensTheVault() throws Exception {
        start("appsb://vault/");
        assertTrue(shows(R.id.nav_vault_home));
        // The same vault link must also reach the vault home from the running app, not only on a
        // cold start.
        open("appsb://vault/");
        assertTrue(shows(R.id.nav_vault_home));
    }

    /** A zone that does not exist: the list's pager, asked for no page (-1), shows its first zone. */
    @Test
    public void tabsLinkForAMissingZoneShowsTheFirstZone() throws Exception {
        start("appsb://tabs?zone_id=99");
        assertTrue(shows(R.id.nav_tabs));
        // Zone 99 has no page, so the pager's fallback is expected to land on zone 1.
        assertTrue(await(() -> shownZone() == 1L));
    }
}
