/*
 * Gives tests an application whose start-up work has finished, so repositories and WorkManager can
 * be used at once.
 */
package com.torbelix.android.firstrun;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.repo.AppVM;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app without an activity and waits until its start is done (AppVM: app and repositories ready). */
public final class AppReady {
    private AppReady() {
    }

    public static Application start() throws Exception {
        TestHost.bindServicesByName();
        final Application app = ApplicationProvider.getApplicationContext();
        final AtomicBoolean ready = new AtomicBoolean();
        // The callback only sets the flag that the loop below polls.
        AppVM.onAppAndReposReady(() -> ready.set(true));
        // At most 100 rounds, each advancing the main looper's clock by 100 ms and sleeping 50 ms
        // for background threads; if the flag never turns true, start still returns the app after
        // the last round.
        for (int i = 0; i < 100 && !ready.get(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return app;
    }
}
