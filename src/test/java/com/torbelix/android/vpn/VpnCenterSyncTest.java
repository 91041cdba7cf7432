package com.torbelix.android.vpn;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.jobs.BackgroundJobManager;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterEntryPoint;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;
import com.torbelix.android.vpn.vpncenter.VpnSyncEntryPoint;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VPN center job: the sync at start fills the location cache, ranks it by ping and marks the center initialized; a refused sync keeps the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "isolated.vpncentersync") // a sandbox of its own: the app keeps process-wide statics
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VpnCenterSyncTest {
    @Rule
    public final VpnCenter center = new VpnCenter();
    private Application app;

    @Before
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void theFirstStartLoadsCachesAndRanksTheLocations() throws Exception {
        VpnCenter.launch();
        final VpnCenterRepository repo = EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository();
        assertTrue(VpnCenter.await(() -> repo.isInitialized(app)));
        final List<Location> cached = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(repo.getRemoteLocationsFlow(), c));
        assertEquals(2, cached.size());
        assertEquals("Paris", repo.getLocation(12L).getCity());
        // the pings rank the locations where the VPN screens read them: only Paris (12) answers
        assertTrue(VpnCenter.await(() -> EntryPoints.get(app, VpnSyncEntryPoint.class).fastestManager().getLocationId() == 12L));
        // and where the legacy readers (AppVM's default zone, zone cards, widgets) read them
        assertTrue(VpnCenter.await(() -> FastestManager.getFastestOrFirstLocationId() == 12L));
    }

    @Test
    @Config(instrumentedPackages = "isolated.vpncenterrefused")
    public void aRefusedSyncKeepsTheCachedLocations() throws Exception {
        VpnCenter.launch();
        final VpnCenterRepository repo = EntryPoints.get(app, VpnCenterEntryPoint.class).vpnCenterRepository();
        assertTrue(VpnCenter.await(() -> repo.isInitialized(app)));
        center.refuse = true;
        BackgroundJobManager.enqueueVpnCenter();
        assertTrue(VpnCenter.await(VpnCenter::syncRan));
        assertEquals("Frankfurt", repo.getLocation(11L).getCity());
    }
}
