package com.torbelix.android.firstrun;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.torbelix.android.TestHost;
import com.torbelix.android.messaging.MessagingService;
import com.torbelix.android.repo.AppVM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Background jobs scheduled at the start through WorkManager, and pushes that the message center hands to their handlers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackgroundTest {
    private Application app;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        app = ApplicationProvider.getApplicationContext();
        final AtomicBoolean ready = new AtomicBoolean();
        AppVM.onAppAndReposReady(() -> ready.set(true));
        for (int i = 0; i < 100 && !ready.get(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private List<WorkInfo> work(final String tag) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
    }

    @Test
    public void startSchedulesTheSyncJobsThroughWorkManager() throws Exception {
        final List<WorkInfo> vpn = work("sync-vpn-center");
        assertEquals(4, vpn.size()); // the first sync at once, then locations, DNS and certificates periodically
        assertEquals(1, vpn.stream().filter(w -> w.getPeriodicityInfo() == null).count());
        assertEquals(2, work("sync-dynamic-cards").size());
        assertEquals(1, work("sync-billing").size());
    }

    private long push(final String message) throws Exception {
        WorkManager.getInstance(app).cancelAllWorkByTag("sync-vpn-center").getResult().get();
        final Constructor<RemoteMessage> c = RemoteMessage.class.getDeclaredConstructor(String.class, Map.class, RemoteMessage.Notification.class);
        c.setAccessible(true);
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(c.newInstance("test", Map.of("message", message), null));
        shadowOf(getMainLooper()).idle();
        return work("sync-vpn-center").stream().filter(w -> !w.getState().isFinished()).count();
    }

    @Test
    public void aVpnCenterReloadPushQueuesAVpnCenterSync() throws Exception {
        assertEquals(1, push("{\"type\":\"vpncenter.reload\",\"enc\":\"none\",\"data\":\"{\\\"reason\\\":\\\"nodes\\\"}\"}"));
    }

    @Test
    public void unknownOrBrokenPushesAreDropped() throws Exception {
        assertEquals(0, push("{\"type\":\"no.such\",\"enc\":\"none\",\"data\":\"{}\"}"));
        assertEquals(0, push("{\"type\":\"vpncenter.reload\"}"));
    }
}
