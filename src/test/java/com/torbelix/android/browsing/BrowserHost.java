package com.torbelix.android.browsing;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.fragments.main.BrowserMenuFragment;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.xwalk.refactor.XWalkView;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The app started by a returning user with an external link, shown in a browser tab; wait and find helpers. */
final class BrowserHost {
    final NavHostFragment host;
    final NavController nav;
    final ActivityController<MainActivity> controller;
    BrowserFragment browser;

    BrowserHost() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/one"));
        controller = TestHost.launch(link, true);
        host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        nav = host.getNavController();
        // AppVM makes the default zone once the app is in the foreground; on a first start the link comes before it
        waitFor(() -> call(() -> ZoneBridge.getDefaultZone() != null));
        if (!(content() instanceof BrowserFragment)) controller.newIntent(new Intent(link));
        waitFor(() -> content() instanceof BrowserFragment && content().isResumed());
        browser = (BrowserFragment) content();
        // the fragment makes its web view and loads the link once its stored tab has come (off the main thread)
        waitFor(() -> web() != null);
        idle();
    }

    /** The home or browser fragment MainFragment shows. */
    Fragment content() {
        Fragment main = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return main == null ? null : main.getChildFragmentManager().findFragmentById(R.id.main_content);
    }

    long tabId() {
        return Long.parseLong(browser.getTag().substring("browser-".length()));
    }

    /** Runs a query of the app off the main thread, as the app does. */
    static boolean call(Callable<Boolean> query) {
        FutureTask<Boolean> task = new FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the app's worker threads run until done holds (a minute at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The last service the app started of the given class, or null. */
    static Intent startedService(Class<?> type) {
        Intent found = null;
        for (Intent started; (started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(type.getName())) found = started;
        }
        return found;
    }

    XWalkView web() {
        return find(browser.requireView(), XWalkView.class);
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses an item of the bottom bar of the content shown, or of the quick menu when that is open. */
    void press(int item) {
        Fragment top = host.getChildFragmentManager().getPrimaryNavigationFragment();
        ((BottomBar) (top instanceof BrowserMenuFragment ? top : content()).requireView().findViewById(R.id.bottom_bar)).findViewByMenuId(item).performClick();
        idle();
    }
}
