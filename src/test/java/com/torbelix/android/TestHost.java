package com.torbelix.android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.room.MultiInstanceInvalidationService;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torbelix.android.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import kotlin.coroutines.ContinuationInterceptor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * Android starts each process on a fresh main thread; the host reuses one for the tests of a class and clears its
     * queue between them. A task or frame that Compose's main dispatcher posted before the last test ended is gone
     * with it, while the dispatcher still counts it as posted and never posts again (no effect or recomposition runs):
     * it is told that nothing is posted.
     */
    private static void unstickComposeDispatcher() throws Exception {
        final Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String posted : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            final Field field = dispatcher.getClass().getDeclaredField(posted);
            field.setAccessible(true);
            field.setBoolean(dispatcher, false);
        }
    }

    /**
     * Starts MainActivity for a returning user and runs the main looper 5 s: the intro has played (the host draws no
     * vector animations, so the splash would wait for ever); when pastFirstStart, the Pro offer, the analytics consent
     * and the VPN center's first sync are behind it too.
     */
    public static ActivityController<MainActivity> launch(final Intent intent, final boolean pastFirstStart) throws Exception {
        unstickComposeDispatcher();
        bindServicesByName();
        final SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putBoolean("Tenta.Key.Tour.Onramp", true);
        if (pastFirstStart) {
            prefs.putBoolean("Tenta.Key.Tour.Onboard.Upgrade", true).putBoolean("Tenta.Key.CEP.Consent", true)
                    .putBoolean("vpncenter-inited", true);
        }
        prefs.commit();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(5);
        return controller;
    }

    public static void idle(final int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static NavController nav(final FragmentActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController();
    }
}
