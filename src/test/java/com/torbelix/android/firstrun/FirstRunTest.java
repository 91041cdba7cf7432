package com.torbelix.android.firstrun;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.appwidgets.DeviceWideBar;
import com.torbelix.android.logic.OnboardinManager;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.widgets.WidgetAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first run: splash, the initial Pro offer, the analytics consent, the "initializing" sheet, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirstRunTest {
    private SharedPreferences prefs;
    private NavHostFragment host;

    private NavController start() throws Exception {
        final MainActivity activity = TestHost.launch(new Intent(Intent.ACTION_MAIN), false).get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        return host.getNavController();
    }

    /** The start up to the consent sheet: the initial offer shows once, then closing it brings the consent. */
    private NavController toConsent() throws Exception {
        final NavController nav = start();
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        assertTrue(prefs.getBoolean("Tenta.Key.Tour.Onboard.Upgrade", false));
        nav.popBackStack();
        TestHost.idle(5);
        assertEquals(R.id.nav_cep_consent, nav.getCurrentDestination().getId());
        return nav;
    }

    private void answer(final int button) {
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(button).performClick();
        TestHost.idle(5);
    }

    @Test
    public void firstStartOffersProThenAsksConsentThenInitializes() throws Exception {
        final NavController nav = toConsent();
        assertFalse(AnalyticsManager.isEnabled());
        answer(R.id.btn_positive);
        assertTrue(prefs.getBoolean("Tenta.Key.CEP.Consent", false));
        assertTrue(AnalyticsManager.isEnabled());
        assertTrue(prefs.getBoolean("Tenta.Key.Tour.Onramp.Tracked", false)); // the onboarding answers went to analytics
        assertEquals(R.id.nav_initializing, nav.getCurrentDestination().getId()); // no VPN center reached yet
    }

    /** The device-wide widget before the tour (RC onboarding_version 4) opens the app fresh through splash and tour. */
    @Test
    public void aFirstStartFromAWidgetGoesThroughTheOnboardingTourToItsPageThenMain() throws Exception {
        final android.app.Application app = AppReady.start();
        new DeviceWideBar().onReceive(app, new Intent(WidgetAction.ACTION_DEVICEWIDE_SETTINGS.getAction()));
        final Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("appsb://onboarding/" + R.id.nav_device_wide, link.getDataString());
        final MainActivity activity = TestHost.launch(link.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), false).get();
        final NavController nav = TestHost.nav(activity);
        assertEquals(R.id.nav_onboarding, nav.getCurrentDestination().getId());
        activity.getOnBackPressedDispatcher().onBackPressed(); // the tour's skip
        TestHost.idle(2);
        assertFalse(OnboardinManager.INSTANCE.shouldShow(app));
        assertEquals(R.id.nav_device_wide, nav.getCurrentDestination().getId());
        nav.popBackStack();
        TestHost.idle(5);
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId()); // the main screen's initial offer
    }

    @Test
    public void decliningTheConsentKeepsAnalyticsOffAndStopsAsking() throws Exception {
        final NavController nav = toConsent();
        answer(R.id.btn_negative);
        assertTrue(prefs.getBoolean("Tenta.Key.CEP.Consent", false));
        assertFalse(AnalyticsManager.isEnabled());
        assertFalse(prefs.getBoolean("Tenta.Key.Tour.Onramp.Tracked", false));
        assertEquals(R.id.nav_initializing, nav.getCurrentDestination().getId());
    }
}
