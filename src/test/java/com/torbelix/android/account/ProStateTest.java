package com.torbelix.android.account;

import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.secure.browser.billing.BillingManager;
import com.avast.android.secure.browser.billing.BillingState;
import com.avast.android.secure.browser.billing.license.LicenseManagerState;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientEntryPoint;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.foreground.cards.HiltWrapper_Split_BillingManagerInjectorEntryPoint;
import com.torbelix.android.mimic.MimicVpnService;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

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
import static org.robolectric.Shadows.shadowOf;

/** Pro state with the billing stand-in answering unpaid: licence, client and a Pro-only action. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProStateTest {

    private Application app;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void unpaidLicenceReloadLeavesTheClientNotPro() throws Exception {
        final BillingManager billing = EntryPoints.get(app, HiltWrapper_Split_BillingManagerInjectorEntryPoint.class).getBillingManager();
        final Object feature = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> billing.reloadLicense(null, null, cont));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(null, feature);
        assertEquals(new LicenseManagerState.Success(null, 2), billing.getLicense().getState());
        assertEquals(BillingState.NO_LICENSE, billing.getState());
        final ClientVM client = EntryPoints.get(app, ClientEntryPoint.class).clientManager();
        assertFalse(client.getProFlow().getValue());
        assertFalse(ClientVM.getClient().isPro());
    }

}
