/*
 * Launches the main activity, opens settings for zone 1, and keeps the settings fragment as the
 * hub whose internal navigation and action methods the tests call directly. Many tests reach the
 * zone's security settings through its deep link. The back stack is popped to the main screen, a
 * view intent with the zone id is delivered, and the test waits for the zone-settings destination
 * before taking its view. Recursive view searches find the browser view behind the shown URL and
 * check whether some text is visible. Each test then asserts one job through the resulting
 * destination, view state, stored preference, night mode or shadowed system service.
 */
package com.torbelix.android.settings;

import android.app.ActivityManager;
import android.app.role.RoleManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.DnsSelectorViewModel;
import com.torbelix.android.fragments.main.appwidgets.QuickSearchBar;
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel;
import com.torbelix.android.fragments.main.settings.SettingsFragment;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.props.data.PrefLiterals;
import com.torbelix.android.widgets.AppWidgetType;
import com.torbelix.xwalk.refactor.XWalkView;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import static com.torbelix.android.settings.SettingsTest.awaitEquals;
import static com.torbelix.android.settings.SettingsTest.click;
import static com.torbelix.android.settings.SettingsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings jobs past the pages: about, appearance, widget gallery, default browser, reset, the zone's security settings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsPagesTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavHostFragment host;
    private SettingsFragment hub;

    @Before
    public void start() throws Exception {
        controller = TestHost.launch(new Intent(Intent.ACTION_MAIN), true);
        activity = controller.get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        final Bundle zone = new Bundle();
        zone.putLong("zone_id", 1L);
        host.getNavController().navigate(R.id.action_global_to_settings, zone);
        idle();
        // The primary navigation fragment is the settings page just navigated to. The cast fails
        // if navigation landed elsewhere.
        hub = (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinksInATab() throws Exception {
        // The $app suffix is how Kotlin names internal members for Java callers, which lets the
        // test call them without going through clicks.
        hub.navigateToAbout$app();
        idle();
        assertTrue(click(activity.getWindow().getDecorView(), "about_link"));
        idle();
        final NavController nav = host.getNavController();
        // Tapping the link leaves settings for the main screen, where the link's page loads in a
        // tab.
        assertEquals(R.id.nav_main, nav.getCurrentDestination().getId());
        awaitEquals(activity.getString(R.string.terms_of_use_url), () -> shownUrl(host));
    }

    /** The URL of the tab the main screen shows, or null. */
    static String shownUrl(final NavHostFragment host) {
        // The main screen's primary fragment holds a child fragment in main_content, whose view
        // tree is searched for the browser view. Null is returned while that child or its view
        // does not exist yet, so awaitEquals keeps polling.
        final Fragment content = host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentById(R.id.main_content);
        final XWalkView web = content == null || content.getView() == null ? null : find(content.getView());
        return web == null ? null : web.getUrl();
    }

    private static XWalkView find(final View view) {
        // Depth-first: a view is returned if it is itself the browser view. Otherwise its children
        // are searched in order and the first hit wins, and a view that is not a group ends the
        // loop at once.
        if (view instanceof XWalkView) return (XWalkView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            final XWalkView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The zone's security settings (deep link): the DNS, search engine and location rows open their pickers. */
    @Test
    public void zoneSecuritySettingsOpenTheirPickers() throws Exception {
        zoneSettings();
        final NavController nav = host.getNavController();
        final int[] rows = {R.id.zs_item_dns, R.id.zs_item_searchengine, R.id.zs_item_vpn};
        final int[] pages = {R.id.nav_dnsselector, R.id.nav_searchengines, R.id.nav_locations};
        for (int i = 0; i < rows.length; i++) {
            // Each row is clicked on the current page's own view. performClick returns true only
            // when the row has a click listener.
            assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(rows[i]).performClick());
            idle();
            assertEquals(pages[i], nav.getCurrentDestination().getId());
            // Popping back returns to zone settings before the next row is tried.
            nav.popBackStack();
            idle();
        }
    }

    /** The zone's security settings show the DNS chosen in the DNS selector, which every zone uses. */
    @Test
    public void zoneSecuritySettingsShowTheChosenDns() throws Exception {
        SettingsTest.model(activity, DnsSelectorViewModel.class).setDnsId(7L);
        // Waiting for the stored id to reach 7 ensures the page is opened only after the choice
        // has been saved.
        awaitEquals(7L, () -> SettingsTest.prefs().getLong(PrefLiterals.INSTANCE.getDNS_ID(), null));
        final View page = zoneSettings();
        awaitEquals(true, () -> shows(page.findViewById(R.id.zs_item_dns), "Quad9"));
    }

    /** Zone settings as its deep link opens it: the page's view. */
    private View zoneSettings() throws Exception {
        return zoneSettings(1L);
    }

    private View zoneSettings(final long zone) throws Exception {
        final NavController nav = host.getNavController();
        // Popping to the main screen without removing it makes the deep link start from the same
        // place, whatever page a test is on.
        nav.popBackStack(R.id.nav_main, false);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("appsb://security?zone_id=" + zone)).putExtra("zone_id", zone));
        // The destination is polled instead of checked once, so handling of the new intent has
        // time to finish.
        awaitEquals(R.id.nav_zonesettings, () -> nav.getCurrentDestination().getId());
        idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** The mode-name field stays hidden on a preset zone's settings and on a custom mode's until its Edit is tapped. */
    @Test
    public void modeNameFieldShowsOnlyAfterEditOnACustomMode() throws Exception {
        assertFalse(zoneSettings().findViewById(R.id.input).isShown());
        final AtomicLong custom = new AtomicLong();
        // observeForever needs no lifecycle owner. The id stays 0 until the callback delivers the
        // new zone, which the poll below waits for.
        ZoneBridge.createZone(ZoneModel.blank()).observeForever(zone -> custom.set(zone.getId()));
        awaitEquals(true, () -> custom.get() > 0);
        final View page = zoneSettings(custom.get());
        assertFalse(page.findViewById(R.id.input).isShown());
        assertTrue(SettingsTest.tapText(page, activity.getString(R.string.edit)));
        idle();
        assertTrue(page.findViewById(R.id.input).isShown());
    }

    /** The first zone's tab count (read off the main thread), or the failure. */
    private static Object tabs() {
        // A new single-thread executor runs the read, and get waits for it. A failure is returned
        // as the value, so awaitEquals shows it instead of throwing.
        try { return Executors.newSingleThreadExecutor().submit(() -> ZoneBridge.getTabs(1L).size()).get(); } catch (Exception e) { return e; }
    }

    /** Zone settings' close-all row, tapped by its word, closes the zone's tabs. */
    @Test
    public void zoneSettingsCloseAllByItsWordClosesTheZonesTabs() throws Exception {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")));
        idle();
        // Opening a page first guarantees at least one tab, so close-all has something to remove.
        assertTrue((Integer) tabs() > 0);
        assertTrue(SettingsTest.tapText(zoneSettings(), activity.getString(R.string.tabs_popup_close_all_tabs)));
        // Polling until the count reaches 0 allows the close to finish after the tap returns.
        awaitEquals(0, SettingsPagesTest::tabs);
    }

    /** Zone settings' clear-cookies row, tapped by its word, clears them and says so. */
    @Test
    public void zoneSettingsClearCookiesByItsWordSaysDone() throws Exception {
        assertTrue(SettingsTest.tapText(zoneSettings(), activity.getString(R.string.zs_text_clearcookies)));
        TestHost.idle(1); // the snackbar stays for less than idle()'s 5 s
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.snack_zone_clear_cookies_done)));
    }

    private static boolean shows(final View view, final String text) {
        // A TextView counts only when its text equals the wanted string exactly and it and all its
        // ancestors are visible. Otherwise children are searched, and any visible match returns
        // true.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Zone settings' switches show their titles, and the page scrolls to its last row. */
    @Test
    public void zoneSettingsShowSwitchTitlesAndScrollToTheLastRow() throws Exception {
        final View page = zoneSettings();
        // Each title's string is the assertion message, so a missing title names itself.
        for (int title : new int[] {R.string.adblock_title, R.string.zs_switch_dnt, R.string.zs_switch_deletetabs, R.string.zs_switch_download, R.string.zs_switch_clearonchange}) {
            assertTrue(activity.getString(title), shows(page, activity.getString(title)));
        }
        final View last = page.findViewById(R.id.zs_item_restore_delete);
        View scroll = last;
        while (!(scroll instanceof ScrollView)) scroll = (View) scroll.getParent();
        // Scrolling by the content's full height pushes as far as the scroll view allows, which
        // should bring the last row to the bottom.
        scroll.scrollTo(0, ((ScrollView) scroll).getChildAt(0).getHeight());
        final int[] at = new int[2];
        final int[] window = new int[2];
        last.getLocationInWindow(at);
        scroll.getLocationInWindow(window);
        // The row must have a height, and its bottom edge in window coordinates must not pass the
        // scroll view's bottom. For example, with the scroll view at y 100 and 800 high, a 60-high
        // row at y 820 ends at 880, inside 900.
        assertTrue(last.getHeight() > 0 && at[1] + last.getHeight() <= window[1] + scroll.getHeight());
    }

    /** Appearance: the hub's dark-mode switch turns the enforced night mode on, then off. */
    @Test
    public void darkModeSwitchTurnsNightModeOnAndOff() {
        // The same switch is clicked twice. The first click must set night mode to yes, and the
        // second must return it to following the system.
        for (int mode : new int[] {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}) {
            assertTrue(click(controller.get().getWindow().getDecorView(), "general_dark_mode"));
            idle();
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode());
        }
    }

    /** The gallery pins the widget's provider where the launcher supports pinning, else tells the user. */
    @Test
    public void widgetGalleryPinsAWidgetOrTellsWhyNot() {
        hub.navigateToWidgets$app();
        idle();
        final AppWidgetManager widgets = AppWidgetManager.getInstance(activity);
        final AppWidgetViewModel model = SettingsTest.model(activity, AppWidgetViewModel.class);
        final AtomicBoolean told = new AtomicBoolean();
        // Pinning is tried first with launcher support off, which must call the callback that
        // tells the user, then with it on, which must leave exactly one quick search bar widget.
        for (boolean supported : new boolean[] {false, true}) {
            shadowOf(widgets).setRequestPinAppWidgetSupported(supported);
            model.pinAppWidget(activity, AppWidgetType.QuickSearchBar, "qs_bar", false, () -> { told.set(true); return Unit.INSTANCE; });
        }
        assertTrue(told.get());
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(activity, QuickSearchBar.class)).length);
    }

    /** First the browser role request, then the default-apps settings. */
    @Test
    public void defaultBrowserRowAsksForTheBrowserRoleThenOpensDefaultApps() {
        // Making the browser role available lets the first call ask for the role. The second call
        // opens the default-apps settings instead, and the shadow returns the started intents one
        // at a time in order.
        shadowOf(activity.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_BROWSER);
        hub.onSetDefaultBrowser$app();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(activity).getNextStartedActivity().getAction());
        hub.onSetDefaultBrowser$app();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void resetWithoutPinClearsTheAppsData() {
        // With no PIN set, reset goes straight to clearing the app's data, which the shadowed
        // activity manager records.
        hub.resetAction$app();
        idle();
        assertTrue(shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }
}
