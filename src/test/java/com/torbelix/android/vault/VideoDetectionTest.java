/*
 * Opens the app on a view intent for an .mp4 link, waits until a default zone exists, delivers the
 * same link again, then checks the window's views until a downloader widget reports AVAILABLE.
 * Between checks, idle() lets real time and the main looper move forward, and widget() searches
 * the view tree.
 */
package com.torbelix.android.vault;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.addressbar.DownloaderWidget;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.vault.videodownloader.VideoDownloaderState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.concurrent.FutureTask;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Video download detection: a page that is a video link lights the address bar's downloader (VideoChecker). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoDetectionTest {
    /**
     * Depth-first search that returns the first DownloaderWidget found, checking a view before its
     * children; returns null when the tree has none.
     */
    private static DownloaderWidget widget(View v) {
        if (v instanceof DownloaderWidget) return (DownloaderWidget) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            DownloaderWidget w = widget(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * The real sleep lets work on other threads move forward, then the paused main looper runs the
     * tasks due in the next 100 ms of its clock.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void videoLinkIsOfferedForDownload() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/clip.mp4"));
        ActivityController<MainActivity> app = TestHost.launch(link, true);
        // At most 300 rounds, so at most 300 × 50 ms = 15 s of real sleep; the loop may end with
        // no zone yet and the test goes on anyway.
        for (int i = 0; i < 300; i++) {
            // Each check runs on a new thread; get() blocks until it returns.
            FutureTask<Boolean> zone = new FutureTask<>(() -> ZoneBridge.getDefaultZone() != null);
            new Thread(zone).start();
            if (zone.get()) break;
            idle();
        }
        app.newIntent(new Intent(link)); // as a first start does when the link comes before the default zone
        DownloaderWidget w = null;
        // Looks for the widget again after each idle, so a widget added late is still found; stops
        // once it reports AVAILABLE or after 300 rounds.
        for (int i = 0; i < 300 && (w == null || w.getState() != VideoDownloaderState.AVAILABLE); i++) {
            idle();
            w = widget(app.get().getWindow().getDecorView());
        }
        assertEquals(VideoDownloaderState.AVAILABLE, w.getState());
    }
}
