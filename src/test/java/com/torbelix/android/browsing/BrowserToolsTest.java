/*
 * Drives browser features of a loaded tab through the real screens: the long-press link menu, the
 * quick menu and its bottom bar, and find in page. It also covers downloads, alert, prompt,
 * confirm and HTTP auth dialogs from the page, the security lock with certificate details, and tab
 * thumbnails. Before each test a new BrowserHost launches the app with an external link and waits
 * until a browser tab has a web view. The web view's test hooks (setHitUnderTouch, raiseDownload,
 * raiseJavascriptDialog, raiseHttpAuth, setCertificateChain) feed engine events in. The tests then
 * read the resulting dialogs, destinations, clipboard, started services or stored tabs.
 */
package com.torbelix.android.browsing;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.R;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.components.addressbar.SecurityIndicator;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.logic.TentaAttendant;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.xwalk.refactor.XWalkHitTestResult;
import com.torbelix.xwalk.refactor.XWalkUIClient.JavascriptMessageType;
import com.torbelix.xwalk.refactor.XWalkView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static com.torbelix.android.browsing.BrowserHost.call;
import static com.torbelix.android.browsing.BrowserHost.idle;
import static com.torbelix.android.browsing.BrowserHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browser tools on a loaded tab: link menu, quick menu, find in page, downloads, page dialogs, site security. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserToolsTest {
    private BrowserHost app;
    private BrowserFragment browser;

    @Before
    public void openPage() throws Exception {
        // Each test starts from its own launched app, with the link already loaded in a browser
        // tab.
        app = new BrowserHost();
        browser = app.browser;
    }

    private XWalkView web() {
        return app.web();
    }

    @Test
    public void longPressOnALinkOpensItInANewTabAndCopiesIt() throws Exception {
        // The tab's zone is read first, so the new tab can be looked for among that zone's tabs.
        long zone = ZoneBridge.getTab(app.tabId()).getZoneId();
        // The hit is set before the long click, so the context menu is built for a link with this
        // URL.
        web().setHitUnderTouch(XWalkHitTestResult.type.ANCHOR_TYPE, "https://example.org/next");
        assertTrue(web().performLongClick());
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // open in new tab
        idle();
        // ZoneBridge is queried on its own thread through call, as the app does, and each poll
        // queries again.
        BooleanSupplier opened = () -> call(() -> ZoneBridge.getTabs(zone).stream().anyMatch(t -> "https://example.org/next".equals(t.getUrl())));
        waitFor(opened);
        // waitFor returns quietly on timeout, so the condition is asserted once more.
        assertTrue(opened.getAsBoolean());
        assertTrue(web().performLongClick());
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // copy link address
        idle();
        ClipboardManager clip = (ClipboardManager) browser.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/next", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the quick menu, taps one of its page's buttons and tells where that led; back to the main screen after. */
    private int openFromTheQuickMenu(int button) {
        app.press(R.id.nav_zonesettings);
        // After press, the primary navigation fragment is the quick menu, whose view holds the
        // button.
        app.host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(button).performClick();
        idle();
        // The destination is read before popping back to nav_main, which leaves the main screen on
        // top for the next call.
        int reached = app.nav.getCurrentDestination().getId();
        app.nav.popBackStack(R.id.nav_main, false);
        idle();
        return reached;
    }

    /** Opens the quick menu and taps the item showing the word, once it stands whole in the window under the menu's one bar. */
    private void tapInTheQuickMenu(String word) {
        app.press(R.id.nav_zonesettings);
        View menu = app.host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        // The visibility check below is about items being hidden under a bar, so exactly one
        // BottomBar must be present.
        assertEquals(1, count(menu, BottomBar.class));
        View item = withText(menu, word);
        Rect seen = new Rect();
        // getGlobalVisibleRect gives the visible part; its height must equal the full height, so
        // an item 48 px tall with only 30 px showing fails.
        assertTrue(word, item.isShown() && item.getGlobalVisibleRect(seen) && seen.height() == item.getHeight());
        item.performClick();
        idle();
    }

    private static int count(View v, Class<?> type) {
        int n = type.isInstance(v) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), type);
        return n;
    }

    private static View withText(View v, String text) {
        // Unlike a contains check, the whole text must equal the word.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void quickMenuItemsStandInTheWindowAndActByTheirWord() throws Exception {
        tapInTheQuickMenu("Find in page");
        assertTrue(browser.requireActivity().findViewById(R.id.find_in_page_bar).isShown());
        tapInTheQuickMenu("Bookmarks");
        assertEquals(R.id.nav_bookmarks, app.nav.getCurrentDestination().getId());
        app.nav.popBackStack(R.id.nav_main, false);
        idle();
        tapInTheQuickMenu("New tab");
        // New tab replaces the browser with the home content; the switch is waited on, and then
        // asserted since waitFor does not fail on timeout.
        waitFor(() -> !(app.content() instanceof BrowserFragment));
        assertFalse(app.content() instanceof BrowserFragment);
    }

    @Test
    public void quickMenuSecurityCenterOpensTheZoneSettingsByItsWord() {
        tapInTheQuickMenu(browser.getString(R.string.bmenu_security_center));
        assertEquals(R.id.nav_zonesettings, app.nav.getCurrentDestination().getId());
    }

    /** The VPN center's own address does not resolve here, so the zone has no VPN location. */
    @Test
    public void quickMenuOnTheHomeOfAZoneWithoutVpnLocationOpensBookmarksAndTheVault() throws Exception {
        long zone = ZoneBridge.getTab(app.tabId()).getZoneId();
        app.press(R.id.menu_home);
        BottomBar bar = app.content().requireView().findViewById(R.id.bottom_bar);
        waitFor(() -> bar.findViewByMenuId(R.id.nav_zonesettings).isEnabled()); // enabled once the home has its zone
        // A zone that is not remote is the no-VPN-location case this test is about; it is asserted
        // before the menu is checked.
        assertFalse(ZoneBridge.getZoneModel(zone).isRemote());
        // openFromTheQuickMenu pops back to nav_main each time, so the second call also starts
        // from the home screen.
        assertEquals(R.id.nav_bookmarks, openFromTheQuickMenu(R.id.btn_bookmarks));
        assertEquals(R.id.nav_vault_home, openFromTheQuickMenu(R.id.btn_vault));
    }

    @Test
    public void quickMenuBarOpensGlobalSettingsAndTheVaultAndCloses() {
        app.press(R.id.nav_zonesettings);
        app.press(R.id.menu_global_settings);
        assertEquals(R.id.nav_globalsettings, app.nav.getCurrentDestination().getId());
        // The appearance item opens inside the global settings destination, so only the appearance
        // mode view shows it opened.
        browser.requireActivity().findViewById(R.id.settings_item_appearance).performClick();
        idle();
        assertEquals(R.id.nav_globalsettings, app.nav.getCurrentDestination().getId());
        assertNotNull(browser.requireActivity().findViewById(R.id.settings_appearance_mode));
        app.nav.popBackStack(R.id.nav_main, false);
        idle();
        app.press(R.id.nav_zonesettings);
        app.press(R.id.menu_vault);
        assertEquals(R.id.nav_vault_home, app.nav.getCurrentDestination().getId());
        app.nav.popBackStack(R.id.nav_main, false);
        idle();
        app.press(R.id.nav_zonesettings);
        app.press(R.id.menu_closemenu);
        assertEquals(R.id.nav_main, app.nav.getCurrentDestination().getId());
    }

    @Test
    public void quickMenuBarPowersOff() {
        app.press(R.id.nav_zonesettings);
        app.press(R.id.menu_shut_down);
        // TA.Job carries the job's ordinal; the default of -1 makes a missing extra fail the
        // comparison.
        assertEquals(TentaAttendant.Job.POWER_OFF.ordinal(), BrowserHost.startedService(TentaAttendant.class).getIntExtra("TA.Job", -1));
    }

    /** The screen is made anew in the other mode, the tab restored with it. */
    @Test
    public void quickMenuBarSwitchesDayAndNight() {
        app.press(R.id.nav_zonesettings);
        app.press(R.id.menu_toggle_night_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static, shared state, so it is set back to follow-system for
        // the tests after this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void findInPageFromTheMenuCountsAndStepsThroughMatches() {
        // Matching ignores case here: "Cat, cat" holds two matches, so the counter reads 1/2, then
        // 2/2 after next.
        web().loadDataWithBaseURL("https://example.org/one", "<p>Cat, cat and dog</p>", "text/html", "UTF-8", null);
        idle();
        app.press(R.id.nav_zonesettings);
        app.host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.btn_findinpage).performClick();
        idle();
        // The bar's children are read by position: 0 is the query field, 1 the counter, 3 the next
        // button.
        ViewGroup bar = browser.requireActivity().findViewById(R.id.find_in_page_bar);
        ((EditText) bar.getChildAt(0)).setText("cat");
        idle();
        assertEquals("1/2", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(3).performClick(); // next
        idle();
        assertEquals("2/2", ((TextView) bar.getChildAt(1)).getText().toString());
    }

    @Test
    public void downloadAsksFirstAndSavesOnYes() {
        // The URL has no extension; the expected title report.pdf shows the name is built from the
        // last path segment and the application/pdf type.
        web().raiseDownload("https://example.org/files/report", null, "application/pdf", 10);
        idle();
        // The dialog is looked up by its browserDialog tag in the browser's parent fragment
        // manager.
        DialogFragment dialog = (DialogFragment) browser.getParentFragmentManager().findFragmentByTag("browserDialog");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString().contains("report.pdf"));
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        idle();
        assertTrue(BrowserHost.startedService(MetaFsService.class) != null);
        // isRemoving covers a dismissal still in progress; !isAdded covers one already finished.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    private static void answer(int button) {
        // Taps a button of the latest alert dialog; the idle after it lets the answer callback run
        // before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void pageDialogsAskTheUserAndHandTheAnswerToThePage() {
        AtomicReference<String> answer = new AtomicReference<>("none");
        web().raiseJavascriptDialog(JavascriptMessageType.JAVASCRIPT_ALERT, "Hello", null, answer::set);
        idle();
        assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        // An acknowledged alert hands the page the string true.
        assertEquals("true", answer.get());
        web().raiseJavascriptDialog(JavascriptMessageType.JAVASCRIPT_PROMPT, "Name?", "Ann", answer::set);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The prompt's default text, Ann, is left as is and comes back as the answer.
        assertEquals("Ann", answer.get());
        web().raiseJavascriptDialog(JavascriptMessageType.JAVASCRIPT_CONFIRM, "Sure?", null, answer::set);
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A cancelled confirm hands the page null.
        assertNull(answer.get());
    }

    @Test
    public void httpAuthAsksTheUserForNameAndPassword() {
        AtomicReference<String[]> answer = new AtomicReference<>();
        web().raiseHttpAuth("intranet.example", "staff", answer::set);
        idle();
        // The auth dialog's custom view holds the name field first and the password field second.
        ViewGroup fields = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) fields.getChildAt(0)).setText("ann");
        ((EditText) fields.getChildAt(1)).setText("secret");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new String[]{"ann", "secret"}, answer.get());
    }

    private String securityDialogTitle() {
        // Tapping the lock opens the site security dialog, whose title tells the state.
        browser.requireView().findViewById(R.id.security).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) browser.getParentFragmentManager().findFragmentByTag("browserDialog");
        return ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void lockTellsWhetherThePageCameOverTlsAndOpensTheSiteSecurityInfo() {
        SecurityIndicator lock = browser.requireView().findViewById(R.id.security);
        // The link was loaded without a certificate chain, so the lock starts insecure.
        assertEquals(SecurityIndicator.State.INSECURE, lock.getState());
        assertEquals(browser.getString(R.string.security_insecure_title), securityDialogTitle());
        // The chain is set and the page reloaded, so the lock is evaluated for a page that came
        // with a certificate.
        web().setCertificateChain(new SslCertificate[]{new SslCertificate("example.org", "Test CA", new Date(0), new Date())});
        web().reload(0);
        idle();
        assertEquals(SecurityIndicator.State.SECURE, lock.getState());
        assertEquals(browser.getString(R.string.security_secure_title), securityDialogTitle());
    }

    /** A TLS page's security info: its certificate button, tapped by its word, shows who the certificate is issued to. */
    @Test
    public void certificateButtonShowsWhomTheCertificateIsIssuedTo() {
        // The names are given in CN= form; the details show only the common name, example.org.
        web().setCertificateChain(new SslCertificate[]{new SslCertificate("CN=example.org", "CN=Test CA", new Date(0), new Date())});
        web().reload(0);
        idle();
        browser.requireView().findViewById(R.id.security).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) browser.getParentFragmentManager().findFragmentByTag("browserDialog");
        withText(dialog.requireView(), browser.getString(R.string.security_cert_info)).performClick();
        idle();
        View details = null;
        // The certificate details open in a window of their own, so every window root is searched
        // and the one holding tv_issuedto_cname is kept.
        for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(window);
            if (root.findViewById(R.id.tv_issuedto_cname) != null) details = root;
        }
        assertTrue(withText(details, browser.getString(R.string.issued_to)).isShown());
        assertEquals("example.org", ((TextView) details.findViewById(R.id.tv_issuedto_cname)).getText().toString());
    }

    @Test
    public void leavingTheTabSavesItsThumbnail() throws Exception {
        // Pressing the tabs button leaves the browser tab; the tab's stored tabshot is then polled
        // off the main thread until it is set.
        app.press(R.id.nav_tabs);
        BooleanSupplier saved = () -> call(() -> ZoneBridge.getTab(app.tabId()).getTabshot() != null);
        waitFor(saved);
        assertTrue(saved.getAsBoolean());
    }
}
