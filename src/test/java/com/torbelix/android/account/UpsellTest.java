package com.torbelix.android.account;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.preference.PreferenceManager;

import com.torbelix.android.R;
import com.torbelix.android.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The upsell carousel (variant from remote_config_defaults) with the billing stand-in answering unpaid; the thank-you page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpsellTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        activity = Ui.launch(false).get();
        nav = Ui.nav(activity);
        final Bundle args = new Bundle();
        args.putInt("nav_src", 5702);
        nav.navigate(R.id.action_global_to_upsell, args);
        Ui.idle(2);
    }

    @Test
    public void buyCardThenCloseOffersTheTrialThenLeaves() {
        assertNotNull(Ui.find(activity, activity.getString(R.string.pro_link_login)));
        assertNull(Ui.find(activity, activity.getString(R.string.pro_header_upgrade_try)));
        assertTrue(Ui.click(activity, activity.getString(R.string.cd_dialogs_upsell_close_button)));
        assertNotNull(Ui.find(activity, activity.getString(R.string.pro_header_upgrade_try)));
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
        assertTrue(Ui.click(activity, activity.getString(R.string.cd_dialogs_upsell_close_button)));
        assertNotEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
    }

    @Test
    public void restorePurchaseOpensTheSignIn() {
        assertTrue(Ui.click(activity, activity.getString(R.string.pro_link_login)));
        assertEquals(R.id.nav_auth, nav.getCurrentDestination().getId());
    }

    @Test
    public void thankYouPageStartsBrowsing() {
        nav.navigate(R.id.nav_thankyou);
        Ui.idle(2);
        assertTrue(Ui.click(activity, activity.getString(R.string.pro_purchase_start_button)));
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Tenta.Key.Onboard.ThankYou.Shown", false));
    }
}
