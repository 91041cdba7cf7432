/*
 * Drives the real MainActivity under Robolectric through the browser-lock PIN path: set a PIN,
 * lock when the app returns from the background, unlock by a biometric result or by the PIN, then
 * remove the PIN and set it again. PinPageTest also calls the static helpers idle, node and click.
 * idle advances the main looper in 250 ms steps with short real sleeps, and node and click find a
 * Compose node by its test tag in the window's views and fire its click action. type feeds digits
 * straight into the current screen's PinViewModel. toBackgroundAndBack stops and restarts the
 * activity once the PIN check has caught up. The single test depends on its step order, because
 * each stage leaves the PIN set or removed for the next.
 */
package com.torbelix.android.pincode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.settings.pin.PinViewModel;
import com.torbelix.android.pincode.util.LockTimer;
import com.torbelix.android.pincode.util.PinState;
import com.torbelix.android.repo.PinUtils;

import dagger.hilt.EntryPoints;

import kotlinx.coroutines.Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Method;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.torbelix.android.pincode.PinPageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PIN set in Settings -> Browser lock is the one the gate asks for when the app comes back; once removed (by the right PIN after a wrong one) it is not asked. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PinGateTest {

    private ActivityController<MainActivity> app;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        app = TestHost.launch(new Intent(Intent.ACTION_MAIN), false);
        // The nav host inside the launched activity; screen() and at() read the current
        // destination from it after each navigation.
        host = (NavHostFragment) app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
    }

    /**
     * Runs ceil(ms / 250) rounds, each a 20 ms real sleep followed by 250 ms of main-looper time.
     * So idle(1000) makes 4 rounds, about 80 ms of wall time for 1000 ms of looper time; idle(100)
     * still makes one full round and idle(0) makes none.
     */
    static void idle(final long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 250) {
            // The real sleep gives background threads a chance to post their results before the
            // looper runs the tasks that are due.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private Fragment screen() {
        // The primary navigation fragment is the current destination's fragment, so a
        // ViewModelProvider built on it yields that screen's own PinViewModel, a new one after
        // each navigation.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int at() {
        return host.getNavController().getCurrentDestination().getId();
    }

    /** The Compose node (merged tree) tagged tag; null when none. */
    static SemanticsNode node(final Activity activity, final String tag) {
        return node(activity.getWindow().getDecorView(), tag);
    }

    /**
     * Searches the view tree depth-first and searches the first Compose root view through its
     * semantics tree. A Compose root with no match returns null, so the loop moves on to later
     * siblings.
     */
    private static SemanticsNode node(final View view, final String tag) {
        if (view instanceof ViewRootForTest) return node(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), tag);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final SemanticsNode found = node(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode node(final SemanticsNode node, final String tag) {
        // A node with no test tag yields null here, which tag.equals never matches; the search is
        // preorder, so the first match wins.
        if (tag.equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) return node;
        for (final SemanticsNode child : node.getChildren()) {
            final SemanticsNode found = node(child, tag);
            if (found != null) return found;
        }
        return null;
    }

    static void click(final Activity activity, final String tag) throws InterruptedException {
        // A tag that is not on screen makes node return null, so this line throws a
        // NullPointerException and the test fails at the missing element.
        node(activity, tag).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        idle(1000);
    }

    private void type(final String digits) throws InterruptedException {
        // Skips the keypad: each character minus '0' gives its digit as a byte, so "2468" becomes
        // 2, 4, 6, 8, and only the characters 0 to 9 make sense here.
        final PinViewModel pad = new ViewModelProvider(screen()).get(PinViewModel.class);
        for (final char c : digits.toCharArray()) pad.addToPin((byte) (c - '0'));
        final Job submitted = pad.submitPin(); // checked on an IO thread
        // Polls the submit job through PinPageTest.await for about 10 s at most, then idles so the
        // resulting navigation or state change lands.
        await(submitted::isCompleted);
        idle(1000);
    }

    /** Compose recomposes in one test per JVM only (its UI dispatcher is static), so the whole path is one test. */
    @Test
    public void pinSetInBrowserLockIsAskedForOnReturnAndUnlocksByBiometricsOrPin() throws Exception {
        // Browser lock -> set PIN (typed twice), use biometrics: yes (the host reports them enrolled), timeout: immediately
        final NavController nav = host.getNavController();
        nav.navigate(R.id.nav_browserlock);
        idle(2000);
        // The method is private to the browser-lock fragment's own class, hence getDeclaredMethod
        // and setAccessible; set is kept for reuse once the PIN has been removed.
        final Method set = screen().getClass().getDeclaredMethod("navigateToSetPasscode");
        set.setAccessible(true);
        set.invoke(screen());
        idle(2000);
        assertEquals(R.id.nav_pincode_page, at());
        type("2468");
        type("2468");
        new ViewModelProvider(screen()).get(PinViewModel.class).onBiometricResult((byte) 0, true, 0);
        idle(1000);
        assertEquals(R.id.nav_browserlock, at());
        nav.navigate(R.id.action_browserlock_to_lockoptions);
        idle(1000);
        // With the IMMEDIATELY timer every trip to the background locks, and the later returns
        // depend on that.
        new ViewModelProvider(screen()).get(PinViewModel.class).onLockOptionSelected(LockTimer.IMMEDIATELY.getLockId());
        idle(1000);
        nav.popBackStack();
        idle(1000);

        toBackgroundAndBack();
        assertEquals(R.id.nav_pincode_page, at());
        assertEquals(PinState.CHECK_FINGERPRINT, new ViewModelProvider(screen()).get(PinViewModel.class).getState().getValue());
        // 1357 differs from the PIN set above, so the page stays; the biometric success below then
        // unlocks it.
        type("1357");
        assertEquals(R.id.nav_pincode_page, at());
        new ViewModelProvider(screen()).get(PinViewModel.class).onBiometricResult((byte) 1, true, 0); // the system prompt's success
        idle(1000);
        assertEquals(R.id.nav_browserlock, at());

        toBackgroundAndBack();
        assertEquals(R.id.nav_pincode_page, at());
        type("2468");
        assertEquals(R.id.nav_browserlock, at());

        // passcode switch off: the check page refuses a wrong PIN, takes the right one and the PIN is off
        click(app.get(), "passcode");
        assertEquals(R.id.nav_pincode_page, at());
        // A wrong PIN leaves the page in CHECK_PIN_FAIL; the right one then removes the PIN, which
        // leaves the PinManager at its default and no gate on return.
        type("0000");
        assertEquals(PinState.CHECK_PIN_FAIL, new ViewModelProvider(screen()).get(PinViewModel.class).getState().getValue());
        type("2468");
        assertEquals(R.id.nav_browserlock, at());
        assertTrue(pins().isDefault());
        toBackgroundAndBack();
        assertEquals(R.id.nav_browserlock, at());

        // screen() is the browser-lock fragment again, so the reflected method applies; this
        // second PIN returns to browser lock without a biometric step before the assert.
        set.invoke(screen());
        idle(2000);
        type("1357");
        type("1357");
        assertEquals(R.id.nav_browserlock, at());
        toBackgroundAndBack();
        assertEquals(R.id.nav_pincode_page, at());
    }

    private static PinManager pins() {
        return EntryPoints.get(ApplicationProvider.getApplicationContext(), PinEntryPoint.class).pinManager();
    }

    private void toBackgroundAndBack() throws InterruptedException {
        app.pause().stop();
        idle(2000);
        // the app drops the PIN check on IO threads, and on its return asks (once) as the PIN manager then answers
        final boolean set = !pins().isDefault();
        final LiveData<Boolean> ask = PinUtils.shouldAskForPin(app.get());
        // An observer keeps the LiveData active so that it computes a value; the observer is never
        // removed.
        ask.observeForever(a -> { });
        // A null value never equals set, so this waits for the real answer; it gives up after
        // about 10 s without failing.
        await(() -> Boolean.valueOf(set).equals(ask.getValue()));
        app.restart().resume(); // restart() starts it too
        idle(2000);
        // Only a set PIN must bring up the gate; with no PIN the test stays where it was.
        if (set) await(() -> at() == R.id.nav_pincode_page);
    }
}
