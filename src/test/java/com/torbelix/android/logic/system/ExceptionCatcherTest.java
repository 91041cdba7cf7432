/*
 * Checks ExceptionCatcher, built with the application and a previous handler that records the
 * throwable and then throws ProcessEnded. On an uncaught exception the catcher shows a toast with
 * a fixed crash message and passes the same throwable on to that handler. assertThrows only passes
 * if the catcher lets the previous handler's exception escape instead of swallowing it. The second
 * test makes the same call from a worker thread and checks only the hand-off.
 */
package com.torbelix.android.logic.system;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** The app's uncaught-exception handler: it tells the user, then hands the crash to the handler it replaced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionCatcherTest {

    /** Thrown by the previous handler in place of ending the process, as the platform's does. */
    private static final class ProcessEnded extends RuntimeException {
    }

    /**
     * JUnit creates a new test instance for each method, so every test starts with an empty list.
     */
    private final List<Throwable> passedOn = new ArrayList<>();

    private final ExceptionCatcher catcher = new ExceptionCatcher(RuntimeEnvironment.getApplication(), (t, e) -> {
        passedOn.add(e);
        throw new ProcessEnded();
    });

    @Test
    public void aCrashIsToldAndHandedToThePreviousHandler() {
        final RuntimeException crash = new IllegalStateException("crash");
        // The exception from the previous handler escaping proves the catcher called it and did
        // not catch what it threw.
        assertThrows(ProcessEnded.class, () -> catcher.uncaughtException(Thread.currentThread(), crash));
        assertEquals(List.of(crash), passedOn);
        // ShadowToast keeps the text of the last toast shown, so the message is checked after the
        // call has ended by throwing.
        assertEquals("Tenta crashed, you'll be able to check the logs next time you start it!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWorkerThreadsCrashIsHandedToThePreviousHandler() throws Exception {
        final RuntimeException crash = new IllegalStateException("crash");
        // The assertThrows runs on the worker, where a failure would only end that thread; the
        // check on passedOn after join is what actually decides the test.
        final Thread worker = new Thread(() -> assertThrows(ProcessEnded.class, () -> catcher.uncaughtException(Thread.currentThread(), crash)));
        worker.start();
        // join waits for the worker to finish, and it also makes the worker's write to passedOn
        // visible here before the assertion.
        worker.join();
        assertEquals(List.of(crash), passedOn);
    }
}
