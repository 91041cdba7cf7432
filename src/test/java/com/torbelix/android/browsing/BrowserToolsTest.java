package com.torbelix.android.browsing;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.xwalk.refactor.XWalkHitTestResult;
import com.torbelix.xwalk.refactor.XWalkView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browser tools on a loaded tab: link menu, find in page, downloads (setup as in BrowsingTest). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserToolsTest {
    private BrowserFragment browser;
    private NavHostFragment host;

    @Before
    public void openPage() throws Exception {
        TestHost.bindServicesByName();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).putBoolean("Tenta.Key.Tour.Onboard.Upgrade", true)
                .putBoolean("Tenta.Key.CEP.Consent", true).putBoolean("vpncenter-inited", true).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/one"));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, link).setup();
        host = (NavHostFragment) app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        waitFor(() -> call(() -> ZoneBridge.getDefaultZone() != null));
        if (!showsBrowser()) app.newIntent(new Intent(link));
        waitFor(this::showsBrowser);
        idle();
    }

    private boolean showsBrowser() {
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        browser = main == null ? null : (BrowserFragment) main.getChildFragmentManager().findFragmentById(R.id.main_content);
        return browser != null && browser.isResumed();
    }

    private static boolean call(java.util.concurrent.Callable<Boolean> query) {
        FutureTask<Boolean> task = new FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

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

    @Test
    public void longPressOnALinkOpensItInANewTabAndCopiesIt() throws Exception {
        long zone = ZoneBridge.getTab(Long.parseLong(browser.getTag().substring("browser-".length()))).getZoneId();
        web().setHitUnderTouch(XWalkHitTestResult.type.ANCHOR_TYPE, "https://example.org/next");
        assertTrue(web().performLongClick());
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // open in new tab
        idle();
        BooleanSupplier opened = () -> call(() -> ZoneBridge.getTabs(zone).stream().anyMatch(t -> "https://example.org/next".equals(t.getUrl())));
        waitFor(opened);
        assertTrue(opened.getAsBoolean());
        assertTrue(web().performLongClick());
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // copy link address
        idle();
        ClipboardManager clip = (ClipboardManager) browser.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/next", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void findInPageFromTheMenuCountsAndStepsThroughMatches() {
        web().loadDataWithBaseURL("https://example.org/one", "<p>Cat, cat and dog</p>", "text/html", "UTF-8", null);
        idle();
        ((BottomBar) browser.requireView().findViewById(R.id.bottom_bar)).findViewByMenuId(R.id.nav_zonesettings).performClick();
        idle();
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.btn_findinpage).performClick();
        idle();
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
        web().raiseDownload("https://example.org/files/report", null, "application/pdf", 10);
        idle();
        DialogFragment dialog = (DialogFragment) browser.getParentFragmentManager().findFragmentByTag("browserDialog");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString().contains("report.pdf"));
        dialog.requireView().findViewById(R.id.btn_positive).performClick();
        idle();
        Application app = ApplicationProvider.getApplicationContext();
        boolean saving = false;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            saving |= started.getComponent().getClassName().equals(MetaFsService.class.getName());
        }
        assertTrue(saving);
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
