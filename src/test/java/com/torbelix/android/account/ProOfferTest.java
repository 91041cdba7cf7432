/*
 * Starts the app as on a first run, where the Pro offer page is the first destination. It checks
 * the page's close sequence, its buy and trial buttons, its sign-in link, and a direct licence
 * reload. click and text act on views by id, and click idles one second so navigation settles. The
 * last test skips the UI and drives the BillingManager through Hilt entry points.
 */
package com.torbelix.android.account;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.secure.browser.billing.BillingManager;
import com.avast.android.secure.browser.billing.BillingState;
import com.avast.android.secure.browser.billing.license.LicenseManagerState;
import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientEntryPoint;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.foreground.cards.HiltWrapper_Split_BillingManagerInjectorEntryPoint;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The initial offer (nav_pro) on a first start and the Pro state, with the billing stand-in answering unpaid. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProOfferTest {

    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        activity = Ui.launch(false).get();
        nav = TestHost.nav(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        TestHost.idle(1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void closeOffersTheTrialThenReturnsToTheMainScreen() {
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        // the offer reads as a purchase, its trial words hidden
        assertEquals(activity.getString(R.string.pro_button_purchase), text(R.id.pro_button_start_trial));
        assertEquals(View.GONE, activity.findViewById(R.id.content_try).getVisibility());
        // The first close does not leave the page: it stays on nav_pro and switches its header and
        // body to the trial offer, which becomes visible.
        click(R.id.btn_close);
        assertEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.pro_header_upgrade_try), text(R.id.title_header));
        assertEquals(activity.getString(R.string.pro_content_try), text(R.id.content_try));
        assertTrue(activity.findViewById(R.id.content_try).isShown());
        // The second close leaves the page. getBackStackEntry throws when the destination is
        // absent, so this line also checks that nav_main is still on the back stack.
        click(R.id.btn_close);
        assertNotEquals(R.id.nav_pro, nav.getCurrentDestination().getId());
        assertEquals(R.id.nav_main, nav.getBackStackEntry(R.id.nav_main).getDestination().getId());
    }

    @Test
    public void buyAndTrialSellNothingWhileBillingIsUnpaid() {
        // Purchase, then close, then the trial button: both paths must leave the page on nav_pro
        // with the client not Pro.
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

    @Test
    public void unpaidLicenceReloadLeavesTheClientNotPro() throws Exception {
        final Application app = ApplicationProvider.getApplicationContext();
        final BillingManager billing = EntryPoints.get(app, HiltWrapper_Split_BillingManagerInjectorEntryPoint.class).getBillingManager();
        // reloadLicense is a suspend function. runBlocking, given a lambda that receives the
        // continuation, calls it from Java and waits for its result.
        final Object feature = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> billing.reloadLicense(null, null, cont));
        TestHost.idle(1);

        // For this unpaid answer the reload returns no feature, and the licence state is a Success
        // that carries null.
        assertEquals(null, feature);
        assertEquals(new LicenseManagerState.Success(null, 2), billing.getLicense().getState());
        assertEquals(BillingState.NO_LICENSE, billing.getState());
        // Pro is checked both through the injected client manager's flow and through ClientVM's
        // static client.
        final ClientVM client = EntryPoints.get(app, ClientEntryPoint.class).clientManager();
        assertFalse(client.getProFlow().getValue());
        assertFalse(ClientVM.getClient().isPro());
    }
}
