/*
 * Opens the account settings page before each test and checks where its entries lead and what it
 * hides for an unpaid account, reading navigation through the activity's NavController. The
 * sign-out test sets an account directly on ClientVM, clicks the entry by its literal label, and
 * polls until the account is cleared.
 */
package com.torbelix.android.account;

import androidx.navigation.NavController;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.repo.props.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My account (settings): its header starts the sign-in, its upgrade entry opens the upsell, sign out; unpaid and without rewards it hides Pro support and the rewards tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyAccountTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        activity = Ui.launch(false).get();
        nav = TestHost.nav(activity);
        // Each test starts on the account page after two seconds of idle so the page can draw.
        nav.navigate(R.id.action_global_to_my_account);
        TestHost.idle(2);
    }

    @Test
    public void headerStartsTheSignIn() {
        assertEquals(R.id.nav_my_account, nav.getCurrentDestination().getId());
        assertTrue(Ui.click(activity, activity.getString(R.string.auth_btn_reg_login)));
        assertEquals(R.id.nav_auth, nav.getCurrentDestination().getId());
    }

    @Test
    public void unpaidAccountShowsNoProSupportAndNoRewardsTab() {
        assertNotNull(Ui.find(activity, activity.getString(R.string.myaccount_settings_no_subscription)));
        assertNull(Ui.find(activity, activity.getString(R.string.myaccount_settings_support)));
        // The rewards tab label is searched in upper case, the form the test expects the tab to
        // show.
        assertNull(Ui.find(activity, activity.getString(R.string.myaccount_rewards).toUpperCase()));
    }

    @Test
    public void upgradeOpensTheUpsell() {
        assertTrue(Ui.click(activity, activity.getString(R.string.upgrade_now)));
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
    }

    @Test
    public void signOutForgetsTheAccount() throws Exception {
        ClientVM.getInstance().setAccount("{\"uuid\":\"u7\",\"email\":\"me@example.org\"}");
        ClientVM.setState(1);
        TestHost.idle(2);
        assertTrue(Ui.click(activity, "Sign Out"));
        // Runs at most 50 rounds of a 100 ms real sleep plus one simulated second, so about 5 s of
        // real waiting. The loop ends early once the account value is null, and the asserts run
        // either way.
        for (int i = 0; i < 50 && ClientVM.getInstance().getAccount().getValue() != null; i++) {
            Thread.sleep(100); // the sign-out works on the app's own threads
            TestHost.idle(1);
        }
        TestHost.idle(2);
        assertNull(ClientVM.getInstance().getAccount().getValue());
        assertNull(Ui.find(activity, "Sign Out"));
        // Reads the stored auth state with 1 as the fallback, so a missing key also fails the -1
        // check.
        assertEquals(-1, (int) Globals.getInt("account.auth_state", 1));
    }
}
