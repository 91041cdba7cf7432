/*
 * Launches the app past the first start, then opens the upsell screen with a fixed nav_src and
 * checks which texts its cards show and where its buttons lead. The first close turns the buy card
 * into a trial offer and stays on the screen; the second close leaves. The purchase test posts the
 * action the screen would post itself and returns to main. The variant test rewrites
 * FirebaseRemoteConfig's private defaults map before each opening.
 */
package com.torbelix.android.account;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.foreground.MainContentViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The upsell carousel (variant from remote_config_defaults) with the billing stand-in answering unpaid; the thank-you page after a purchase. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpsellTest {
    private MainActivity activity;
    private NavController nav;
    /**
     * Reused by every navigate in a test, including each round of the variant loop.
     */
    private final Bundle args = new Bundle();

    @Before
    public void start() throws Exception {
        activity = Ui.launch(true).get();
        nav = TestHost.nav(activity);
        // The source id is passed as it stands.
        args.putInt("nav_src", 5702);
        nav.navigate(R.id.action_global_to_upsell, args);
        TestHost.idle(2);
    }

    @Test
    public void buyCardThenCloseOffersTheTrialThenLeaves() {
        // The buy card shows the restore link but not the trial header.
        assertNotNull(Ui.find(activity, activity.getString(R.string.pro_link_login)));
        assertNull(Ui.find(activity, activity.getString(R.string.pro_header_upgrade_try)));
        // The first close swaps in the trial offer and stays on nav_upsell.
        assertTrue(Ui.click(activity, activity.getString(R.string.cd_dialogs_upsell_close_button)));
        assertNotNull(Ui.find(activity, activity.getString(R.string.pro_header_upgrade_try)));
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
        // The second close leaves the upsell.
        assertTrue(Ui.click(activity, activity.getString(R.string.cd_dialogs_upsell_close_button)));
        assertNotEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
    }

    /** The buy button reads (no price known yet) and, tapped by its word, sells nothing while billing is unpaid. */
    @Test
    public void buyButtonReadsAndSellsNothingUnpaid() {
        assertTrue(Ui.click(activity, activity.getString(R.string.pro_button_purchase)));
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
        assertFalse(ClientVM.getClient().isPro());
    }

    @Test
    public void restorePurchaseOpensTheSignIn() {
        assertTrue(Ui.click(activity, activity.getString(R.string.pro_link_login)));
        assertEquals(R.id.nav_auth, nav.getCurrentDestination().getId());
    }

    @Test
    public void aSignedOutPurchaseReturnsToTheThankYouPageWhichStartsBrowsing() {
        // what the upsell does once the licence is valid and no one is signed in
        new ViewModelProvider(nav.getViewModelStoreOwner(R.id.start_navigation)).get(MainContentViewModel.class).proposeAction((byte) 13);
        // Returning to nav_main lets it act on the proposal, which opens the thank-you page.
        nav.popBackStack(R.id.nav_main, false);
        TestHost.idle(2);
        assertEquals(R.id.nav_thankyou, nav.getCurrentDestination().getId());
        assertTrue(Ui.click(activity, activity.getString(R.string.pro_purchase_start_button)));
        assertEquals(R.id.nav_main, nav.getCurrentDestination().getId());
        // Set once the start button has been pressed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("Tenta.Key.Onboard.ThankYou.Shown", false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyVariantOffersCloseAndAllButV7Restore() throws Exception {
        // The private field holds the string defaults that FirebaseRemoteConfig answers from.
        final Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        for (int variant = 1; variant <= 7; variant++) {
            // Pops the previous upsell, on the first round the one opened in start(), so each
            // variant is opened fresh.
            nav.popBackStack();
            ((Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance())).put("upsell_variation", String.valueOf(variant));
            nav.navigate(R.id.action_global_to_upsell, args);
            TestHost.idle(2);
            // v7's buy card has no restore link
            assertEquals("v" + variant, variant != 7, Ui.find(activity, activity.getString(R.string.pro_link_login)) != null);
            assertNotNull("v" + variant, Ui.find(activity, activity.getString(R.string.cd_dialogs_upsell_close_button)));
        }
    }
}
