package com.torbelix.android.firstrun;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.logic.firebase.AnalyticsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first run: splash, the initial Pro offer, the analytics consent, the "initializing" sheet, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirstRunTest {
    private SharedPreferences prefs;

    @Before
    public void host() throws Exception {
        TestHost.bindServicesByName();
        prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        prefs.edit().putBoolean("Tenta.Key.Tour.Onramp", true).commit(); // the host plays no intro animation
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private NavHostFragment host;

    private NavController start() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        return host.getNavController();
    }

    /** The start up to the consent sheet: the initial offer shows once, then closing it brings the consent. */
    private NavController toConsent() {
        final NavController nav = start();
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        assertTrue(prefs.getBoolean("Tenta.Key.Tour.Onboard.Upgrade", false));
        nav.popBackStack();
        idle();
        assertEquals(R.id.nav_cep_consent, nav.getCurrentDestination().getId());
        return nav;
    }

    private void answer(final int button) {
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(button).performClick();
        idle();
    }

    @Test
    public void firstStartOffersProThenAsksConsentThenInitializes() {
        final NavController nav = toConsent();
        assertFalse(AnalyticsManager.isEnabled());
        answer(R.id.btn_positive);
        assertTrue(prefs.getBoolean("Tenta.Key.CEP.Consent", false));
        assertTrue(AnalyticsManager.isEnabled());
        assertTrue(prefs.getBoolean("Tenta.Key.Tour.Onramp.Tracked", false)); // the onboarding answers went to analytics
        assertEquals(R.id.nav_initializing, nav.getCurrentDestination().getId()); // no VPN center reached yet
    }

    @Test
    public void decliningTheConsentKeepsAnalyticsOffAndStopsAsking() {
        final NavController nav = toConsent();
        answer(R.id.btn_negative);
        assertTrue(prefs.getBoolean("Tenta.Key.CEP.Consent", false));
        assertFalse(AnalyticsManager.isEnabled());
        assertFalse(prefs.getBoolean("Tenta.Key.Tour.Onramp.Tracked", false));
        assertEquals(R.id.nav_initializing, nav.getCurrentDestination().getId());
    }
}
