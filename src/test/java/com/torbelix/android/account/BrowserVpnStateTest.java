package com.torbelix.android.account;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.vpn.BrowserVpnState;
import com.torbelix.android.vpn.VpnFeatureEntryPoint;
import com.torbelix.android.vpn.VpnFeatureManager;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser VPN switch as VpnFeatureManager reports it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowserVpnStateTest {

    private Application app;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        app = ApplicationProvider.getApplicationContext();
        // The merged manifest's androidx.startup provider starts ProcessLifecycleOwner; the host manifest has none.
        ProcessLifecycleOwner.Companion.init$lifecycle_process_release(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void switchingTheBrowserVpnOnIsReportedByTheFeatureManager() throws Exception {
        final VpnFeatureManager vpn = EntryPoints.get(app, VpnFeatureEntryPoint.class).vpnFeatureManager();
        final BrowserVpnState state = vpn.getBrowserVpnManager().getState();
        assertTrue(vpn.getHasVpnFeatureAvailable());
        assertFalse(state.isOn());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> state.setOn(true, cont));
        for (int i = 0; i < 40 && !state.isOn(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }

        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(state.getFlow(), cont)));
        assertTrue(state.isOn());
    }
}
