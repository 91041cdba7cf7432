package com.torbelix.android.vpn;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.TestHost;
import com.torbelix.android.vpn.vpncenter.VpnCenterEntryPoint;

import dagger.hilt.EntryPoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.ServerSocket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The VPN center job's error path: an unreachable center fails the start sync with nothing cached and leaves the center uninitialized. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.vpncenteroffline") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VpnCenterOfflineTest {

    @After
    public void stop() {
        System.clearProperty("vpncenter.api");
    }

    @Test
    public void anUnreachableVpnCenterLeavesItUninitialized() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("vpncenter.api", "localhost:" + closed.getLocalPort());
        }
        TestHost.bindServicesByName();
        final Application app = ApplicationProvider.getApplicationContext();
        VpnCenter.launch();
        assertTrue(VpnCenter.await(VpnCenter::syncRan));
        assertFalse(EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository().isInitialized(app));
    }
}
