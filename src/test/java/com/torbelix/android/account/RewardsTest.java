/*
 * Navigates straight to the rewards, activation-code and promo-code destinations after launch. It
 * checks the pages they open and that nothing turns the client Pro. Clicks and lookups go by
 * visible text. The hub test returns to the hub by popping the back stack after each entry, and
 * the activation-page test lays Compose content out by hand before reading bounds.
 */
package com.torbelix.android.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.navigation.NavController;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientVM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rewards hub (refer a friend, promo codes, reward history, its account header to sync), promo and licence activation codes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RewardsTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        activity = Ui.launch(false).get();
        nav = TestHost.nav(activity);
    }

    @Test
    public void hubOpensReferAFriendPromoCodesAndHistory() {
        nav.navigate(R.id.action_global_to_rewards);
        TestHost.idle(2);
        // Each row pairs an entry's title string with the destination it must open. After each
        // row, popping returns to the hub, which is checked once at the end.
        final int[][] entries = {{R.string.myaccount_rewards_refer_title, R.id.nav_refer_a_friend},
                {R.string.myaccount_rewards_promocode_title, R.id.nav_promo_code}, {R.string.myaccount_history_header_title, R.id.nav_reward_history}};
        for (int[] entry : entries) {
            assertTrue(Ui.click(activity, activity.getString(entry[0])));
            assertEquals(entry[1], nav.getCurrentDestination().getId());
            nav.popBackStack();
            TestHost.idle(2);
        }
        assertEquals(R.id.nav_rewards, nav.getCurrentDestination().getId());
    }

    @Test
    public void signedInHeaderOpensSyncWithNoEncryptionChoiceWhileSyncIsOff() {
        // The account set here has an email starting with "zed", the text that the click below
        // looks for in the header.
        ClientVM.getInstance().setAccount("{\"uuid\":\"u7\",\"email\":\"zed@example.org\"}");
        ClientVM.setState(1);
        nav.navigate(R.id.action_global_to_rewards);
        TestHost.idle(2);
        assertTrue(Ui.click(activity, "zed"));
        assertEquals(R.id.nav_manage_sync, nav.getCurrentDestination().getId());
        assertNotNull(Ui.find(activity, activity.getString(R.string.sync_encryption)));
        // With sync off, the encryption heading shows but the user-password encryption choice does
        // not.
        assertNull(Ui.find(activity, activity.getString(R.string.sync_encryption_userpass)));
    }

    @Test
    public void activationCodeIsRefusedByTheLicence() throws Exception {
        final Bundle args = new Bundle();
        args.putString("activation_code", "ABCD-1234");
        nav.navigate(R.id.action_global_to_activation_code, args);
        TestHost.idle(2);
        // A real-time sleep between idles gives work running off the main thread time to finish
        // before its results are posted to the looper.
        Thread.sleep(500);
        TestHost.idle(2);
        assertEquals(R.id.nav_activationcode, nav.getCurrentDestination().getId());
        assertFalse(ClientVM.getClient().isPro());
        assertFalse(ClientVM.getInstance().getProFlow().getValue());
    }

    @Test
    public void activationPageShowsNoNetworkSheetWhileTheHostIsOnline() {
        nav.navigate(R.id.action_global_to_activation_code, new Bundle());
        TestHost.idle(2);
        assertEquals(R.id.nav_activationcode, nav.getCurrentDestination().getId());
        layOut(activity.getWindow().getDecorView());
        final SemanticsNode sheet = Ui.find(activity, activity.getString(R.string.snack_error_no_network));
        // The sheet counts as not shown if it is absent or has zero height, because a hidden sheet
        // can stay in the tree with no height.
        assertTrue(sheet == null || sheet.getBoundsInWindow().getHeight() == 0f);
    }

    /** The host draws no frames: lays the Compose content out as a frame would, so the sheet's bounds are current. */
    private static void layOut(View view) {
        // measureAndLayoutForTest runs Compose's pending measure and layout at once, and the
        // recursion reaches Compose roots nested inside view groups.
        if (view instanceof ViewRootForTest) ((ViewRootForTest) view).measureAndLayoutForTest();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layOut(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void promoCodeGetsNoAnswerFromTheEmptyRewardManager() {
        final Bundle args = new Bundle();
        args.putString("promo_code", "ABC123");
        nav.navigate(R.id.action_global_to_promo_code, args);
        TestHost.idle(2);
        assertTrue(Ui.click(activity, activity.getString(R.string.common_button_validate)));
        assertEquals(R.id.nav_promo_code, nav.getCurrentDestination().getId());
        // The page stays open and no toast appears, so the validate click produces no visible
        // answer.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(ClientVM.getClient().isPro());
    }
}
