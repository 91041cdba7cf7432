package com.torbelix.android.browsing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;

import com.torbelix.android.R;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.components.addressbar.AddressBar;
import com.torbelix.android.components.addressbar.AutoCompleteView;
import com.torbelix.android.fragments.main.HomeFragment;
import com.torbelix.android.fragments.main.ZoneCardFragment;
import com.torbelix.android.logic.TentaAttendant;
import com.torbelix.android.logic.browser.TentaResourceClient;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.xwalk.refactor.XWalkErrorPageHandler;

import org.chromium.url.GURL;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.torbelix.android.browsing.BrowserHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing: an external link opens in a browser tab, where the address bar and the bottom bar drive the engine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowsingTest {
    /**
     * Rebuilt before each test; the tests reach the browser fragment, its web view, the nav
     * controller and the host fragment only through it.
     */
    private BrowserHost app;

    /**
     * Runs before each test, so no test sees the views or navigation left behind by another.
     */
    @Before
    public void openExternalLink() throws Exception {
        app = new BrowserHost();
    }

    /**
     * Looked up again on each call rather than kept, so it follows whatever view the browser
     * fragment has at that moment.
     */
    private AddressBar addressBar() {
        return app.browser.requireView().findViewById(R.id.address_bar);
    }

    /**
     * Sets the text and then fires the Go editor action as the keyboard would; idle() runs the
     * main-thread work that follows, so callers can read the URL right after.
     */
    private void type(String text) {
        addressBar().getEditor().setText(text);
        addressBar().getEditor().onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    @Test
    public void externalLinkOpensInABrowserTab() {
        // Being resumed shows that the link was routed to the browser fragment itself.
        assertTrue(app.browser.isResumed());
        assertEquals("https://example.org/one", app.web().getUrl());
    }

    @Test
    public void addressBarLoadsUrlsAndSearchesAndBottomBarMovesInHistory() {
        type("https://example.org/two");
        assertEquals("https://example.org/two", app.web().getUrl());
        // Back and then forward must return to each page in turn, so both loads must have entered
        // the tab's history.
        app.press(R.id.menu_back);
        assertEquals("https://example.org/one", app.web().getUrl());
        app.press(R.id.menu_forward);
        assertEquals("https://example.org/two", app.web().getUrl());
        // Text that is not an address is searched. Only a word of the query is checked in the
        // resulting URL, and that URL is the assertion's message if the check fails.
        type("tenta browser");
        assertTrue(app.web().getUrl(), app.web().getUrl().contains("tenta"));
    }

    /** A tap at the right end of the address shown, not being edited, leaves the address there. */
    @Test
    public void tapAtTheEndOfTheShownAddressKeepsIt() {
        // While not being edited, the editor shows the address of the loaded page.
        TextView editor = addressBar().getEditor();
        assertEquals("https://example.org/one", editor.getText().toString());
        // A down and then an up at x = width - 1, y = 1 make one tap at the editor's right edge;
        // each MotionEvent is built with its own action.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, editor.getWidth() - 1, 1, 0));
        idle();
        // After the tap the editor must still hold the whole address, unchanged.
        assertEquals("https://example.org/one", editor.getText().toString());
    }

    @Test
    public void aPageOnAnAdHostIsStoppedByTheBuiltInList() {
        type("https://ads.doubleclick.net/banner");
        assertEquals("https://", app.web().getUrl());
    }

    /** Web shield is on by default: a page listed in assets/selvovel.pmf gets the engine's warning; leave goes back, proceed loads it. */
    @Test
    public void webShieldWarnsOfAListedPhishingPage() throws Exception {
        final String phishing = "https://testsafebrowsing.appspot.com/s/phishing.html";
        // The same page is tried twice. The first round leaves and must return to the first page;
        // the second round proceeds and must load the page.
        for (String action : new String[] {"leave", "proceed"}) {
            // the browser's tab follows the page through the database (off the main thread); the url it still holds typed again loads nothing
            BrowserHost.waitFor(() -> app.web().getUrl().equals(((TabModel) ReflectionHelpers.getField(app.browser, "tab")).getUrl()));
            type(phishing);
            // The warning is raised asynchronously, so the test waits until the web view holds one
            // before reading it.
            BrowserHost.waitFor(() -> app.web().getWebShieldWarning() != null);
            final XWalkErrorPageHandler warning = app.web().getWebShieldWarning();
            if (action.equals("leave")) warning.onWebShieldErrorLeavePage(new GURL(phishing));
            else warning.onWebShieldErrorProceedAtMyOwnRisk(new GURL(phishing));
            idle();
            // Either choice clears the warning from the web view.
            assertNull(app.web().getWebShieldWarning());
            // The leave round comes first, so going back lands on the page opened by the external
            // link.
            assertEquals(action.equals("leave") ? "https://example.org/one" : phishing, app.web().getUrl());
        }
        // An unlisted address on the same host loads with no warning, so the check matches the
        // listed page and does not match the whole host.
        type("https://testsafebrowsing.appspot.com/");
        assertNull(app.web().getWebShieldWarning());
        assertEquals("https://testsafebrowsing.appspot.com/", app.web().getUrl());
    }

    @Test
    public void homeButtonShowsTheZonesHomePage() {
        // The home item replaces the browser with the home page as the content fragment.
        app.press(R.id.menu_home);
        assertTrue(app.content() instanceof HomeFragment);
    }

    @Test
    public void typingOffersVisitedPagesFromHistory() throws Exception {
        AutoCompleteView list = app.browser.requireView().findViewById(R.id.address_autocomplete);
        // Editing is switched on before the text is set, as a user taps the bar before typing.
        addressBar().toggleEditing();
        addressBar().getEditor().setText("example");
        // Suggestions come from history off the main thread. The adapter can exist before it has
        // rows, so both conditions are checked.
        BrowserHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric does no layout on its own; measuring and laying out the list at 320 x 400
        // creates its child rows so the first one can be read.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        // The page opened by the external link is in history, so it must be the first suggestion
        // for "example".
        assertEquals("https://example.org/one", ((TextView) list.getChildAt(0).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void nukeFromTheQuickMenuClearsTheSiteAndGoesHome() {
        // The zone settings item opens the quick menu as the host's primary navigation fragment;
        // the test clicks that menu's nuke button.
        app.press(R.id.nav_zonesettings);
        app.host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.btn_nuke).performClick();
        idle();
        // The intent of the service started by the nuke carries the current page's address in the
        // TA.Domain extra.
        assertEquals("https://example.org/one", BrowserHost.startedService(TentaAttendant.class).getStringExtra("TA.Domain"));
        assertTrue(app.content() instanceof HomeFragment);
    }

    @Test
    public void voiceSearchOpensWhatWasSaid() {
        // The microphone asks for speech through startActivityForResult, which Robolectric records
        // instead of launching anything.
        app.browser.requireView().findViewById(R.id.microphone).performClick();
        ShadowActivity activity = shadowOf(app.browser.requireActivity());
        Intent asked = activity.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        ArrayList<String> said = new ArrayList<>(List.of("https://example.org/said"));
        // The heard phrase, here an address, goes back as a RESULT_OK reply to the same intent in
        // the recognizer's result list.
        activity.receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        idle();
        // The heard text is loaded as if it had been typed.
        assertEquals("https://example.org/said", app.web().getUrl());
    }

    @Test
    public void scanWidgetOpensTheQrScanner() {
        app.browser.requireView().findViewById(R.id.scan).performClick();
        idle();
        // The scan view navigates to the scanner destination of the nav graph.
        assertEquals(R.id.nav_scanner, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void quickMenuTogglesDesktopModeOfTheTab() {
        // Two rounds: the first click turns desktop mode on and the second turns it off. Each
        // time, the tab's stored flag and the engine's user agent must follow.
        for (boolean desktop : new boolean[] {true, false}) {
            app.press(R.id.nav_zonesettings);
            // The quick menu is a navigation destination of its own.
            assertEquals(R.id.nav_browsermenu, app.nav.getCurrentDestination().getId());
            Fragment menu = app.host.getChildFragmentManager().getPrimaryNavigationFragment();
            menu.requireView().findViewById(R.id.toggle_desktop).performClick();
            idle();
            // The toggle closes the menu and returns to the main destination.
            assertEquals(R.id.nav_main, app.nav.getCurrentDestination().getId());
            // The tab's stored model is read through ZoneBridge by the host's tab id.
            assertEquals(desktop, ZoneBridge.getTab(app.tabId()).isDesktopUserAgent());
            // getUserAgent gets the opposite of the desktop flag. The engine's settings keep the
            // agent in the private field mUserAgent, which is read by reflection.
            assertEquals(TentaResourceClient.getUserAgent(!desktop), org.robolectric.util.ReflectionHelpers.getField(app.web().getSettings(), "mUserAgent")); // the agent handed to the engine
        }
    }

    @Test
    public void tabsSwitcherOpensFromTheBottomBar() {
        app.press(R.id.nav_tabs);
        // The tabs item opens the tabs switcher, a destination with the same id.
        assertEquals(R.id.nav_tabs, app.nav.getCurrentDestination().getId());
    }

    /** The views of the type that show on the window, with where they show. */
    private static void shown(View v, Class<?> type, List<View> out, List<Rect> at) {
        // Walks the tree depth-first, each parent before its children, so entries of out and at
        // with the same index belong together.
        Rect r = new Rect();
        // A view counts only if it has the type, it and all its ancestors are visible, and part of
        // it lies on screen; getGlobalVisibleRect also fills r with that part in window
        // coordinates.
        if (type.isInstance(v) && v.isShown() && v.getGlobalVisibleRect(r)) {
            out.add(v);
            at.add(r);
        }
        // A group's children are searched even when the group itself does not count.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), type, out, at);
    }

    /** Two tabs: the tabs list shows both rows' titles above its one bottom bar. */
    @Test
    public void tabsListShowsBothTabsAboveItsOneBar() throws Exception {
        // A second external link reaches the running activity as a new intent, which opens a
        // second tab.
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/two")));
        // the link opens in the new tab's own browser once that tab is stored (off the main thread)
        BrowserHost.waitFor(() -> app.content() != null && app.content() != app.browser && app.content().isResumed());
        app.press(R.id.nav_tabs);
        View screen = app.host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        List<View> bars = new ArrayList<>(), texts = new ArrayList<>();
        List<Rect> barAt = new ArrayList<>(), textAt = new ArrayList<>();
        shown(screen, BottomBar.class, bars, barAt);
        // The tabs screen must show exactly one bottom bar.
        assertEquals(1, bars.size());
        List<String> titles = new ArrayList<>();
        // the list binds each tab's title as the tabs come from the database
        BrowserHost.waitFor(() -> {
            // The lists are cleared on each try, so a retry keeps no views from an earlier pass.
            texts.clear();
            textAt.clear();
            titles.clear();
            shown(screen, TextView.class, texts, textAt);
            for (View text : texts) if (text.getId() == R.id.tab_title) titles.add(((TextView) text).getText().toString());
            return titles.containsAll(List.of("https://example.org/one", "https://example.org/two"));
        });
        // Every title row must lie wholly above the bar: its bottom edge at or above the bar's
        // top, in window coordinates where y grows downward.
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).getId() == R.id.tab_title) assertTrue(textAt.get(i).bottom <= barAt.get(0).top);
        }
        assertTrue(titles.containsAll(List.of("https://example.org/one", "https://example.org/two")));
    }

    /** The tabs list's first-open sheet holds only its own buttons: the list's bar is the one bottom bar shown. */
    @Test
    public void tabsListSheetAddsNoSecondBar() {
        // On first open the tabs list shows a sheet, a child fragment tagged "modesupdated".
        app.press(R.id.nav_tabs);
        Fragment tabs = app.host.getChildFragmentManager().getPrimaryNavigationFragment();
        List<View> bars = new ArrayList<>();
        List<Rect> barAt = new ArrayList<>();
        shown(tabs.requireView(), BottomBar.class, bars, barAt);
        // The sheet's views are searched into the same lists, and the count must still be one.
        shown(tabs.getChildFragmentManager().findFragmentByTag("modesupdated").requireView(), BottomBar.class, bars, barAt);
        assertEquals(1, bars.size());
    }

    @Test
    public void theLockOfAPageWithoutTlsOpensADialogThatSaysWhy() {
        // The security icon opens a dialog fragment tagged browserDialog in the browser's parent
        // fragment manager.
        app.browser.requireView().findViewById(R.id.security).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) app.browser.getParentFragmentManager().findFragmentByTag("browserDialog");
        TextView text = dialog.requireView().findViewById(R.id.tv_content);
        // The dialog must show the insecure-connection description string.
        assertEquals(app.browser.getString(R.string.security_insecure_description), text.getText().toString());
    }

    /**
     * Blocks the test thread until the flow emits once and returns that first value. runBlocking
     * runs the coroutine on the calling thread, and a flow that ends without a value makes first
     * throw.
     */
    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(flow, c));
    }

    /**
     * Takes the zone repository from the Hilt entry point and checks whether any history entry of
     * the zone has exactly this URL; the lookup runs through BrowserHost.call, which hands back
     * its result.
     */
    private static boolean inHistory(long zoneId, String url) {
        ZoneRepository zones = EntryPoints.get(ApplicationProvider.getApplicationContext(), MainRepositoryModule.MainEntryPoint.class).zoneRepository();
        return BrowserHost.call(() -> first(zones.loadZoneHistory(zoneId)).stream().anyMatch(h -> url.equals(h.getUrl())));
    }

    /** The tabs list of a tab in zone 1: its first-open sheet closes by its button; zone 2 picked, back, the tab offers the switch to zone 2. */
    @Test
    public void zonePickedInTheTabsListBecomesTheBrowsingZone() throws Exception {
        app.press(R.id.nav_tabs);
        Fragment tabs = app.host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The sheet's positive button closes it, after which its tag must no longer be found.
        tabs.getChildFragmentManager().findFragmentByTag("modesupdated").requireView().findViewById(R.id.btn_positive).performClick();
        idle();
        assertNull(tabs.getChildFragmentManager().findFragmentByTag("modesupdated"));
        ViewPager2 pager = tabs.requireView().findViewById(R.id.zone_pager);
        // The zone pages are not assumed to be in id order. The index whose item id is 2 is
        // searched for, and the TabLayout tab at that index is selected.
        int zone2 = 0;
        while (pager.getAdapter().getItemId(zone2) != 2L) zone2++;
        ((TabLayout) tabs.requireView().findViewById(R.id.mode_tab)).getTabAt(zone2).select();
        idle();
        View root = tabs.requireView().getRootView();
        // Going back from the tabs list returns to the main destination and shows a snackbar that
        // offers the switch to the picked zone.
        tabs.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        BrowserHost.waitFor(() -> BrowserHost.find(root, SnackbarContentLayout.class) != null); // shown for a few seconds
        assertEquals(R.id.nav_main, app.nav.getCurrentDestination().getId());
        // The snackbar's action makes the switch; the content becomes the home page of zone 2,
        // named by its content.zoneid argument.
        BrowserHost.find(root, SnackbarContentLayout.class).getActionView().performClick();
        idle();
        assertTrue(app.content() instanceof HomeFragment);
        assertEquals(2L, app.content().requireArguments().getLong("content.zoneid"));
        AddressBar bar = app.content().requireView().findViewById(R.id.address_bar);
        // A page loaded from zone 2's own address bar must enter that zone's history and not zone
        // 1's. History is written asynchronously, hence the wait.
        bar.getEditor().setText("https://example.org/private");
        bar.getEditor().onEditorAction(EditorInfo.IME_ACTION_GO);
        BrowserHost.waitFor(() -> inHistory(2L, "https://example.org/private"));
        assertTrue(inHistory(2L, "https://example.org/private"));
        assertFalse(inHistory(1L, "https://example.org/private"));
    }

    /** The titles of the tabs list's rows, in their order. */
    private static List<String> rows(RecyclerView list) {
        // Reads only the rows the RecyclerView has attached as children, in child order.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tab_title)).getText().toString());
        return titles;
    }

    /** Two new tabs atop the list: the first row closed, the close of the row that then comes first closes that row's tab. */
    @Test
    public void closeOfARowAfterAnotherClosesItsOwnTab() throws Exception {
        final String a = "https://example.org/close-a", b = "https://example.org/close-b";
        // Two links in turn, each opening a new tab. before is taken each round, so the wait ends
        // only when a different content fragment is resumed.
        for (String url : new String[] {a, b}) {
            Fragment before = app.content();
            app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            BrowserHost.waitFor(() -> app.content() != null && app.content() != before && app.content().isResumed());
        }
        app.press(R.id.nav_tabs);
        // Of the tabs screen's ZoneCardFragment children, the resumed one is the zone page on
        // screen.
        Fragment zone = app.host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()
            .stream().filter(f -> f instanceof ZoneCardFragment && f.isResumed()).findFirst().get();
        RecyclerView list = zone.requireView().findViewById(R.id.scroll_content);
        // The newest tab is on top: b first, then a, then at least one older row, which is kept as
        // third.
        BrowserHost.waitFor(() -> rows(list).size() > 2 && rows(list).subList(0, 2).equals(List.of(b, a)));
        final String third = rows(list).get(2);
        // Closing the top row, b, brings a to the top.
        list.getChildAt(0).findViewById(R.id.tab_close).performClick();
        BrowserHost.waitFor(() -> !rows(list).isEmpty() && rows(list).get(0).equals(a));
        // The close button of the new top row must close a, its own tab, leaving the former third
        // row on top.
        list.getChildAt(0).findViewById(R.id.tab_close).performClick();
        BrowserHost.waitFor(() -> !rows(list).contains(a));
        assertFalse(rows(list).contains(a));
        assertEquals(third, rows(list).get(0));
    }
}
