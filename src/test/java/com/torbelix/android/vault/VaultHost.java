package com.torbelix.android.vault;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.main.MetaFsBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The app started and the vault opened as the browser menu opens it (nav_vault_home); runs started services. */
final class VaultHost {
    final MainActivity activity;
    final NavController nav;
    private ServiceController<MetaFsService> service;

    VaultHost() throws Exception {
        MetaFsHelpers.closeAll(); // process singletons: a new process opens them in its own files dir
        Class<?> mainRepository = Class.forName("com.torbelix.android.repo.main.MainRepository");
        Field repo = mainRepository.getDeclaredField("instance");
        repo.setAccessible(true);
        repo.set(null, null);
        activity = TestHost.launch(new Intent(Intent.ACTION_MAIN), false).get();
        nav = TestHost.nav(activity);
        nav.navigate(R.id.vaultNavigation, new com.torbelix.android.fragments.vault.VaultHomeFragmentArgs.Builder().build().toBundle());
        idle(3);
        // MetaFsBridge, which logs the vault's recent files, took the database of the first app this JVM ran.
        Field dao = ABridge.class.getDeclaredField("dao"), bridge = MetaFsBridge.class.getDeclaredField("instance");
        Method main = mainRepository.getDeclaredMethod("metaFsDao");
        dao.setAccessible(true); bridge.setAccessible(true); main.setAccessible(true);
        dao.set(bridge.get(null), main.invoke(null));
    }

    /** Runs the main looper and, as Android does, the MetaFS service the app starts; AsyncTasks get real time. */
    void idle(int rounds) {
        for (int r = 0; r < rounds; r++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (!MetaFsService.class.getName().equals(i.getComponent().getClassName())) continue;
                if (service == null) service = Robolectric.buildService(MetaFsService.class).create();
                service.withIntent(i).startCommand(0, 1);
                shadowOf(getMainLooper()).idle();
            }
            try { Thread.sleep(30); } catch (InterruptedException e) { }
        }
    }

    /** Runs rounds until the state holds (for 20 s of real time at most, as background threads need it); whether it holds. */
    boolean until(BooleanSupplier state) {
        for (long end = System.nanoTime() + 20_000_000_000L; !state.getAsBoolean() && System.nanoTime() < end; ) idle(1);
        return state.getAsBoolean();
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    <T> T await(Consumer<FileManager.Callback<T>> call) {
        final List<T> out = new ArrayList<>();
        call.accept(new FileManager.Callback<T>() {
            @Override public void onSuccess(T r) { out.add(r); }
            @Override public void onFailure() { }
        });
        for (int i = 0; i < 100 && out.isEmpty(); i++) idle(1);
        return out.isEmpty() ? null : out.get(0);
    }
}
