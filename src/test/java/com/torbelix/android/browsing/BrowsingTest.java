package com.torbelix.android.browsing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.components.addressbar.AddressBar;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.xwalk.refactor.XWalkView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing: an external link opens in a browser tab, where the address bar and the bottom bar drive the engine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowsingTest {
    private BrowserFragment browser;
    private NavController nav;

    @Before
    public void openExternalLink() throws Exception {
        TestHost.bindServicesByName();
        // A returning user: intro, Pro offer and consent seen, VPN center synced.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).putBoolean("Tenta.Key.Tour.Onboard.Upgrade", true)
                .putBoolean("Tenta.Key.CEP.Consent", true).putBoolean("vpncenter-inited", true).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/one"));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, link).setup();
        NavHostFragment host = (NavHostFragment) app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        nav = host.getNavController();
        // AppVM makes the default zone once the app is in the foreground; on a first start the link comes before it
        waitFor(() -> call(() -> ZoneBridge.getDefaultZone() != null));
        if (!showsBrowser(host)) app.newIntent(new Intent(link));
        waitFor(() -> showsBrowser(host));
        idle();
    }

    private boolean showsBrowser(NavHostFragment host) {
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        browser = main == null ? null : (BrowserFragment) main.getChildFragmentManager().findFragmentById(R.id.main_content);
        return browser != null && browser.isResumed();
    }

    /** Runs a query of the app off the main thread, as the app does. */
    private static boolean call(Callable<Boolean> query) {
        FutureTask<Boolean> task = new FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the app's worker threads run until done holds (a minute at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private XWalkView web() {
        return find(browser.requireView(), XWalkView.class);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private void type(String text) {
        AddressBar bar = browser.requireView().findViewById(R.id.address_bar);
        bar.getEditor().setText(text);
        bar.getEditor().onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private void press(int item) {
        ((BottomBar) browser.requireView().findViewById(R.id.bottom_bar)).findViewByMenuId(item).performClick();
        idle();
    }

    @Test
    public void externalLinkOpensInABrowserTab() {
        assertTrue(browser.isResumed());
        assertEquals("https://example.org/one", web().getUrl());
    }

    @Test
    public void addressBarLoadsUrlsAndSearchesAndBottomBarMovesInHistory() {
        type("https://example.org/two");
        assertEquals("https://example.org/two", web().getUrl());
        press(R.id.menu_back);
        assertEquals("https://example.org/one", web().getUrl());
        press(R.id.menu_forward);
        assertEquals("https://example.org/two", web().getUrl());
        type("tenta browser");
        assertTrue(web().getUrl(), web().getUrl().contains("tenta"));
    }

    @Test
    public void quickMenuTogglesDesktopModeOfTheTab() {
        press(R.id.nav_zonesettings);
        assertEquals(R.id.nav_browsermenu, nav.getCurrentDestination().getId());
        Fragment menu = browser.getParentFragment().getParentFragmentManager().getPrimaryNavigationFragment();
        menu.requireView().findViewById(R.id.toggle_desktop).performClick();
        idle();
        assertEquals(R.id.nav_main, nav.getCurrentDestination().getId());
        assertTrue(ZoneBridge.getTab(Long.parseLong(browser.getTag().substring("browser-".length()))).isDesktopUserAgent());
    }

    @Test
    public void tabsSwitcherOpensFromTheBottomBar() {
        press(R.id.nav_tabs);
        assertEquals(R.id.nav_tabs, nav.getCurrentDestination().getId());
    }
}
