package com.torbelix.android.account;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientVM;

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
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The initial offer (nav_pro) on a first start, with the billing stand-in answering unpaid. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProOfferTest {

    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle(5);
        nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController();
    }

    private void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(1);
    }

    @Test
    public void closeOffersTheTrialThenReturnsToTheMainScreen() {
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        click(R.id.btn_close);
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.pro_header_upgrade_try),
                ((TextView) activity.findViewById(R.id.title_header)).getText().toString());
        click(R.id.btn_close);
        assertNotEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        assertEquals(R.id.nav_main, nav.getBackStackEntry(R.id.nav_main).getDestination().getId());
    }

    @Test
    public void buyAndTrialSellNothingWhileBillingIsUnpaid() {
        click(R.id.pro_button_start_trial);
        click(R.id.btn_close);
        click(R.id.pro_button_start_trial);
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        assertFalse(ClientVM.getClient().isPro());
    }

    @Test
    public void restoreOpensTheSignIn() {
        click(R.id.btn_login);
        assertEquals(R.id.nav_auth, nav.getCurrentDestination().getId());
    }
}
