/*
 * Drives the app's PIN lock through the PinManager from Hilt, and through the lock screens reached
 * by navigation in a launched MainActivity. enter feeds the manager one digit at a time, submits
 * in a blocking coroutine and reads the resulting PinState; setPin enters a PIN twice under the
 * SET target and leaves the manager on CHECK. Values that settle asynchronously, such as remaining
 * attempts, block minutes and whether the gate asks, are read with first, which polls a flow while
 * the main looper runs. The legacy tests instead press nav_pincode's View keypad and read its
 * title.
 */
package com.torbelix.android.pincode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.settings.pin.PinViewModel;
import com.torbelix.android.logic.system.CloseDetectorService;
import com.torbelix.android.pincode.util.LockTimer;
import com.torbelix.android.pincode.util.PinState;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser lock: a PIN set twice over unlocks the app, a wrong one is refused and counts, five block; the lock settings set the timeout that gates the return (after a screen unlock or app close for those choices), and remove the PIN. The legacy PIN page (nav_pincode) sets, changes and checks its own PIN on its View keypad. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserLockTest {
    private PinManager pins;
    private ActivityController<MainActivity> app;
    /**
     * Reassigned in turn, because recreating the activity creates a new nav host fragment.
     */
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        app = TestHost.launch(new Intent(Intent.ACTION_MAIN), false);
        final MainActivity activity = app.get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        // Taken from the application's Hilt component; the flows read later through first come
        // from this manager.
        pins = EntryPoints.get(ApplicationProvider.getApplicationContext(), PinEntryPoint.class).pinManager();
    }

    private PinState enter(final String digits) throws InterruptedException {
        // c - '0' turns each digit character into its value from 0 to 9.
        for (final char c : digits.toCharArray()) pins.addByteToCurrent((byte) (c - '0'));
        // submitPin is a suspend function, so runBlocking waits for it to finish before the state
        // is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.submitPin(c));
        return pins.getState().getValue();
    }

    private void setPin(final String digits) throws InterruptedException {
        pins.setTarget("SET");
        // Under SET, the first full entry moves the state to CONFIRM_PIN, and the second, equal
        // entry stores the PIN.
        assertEquals(PinState.CONFIRM_PIN, enter(digits));
        enter(digits);
        // From here on, entries are checked against the stored PIN.
        pins.setTarget("CHECK");
    }

    @Test
    public void setPinThenUnlockWithIt() throws Exception {
        pins.setTarget("SET");
        // A three-digit entry is not accepted as a new PIN: the state stays SET_PIN.
        assertEquals(PinState.SET_PIN, enter("123"));
        setPin("1234");
        assertEquals(PinState.DONE, enter("1234"));
    }

    @Test
    public void wrongPinIsRefusedAndCountsAnAttempt() throws Exception {
        setPin("1234");
        assertEquals(PinState.CHECK_PIN_FAIL, enter("4321"));
        // The cast is needed because runBlocking returns Object; one wrong entry leaves
        // MAX_AUTH_RETRIES minus one attempts.
        assertEquals(BlockManager.MAX_AUTH_RETRIES - 1, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(pins.getRemainingAttempts(), c)));
    }

    /** Whether the flow's first value becomes expected while the main looper and the app's IO threads run (10 s at most). */
    private boolean first(final kotlinx.coroutines.flow.Flow<?> flow, final Object expected) throws InterruptedException {
        // 200 rounds of a 50 ms looper advance plus a 50 ms real sleep give the 10 s limit; the
        // sleep lets the IO threads run in real time, while idleFor moves the looper's clock
        // forward.
        for (int i = 0; i < 200; i++) {
            if (expected.equals(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(flow, c)))) return true;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void fifthWrongPinBlocksForTenMinutes() throws Exception {
        setPin("1234");
        // Starting at 1 gives MAX_AUTH_RETRIES - 1 refused entries, so the next wrong one is the
        // entry that blocks.
        for (int i = 1; i < BlockManager.MAX_AUTH_RETRIES; i++) assertEquals(PinState.CHECK_PIN_FAIL, enter("0000"));
        assertEquals(PinState.BLOCKED, enter("0000"));
        // Straight after blocking, the remaining block time is expected to read 10 minutes.
        assertTrue(first(pins.getRemainingBlockMinutes(), 10));
        assertTrue(first(pins.getShouldAskForPin(), true));
    }

    @Test
    public void lockTimeoutDecidesWhetherTheGateAsksOnReturn() throws Exception {
        setPin("1234");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.setLockTimeout(LockTimer.FIVE_MINUTES.getLockId(), c));
        // moveToBackground returns a Job; joining it makes sure the background move is recorded
        // before the gate is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.moveToBackground().join(c));
        // Right after going to the background with a five-minute timeout, the gate does not ask.
        assertTrue(first(pins.getShouldAskForPin(), false));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.setLockTimeout(LockTimer.IMMEDIATELY.getLockId(), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.moveToBackground().join(c));
        // A few real milliseconds pass after backgrounding, so the immediate timeout has already
        // elapsed when the gate is read.
        Thread.sleep(5);
        assertTrue(first(pins.getShouldAskForPin(), true));
    }

    /**
     * Under timer, the gate must not ask after going to the background; it must ask once event has
     * run.
     */
    private void lockOn(final LockTimer timer, final Runnable event) throws Exception {
        setPin("1234");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.setLockTimeout(timer.getLockId(), c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.moveToBackground().join(c));
        Thread.sleep(5);
        assertTrue(first(pins.getShouldAskForPin(), false));
        event.run();
        assertTrue(first(pins.getShouldAskForPin(), true));
    }

    @Test
    public void screenUnlockAndAppCloseTimeoutsAskAfterTheirEvent() throws Exception {
        // ACTION_USER_PRESENT is the platform broadcast sent when the user unlocks the screen.
        lockOn(LockTimer.ON_SCREEN_UNLOCK, () -> ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT)));
        // Calling onTaskRemoved on a freshly created CloseDetectorService plays the app being
        // removed from the task list.
        lockOn(LockTimer.APP_CLOSE, () -> Robolectric.buildService(CloseDetectorService.class).create().get().onTaskRemoved(null));
    }

    /**
     * Navigates by destination or action id, lets the screen settle, then returns the PinViewModel
     * scoped to the fragment now shown.
     */
    private PinViewModel screen(final int id) {
        host.getNavController().navigate(id);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The action id leads to nav_lockoptions, so that destination is expected in its place.
        assertEquals(id == R.id.action_browserlock_to_lockoptions ? R.id.nav_lockoptions : id, host.getNavController().getCurrentDestination().getId());
        // Scoped to the primary navigation fragment, this provider returns the screen's own view
        // model, so calls on it act as the screen would.
        return new ViewModelProvider(host.getChildFragmentManager().getPrimaryNavigationFragment()).get(PinViewModel.class);
    }

    @Test
    public void lockSettingsChooseTheTimeoutAndRemoveThePin() throws Exception {
        setPin("1234");
        screen(R.id.nav_browserlock);
        screen(R.id.action_browserlock_to_lockoptions).onLockOptionSelected(LockTimer.ONE_MINUTE.getLockId());
        assertTrue(first(pins.getLockTimeout(), LockTimer.ONE_MINUTE.getLockId()));
        // With a PIN and a timeout chosen, the flow is no longer the default one; setToDefault
        // below removes the PIN and brings it back.
        assertTrue(first(pins.isDefaultFlow(), false));
        // Pops lock options back to nav_browserlock before navigating to it again.
        host.getNavController().popBackStack();
        screen(R.id.nav_browserlock).setToDefault();
        assertTrue(first(pins.isDefaultFlow(), true));
    }

    @Test
    public void checkLeftUnfinishedKeepsThePinThroughALaterChange() throws Exception {
        setPin("1234");
        screen(R.id.nav_browserlock);
        // Opens the PIN page for a check of the current PIN.
        PinGateTest.click(host.requireActivity(), "passcode");
        assertEquals(R.id.nav_pincode_page, at());
        host.getNavController().popBackStack(); // the check is left without the PIN
        PinGateTest.idle(1000);
        PinGateTest.click(host.requireActivity(), "change_passcode");
        // The current PIN 1234 is still accepted and moves on to setting a new one, which shows
        // the unfinished check did not drop it.
        assertEquals(PinState.SET_PIN, enter("1234"));
        enter("5678");
        // A fingerprint offer may follow the new PIN, depending on biometric support; declining it
        // lets the change finish.
        if (enter("5678") == PinState.ENROLL_FINGERPRINT)
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.onBiometricsResult(false, (byte) 0, 0).join(c));
        PinGateTest.idle(3000);
        assertEquals(R.id.nav_browserlock, at());
        assertTrue(first(pins.isDefaultFlow(), false));
    }

    /**
     * Indexed by digit value, so KEYS[c - '0'] is the button for digit c.
     */
    private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    private int at() {
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Opens the legacy PIN page (nav_pincode) for action; its view. */
    private View legacy(final String action) {
        final Bundle args = new Bundle();
        args.putString("action", action);
        host.getNavController().navigate(R.id.nav_pincode, args);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.id.nav_pincode, at());
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** Presses digits, then OK, on the legacy page's View keypad; the page's title after. */
    private String press(final View page, final String digits) {
        for (final char c : digits.toCharArray()) page.findViewById(KEYS[c - '0']).performClick();
        page.findViewById(R.id.btn_pin_submit).performClick();
        shadowOf(getMainLooper()).idle();
        // The title shows the page's next prompt or its error, which is what the tests compare.
        return ((TextView) page.findViewById(R.id.pin_title)).getText().toString();
    }

    /** Idles the main looper until the legacy page has re-keyed (on its own thread) and left. */
    private void untilLeft(final Fragment page) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep and a 100 ms looper advance; any fingerprint offer
        // is declined, because the page cannot leave while it is open.
        for (int i = 0; i < 100 && at() == R.id.nav_pincode; i++) {
            final Fragment offer = page.getChildFragmentManager().findFragmentByTag("TentaUseFingerprint");
            if (offer != null) offer.requireView().findViewById(R.id.btn_negative).performClick();
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void legacyPinPageSetsChangesAndChecksThePinOnItsOwnKeypad() throws Exception {
        final int from = at();
        View page = legacy("set");
        // No Compose view: the legacy page uses its View keypad.
        assertNull(page.findViewById(R.id.compose_view_pin));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_1).getVisibility());
        assertEquals(page.getContext().getString(R.string.set_pin_msg_confirm), press(page, "2468"));
        // A confirmation that differs from the first entry is refused with the mismatch message;
        // the two presses that follow set 2468 from the start.
        assertEquals(page.getContext().getString(R.string.set_pin_msg_mismatch), press(page, "2469"));
        press(page, "2468");
        press(page, "2468");
        untilLeft(host.getChildFragmentManager().getPrimaryNavigationFragment());
        assertEquals(from, at());

        page = legacy("change");
        // change first asks for the current PIN 2468; after that, the new PIN 1357 is entered
        // twice.
        assertEquals(page.getContext().getString(R.string.set_pin_msg_enroll), press(page, "2468"));
        press(page, "1357");
        press(page, "1357");
        untilLeft(host.getChildFragmentManager().getPrimaryNavigationFragment());
        assertEquals(from, at());

        page = legacy("reset");
        // reset refuses the old 2468 with the mismatch message and accepts the current 1357.
        assertEquals(page.getContext().getString(R.string.set_pin_msg_mismatch), press(page, "2468"));
        press(page, "1357");
        untilLeft(host.getChildFragmentManager().getPrimaryNavigationFragment());
        assertEquals(from, at());
    }

    /** The legacy page's fragment, after the activity is recreated as a screen turn does. */
    private Fragment turn() {
        app.recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        host = (NavHostFragment) app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A new PIN's fingerprint offer, shown when the screen turns, takes the answer given after the turn. */
    @Test
    public void legacyFingerprintOfferAnsweredAfterATurn() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        final int from = at();
        final View page = legacy("set");
        press(page, "2468");
        press(page, "2468");
        Fragment pin = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Waits up to 100 rounds for the fingerprint offer to be attached, since the page adds it
        // from its own thread.
        for (int i = 0; i < 100 && pin.getChildFragmentManager().findFragmentByTag("TentaUseFingerprint") == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The offer must be found again on the recreated fragment, because the fragment held
        // before the turn belongs to the destroyed activity.
        pin = turn();
        assertEquals(R.id.nav_pincode, at());
        pin.getChildFragmentManager().findFragmentByTag("TentaUseFingerprint").requireView().findViewById(R.id.btn_positive).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(from, at()); // the answer reached the page, which then left
    }
}
