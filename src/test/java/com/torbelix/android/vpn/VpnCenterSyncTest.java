package com.torbelix.android.vpn;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.LocationSelectorViewModel;
import com.torbelix.android.vpn.vpncenter.VpnCenterEntryPoint;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;
import com.torbelix.android.vpn.vpncenter.VpnSyncEntryPoint;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The VPN center job: the sync at start fills the location cache and marks the center initialized. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.vpncentersync") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VpnCenterSyncTest {
    private VpnCenter center;
    private Application app;

    @Before
    public void start() throws Exception {
        center = new VpnCenter();
        TestHost.bindServicesByName();
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void stop() throws Exception {
        center.close();
    }

    @Test
    public void theFirstStartLoadsAndCachesTheLocations() throws Exception {
        VpnCenter.launch(app);
        final VpnCenterRepository repo = EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository();
        assertTrue(VpnCenter.await(() -> repo.isInitialized(app)));
        final List<Location> cached = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(repo.getRemoteLocationsFlow(), c));
        assertEquals(2, cached.size());
        assertEquals("Paris", repo.getLocation(12L).getCity());
    }
}
