package com.torbelix.android.activities;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.foreground.MainContentViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: TentaApplication and its Hilt component, MainActivity and the nav graph, as the launcher runs them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {

    @Before
    public void host() throws Exception {
        TestHost.bindServicesByName();
    }

    private static MainActivity start(final Intent intent) {
        // The intro has played before: the host draws no vector animations, so the first run's would never end.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    private static NavController nav(final MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController();
    }

    @Test
    public void firstStartLeavesTheSplashForTheMainScreenAndShowsTheInitialOfferOverIt() {
        final MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(R.id.nav_pro, nav(activity).getCurrentDestination().getId());
        assertEquals(R.id.nav_main, nav(activity).getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void viewIntentProposesItsUrlToTheMainContent() {
        final MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page")));
        final MainContentViewModel content = new ViewModelProvider(nav(activity).getViewModelStoreOwner(R.id.start_navigation))
                .get(MainContentViewModel.class);
        assertEquals("https://example.org/page", content.popProposedContent());
    }
}
