package com.torbelix.android.pincode;

import android.content.Intent;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.settings.pin.PinViewModel;
import com.torbelix.android.pincode.util.PinState;

import dagger.hilt.EntryPoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.torbelix.android.pincode.PinGateTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The PIN page (nav_pincode_page) driven through its Compose keypad: a mistyped confirmation is refused, the PIN set is the one the change page takes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PinPageTest {

    private ActivityController<MainActivity> app;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        app = TestHost.launch(new Intent(Intent.ACTION_MAIN), false);
        host = (NavHostFragment) app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
    }

    private Fragment screen() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private PinState state() {
        return new ViewModelProvider(screen()).get(PinViewModel.class).getState().getValue();
    }

    /** Types digits on the page's Compose keypad, then its submit key. */
    private void type(final String digits) throws InterruptedException {
        final PinState before = state();
        for (final char c : digits.toCharArray()) PinGateTest.click(app.get(), "pin_action_button_" + c);
        PinGateTest.click(app.get(), "pin_action_button_" + app.get().getString(R.string.acc_pin_submit));
        await(() -> state() != before); // each PIN here moves the page on, once its IO thread has checked it
    }

    /** A PIN is checked, and a new PIN re-keys the database and MetaFS, on IO threads: runs the main looper until done holds, 10 s at most. */
    static void await(final java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle(250);
        }
    }

    /** Compose recomposes in one test per JVM only (see PinGateTest), so the page's whole path is one test. */
    @Test
    public void mistypedConfirmationIsRefusedAndTheChangePageTakesThePinSet() throws Exception {
        final NavController nav = host.getNavController();
        final PinManager pins = EntryPoints.get(ApplicationProvider.getApplicationContext(), PinEntryPoint.class).pinManager();
        nav.navigate(R.id.nav_browserlock);
        idle(2000);
        PinGateTest.click(app.get(), "passcode");
        assertEquals(R.id.nav_pincode_page, nav.getCurrentDestination().getId());
        // the page shows its Compose keypad, whole, and not the legacy page's View keypad
        assertNull(screen().requireView().findViewById(R.id.btn_1));
        final SemanticsNode submit = PinGateTest.node(app.get(), "pin_action_button_" + app.get().getString(R.string.acc_pin_submit));
        assertTrue(submit.getBoundsInWindow().getBottom() <= app.get().getWindow().getDecorView().getHeight());

        type("2468");
        assertEquals(PinState.CONFIRM_PIN, state());
        type("2469");
        assertEquals(PinState.SET_PIN, state());
        assertTrue(pins.isDefault());
        type("2468");
        type("2468");
        await(() -> state() == PinState.ENROLL_FINGERPRINT);
        assertEquals(PinState.ENROLL_FINGERPRINT, state());
        PinGateTest.click(app.get(), "pin_biometric_enroll_positive_button");
        assertEquals(R.id.nav_browserlock, nav.getCurrentDestination().getId());
        assertFalse(pins.isDefault());

        PinGateTest.click(app.get(), "change_passcode");
        assertEquals(R.id.nav_pincode_page, nav.getCurrentDestination().getId());
        type("2469");
        assertEquals(PinState.CHECK_PIN_FAIL, state());
        type("2468");
        assertEquals(PinState.SET_PIN, state());
        type("1357");
        type("1357");
        await(() -> nav.getCurrentDestination().getId() == R.id.nav_browserlock);
        assertEquals(R.id.nav_browserlock, nav.getCurrentDestination().getId());
    }
}
