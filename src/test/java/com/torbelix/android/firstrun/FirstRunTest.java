/*
 * Drives MainActivity under Robolectric through the first-run navigation and checks where the
 * NavController lands and what ends up in the default SharedPreferences. start launches the
 * activity and fills the prefs and host fields, toConsent walks from the upgrade offer to the
 * consent sheet, and answer clicks a button on whatever screen the nav host shows. Because answer
 * reads host, start or toConsent must run first in a test. The widget test instead builds its
 * launch intent through the device-wide widget's receiver. The onramp test launches with true as
 * TestHost.launch's second argument and navigates to the quiz itself.
 */
package com.torbelix.android.firstrun;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
    /**
     * Default SharedPreferences of the launched activity, set by start or directly in the onramp
     * test; every check on stored flags reads through it.
     */
    private SharedPreferences prefs;
    /**
     * Nav host under R.id.main_nav_host_fragment; answer reaches the shown screen through its
     * child fragment manager, so it must be set before answer is called.
     */
    private NavHostFragment host;

    /**
     * Launches with a plain ACTION_MAIN intent and false as TestHost.launch's second argument (the
     * onramp test passes true), then takes prefs and host from that activity before returning the
     * host's NavController.
     */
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
        // The default false makes a missing key fail, so the flag recording that the offer was
        // shown must already be stored when it first appears.
        assertTrue(prefs.getBoolean("Tenta.Key.Tour.Onboard.Upgrade", false));
        // The offer is closed by a back-stack pop, not a button; after idling, the graph is
        // expected to have moved on to the consent sheet.
        nav.popBackStack();
        TestHost.idle(5);
        assertEquals(R.id.nav_cep_consent, nav.getCurrentDestination().getId());
        return nav;
    }

    private void answer(final int button) {
        // The primary navigation fragment is the screen the host currently shows; requireView
        // throws if it has no view yet, so answer only works once a destination has been drawn.
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(button).performClick();
        TestHost.idle(5);
    }

    @Test
    public void firstStartOffersProThenAsksConsentThenInitializes() throws Exception {
        final NavController nav = toConsent();
        // Analytics must still be off while the sheet waits, so the true read later can only come
        // from the positive answer.
        assertFalse(AnalyticsManager.isEnabled());
        answer(R.id.btn_positive);
        // Declining stores the same true under this key (see the declining test), so the key
        // records that the question was answered, not which answer was given.
        assertTrue(prefs.getBoolean("Tenta.Key.CEP.Consent", false));
        assertTrue(AnalyticsManager.isEnabled());
        assertTrue(prefs.getBoolean("Tenta.Key.Tour.Onramp.Tracked", false)); // the onboarding answers went to analytics
        assertEquals(R.id.nav_initializing, nav.getCurrentDestination().getId()); // no VPN center reached yet
    }

    /** The device-wide widget before the tour (RC onboarding_version 4) opens the app fresh through splash and tour. */
    @Test
    public void aFirstStartFromAWidgetGoesThroughTheOnboardingTourToItsPageThenMain() throws Exception {
        // AppReady.start yields the Application, which serves as the receiver's context and,
        // through its shadow, records the activity the receiver starts.
        final android.app.Application app = AppReady.start();
        new DeviceWideBar().onReceive(app, new Intent(WidgetAction.ACTION_DEVICEWIDE_SETTINGS.getAction()));
        final Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("appsb://onboarding/" + R.id.nav_device_wide, link.getDataString());
        // FLAG_ACTIVITY_CLEAR_TASK makes the launch start a fresh task, as an app opened from a
        // home-screen widget would.
        final MainActivity activity = TestHost.launch(link.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), false).get();
        final NavController nav = TestHost.nav(activity);
        assertEquals(R.id.nav_onboarding, nav.getCurrentDestination().getId());
        activity.getOnBackPressedDispatcher().onBackPressed(); // the tour's skip
        TestHost.idle(2);
        // After the skip the onboarding manager must no longer want to show the tour, and the
        // graph continues to the page named in the link.
        assertFalse(OnboardinManager.INSTANCE.shouldShow(app));
        assertEquals(R.id.nav_device_wide, nav.getCurrentDestination().getId());
        // Popping the device-wide page must reach the same first destination a plain first start
        // sees.
        nav.popBackStack();
        TestHost.idle(5);
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId()); // the main screen's initial offer
    }

    @Test
    public void decliningTheConsentKeepsAnalyticsOffAndStopsAsking() throws Exception {
        final NavController nav = toConsent();
        answer(R.id.btn_negative);
        assertTrue(prefs.getBoolean("Tenta.Key.CEP.Consent", false));
        // On declining, analytics stays off and the onramp-tracked flag stays false, the opposite
        // of the accepting test on these two while the consent key matches.
        assertFalse(AnalyticsManager.isEnabled());
        assertFalse(prefs.getBoolean("Tenta.Key.Tour.Onramp.Tracked", false));
        assertEquals(R.id.nav_initializing, nav.getCurrentDestination().getId());
    }

    /** The onramp quiz (main's action to it): each answer is kept and picks the next question; the last one closes it. */
    @Test
    public void onrampTourKeepsEachAnswerAndClosesAfterTheLast() throws Exception {
        // Launching with true and navigating through main's action reaches the quiz without
        // passing the upgrade offer or the consent sheet.
        final MainActivity activity = TestHost.launch(new Intent(Intent.ACTION_MAIN), true).get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        final NavController nav = TestHost.nav(activity);
        nav.navigate(R.id.action_main_to_onramptour);
        TestHost.idle(2);
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        final ViewPager2 pager = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.pager);
        // The second value of each answer pair indexes this array, so 3 clicks R.id.btn_3.
        final int[] buttons = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3};
        // speed (so no KEEPPRIVATE), hacked: not sure, one user, VPN unknown (so no USEVPN), streams a lot, travels 8+
        final int[][] answers = {{R.string.onramp_title_care, 1}, {R.string.onramp_title_hacked, 2}, {R.string.onramp_title_multipleusers, 1},
                {R.string.onramp_title_knowvpn, 1}, {R.string.onramp_title_streaming, 0}, {R.string.onramp_title_travelling, 3}};
        // Each pair is the title string id the current page must show and the button index to
        // click; the order must match the questions the quiz picks from the earlier answers.
        for (final int[] answer : answers) {
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child, so the
            // current page's view is the holder at the pager's current item.
            final View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
            assertEquals(activity.getString(answer[0]), ((TextView) page.findViewById(R.id.title)).getText().toString());
            page.findViewById(buttons[answer[1]]).performClick();
            TestHost.idle(2);
        }
        // After the sixth answer the quiz closes back to the main destination.
        assertEquals(R.id.nav_main, nav.getCurrentDestination().getId());
        // With true as the default, this passes only if the skipped flag was actually written as
        // false.
        assertFalse(prefs.getBoolean("Tenta.Key.Tour.Onramp.Skipped", true));
        // Answers are stored as ints under onramp.<QUESTION>: CARE got index 1 and TRAVELLING
        // index 3, while a question never asked keeps the -1 default.
        assertEquals(1, prefs.getInt("onramp.CARE", -1));
        assertEquals(-1, prefs.getInt("onramp.KEEPPRIVATE", -1));
        assertEquals(3, prefs.getInt("onramp.TRAVELLING", -1));
    }
}
