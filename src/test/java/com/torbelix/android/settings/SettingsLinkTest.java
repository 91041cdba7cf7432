/*
 * Opens a page in a browser tab through a view intent, goes to settings for zone 1, clicks the
 * feedback row, and waits until the main screen's shown URL becomes the feedback URL. It then
 * checks that the earlier tab survived by reading zone 1's tabs on a separate thread and waiting
 * for the result.
 */
package com.torbelix.android.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.repo.main.ZoneBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.FutureTask;

import static com.torbelix.android.settings.SettingsTest.awaitEquals;
import static com.torbelix.android.settings.SettingsTest.click;
import static com.torbelix.android.settings.SettingsTest.idle;
import static org.junit.Assert.assertTrue;

/** Links that settings opens in a tab (feedback; a signed-in account's header takes the same openBrowser path). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsLinkTest {
    private NavHostFragment host;

    /** From a tab on example.org, the feedback row shows its page in a new tab of the zone; the earlier tab stays. */
    @Test
    public void feedbackShowsItsPageInANewTab() throws Exception {
        final ActivityController<MainActivity> controller = TestHost.launch(new Intent(Intent.ACTION_MAIN), true);
        final MainActivity activity = controller.get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/one")));
        // Waits until the browser actually shows the first page, so its tab exists before settings
        // is opened.
        awaitEquals("https://example.org/one", () -> SettingsPagesTest.shownUrl(host));
        final Bundle zone = new Bundle();
        zone.putLong("zone_id", 1L);
        host.getNavController().navigate(R.id.action_global_to_settings, zone);
        idle();
        assertTrue(click(activity.getWindow().getDecorView(), "about_feedback"));
        awaitEquals(activity.getString(R.string.feedback_url), () -> SettingsPagesTest.shownUrl(host));
        // The tab list is read on a new thread rather than the test thread, and get blocks until
        // that read finishes or rethrows its failure.
        final FutureTask<Boolean> kept = new FutureTask<>(() -> ZoneBridge.getTabs(1L).stream().anyMatch(t -> "https://example.org/one".equals(t.getUrl())));
        new Thread(kept).start();
        assertTrue(kept.get());
    }
}
