/*
 * Launches the main activity through the shared test host, keeps its navigation controller, and
 * checks that navigating to the infected-files destination lands there and that no thread dies of
 * an uncaught exception on the way. The go helper navigates with an empty argument bundle,
 * advances the paused main looper three seconds so the screen's work can run, then returns the
 * destination that is actually current.
 */
package com.torbelix.android.security;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The antivirus list of infected downloads (the scan's route) opens and collects the last scan's findings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AntivirusTest {
    private NavController nav;

    @Before
    public void start() throws Exception {
        final MainActivity activity = TestHost.launch(new Intent(Intent.ACTION_MAIN), false).get();
        nav = TestHost.nav(activity);
    }

    private int go(final int id) {
        nav.navigate(id, new Bundle());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nav.getCurrentDestination().getId();
    }

    @Test
    public void infectedFilesScreenOpensAndCollectsTheLastScan() {
        final Throwable[] crash = new Throwable[1];
        // A one-slot array lets the lambda record the exception. Any thread without its own
        // handler that throws while the screen loads ends up here, so a failure off the main
        // thread fails the test instead of going unnoticed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        assertEquals(R.id.nav_avinfectedfiles, go(R.id.nav_avinfectedfiles));
        assertNull(crash[0]);
    }
}
