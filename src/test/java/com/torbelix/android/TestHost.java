package com.torbelix.android;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.room.MultiInstanceInvalidationService;
import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Method;

/** Host setup the tests share (call it before the app starts: the test class is @LazyApplication(ON)). */
public final class TestHost {
    private TestHost() {
    }

    /**
     * Android hands a bound service's component name to onServiceConnected; Robolectric hands null unless told one,
     * and Room's multi-instance invalidation client, which the app's databases bind, rejects null: it gets Room's
     * own service. Android then creates the manifest's content providers, which Robolectric does not: androidx.startup's
     * InitializationProvider starts ProcessLifecycleOwner, whose STARTED state the app's repositories wait for.
     * A device has external storage, which the vault and downloads read; Robolectric has none unless given one.
     */
    public static void bindServicesByName() throws Exception {
        final ShadowInstrumentation instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        final Method set = ShadowInstrumentation.class.getDeclaredMethod(
                "setComponentNameAndServiceForBindService", ComponentName.class, IBinder.class);
        set.setAccessible(true);
        set.invoke(instrumentation, new ComponentName("com.torbelix.android", MultiInstanceInvalidationService.class.getName()),
                new MultiInstanceInvalidationService().onBind(new Intent()));
        Robolectric.setupContentProvider(InitializationProvider.class, "com.torbelix.android.androidx-startup");
        ShadowEnvironment.addExternalDir("sdcard");
    }
}
