package com.torbelix.android.account;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.torbelix.android.R;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientVM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rewards hub (refer a friend, promo codes, reward history) and licence activation codes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RewardsTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        activity = Ui.launch(false).get();
        nav = Ui.nav(activity);
    }

    @Test
    public void hubOpensReferAFriendPromoCodesAndHistory() {
        nav.navigate(R.id.action_global_to_rewards);
        Ui.idle(2);
        final int[][] entries = {{R.string.myaccount_rewards_refer_title, R.id.nav_refer_a_friend},
                {R.string.myaccount_rewards_promocode_title, R.id.nav_promo_code}, {R.string.myaccount_history_header_title, R.id.nav_reward_history}};
        for (int[] entry : entries) {
            assertTrue(Ui.click(activity, activity.getString(entry[0])));
            assertEquals(entry[1], nav.getCurrentDestination().getId());
            nav.popBackStack();
            Ui.idle(2);
        }
        assertEquals(R.id.nav_rewards, nav.getCurrentDestination().getId());
    }

    @Test
    public void activationCodeIsRefusedByTheLicence() throws Exception {
        final Bundle args = new Bundle();
        args.putString("activation_code", "ABCD-1234");
        nav.navigate(R.id.action_global_to_activation_code, args);
        Ui.idle(2);
        Thread.sleep(500);
        Ui.idle(2);
        assertEquals(R.id.nav_activationcode, nav.getCurrentDestination().getId());
        assertFalse(ClientVM.getClient().isPro());
        assertFalse(ClientVM.getInstance().getProFlow().getValue());
    }
}
