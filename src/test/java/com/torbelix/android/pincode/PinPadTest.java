package com.torbelix.android.pincode;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.repo.PinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The keypad screen sets a PIN typed twice; once set, the gate asks for it when the app comes back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PinPadTest {

    @Test
    public void pinTypedTwiceIsSetAndAskedForOnReturn() throws Exception {
        TestHost.bindServicesByName();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        final NavController nav = ((NavHostFragment) app.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController();
        final Bundle args = new Bundle();
        args.putString("action", "set");
        nav.navigate(R.id.nav_pincode, args);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int round = 0; round < 2; round++) {
            for (final int key : new int[]{R.id.btn_1, R.id.btn_3, R.id.btn_5, R.id.btn_7, R.id.btn_pin_submit}) {
                app.get().findViewById(key).performClick();
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            }
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(PinUtils.usingDefaultPin(app.get()));
        PinUtils.setPinChecked(app.get(), false);
        app.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.nav_pincode, nav.getCurrentDestination().getId());
    }
}
