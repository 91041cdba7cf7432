/*
 * Launches MainActivity through TestHost with a launcher or view intent and checks the resulting
 * nav back stack, or the view model shared through the start_navigation graph.
 */
package com.torbelix.android.activities;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.foreground.MainContentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** The app's start: TentaApplication and its Hilt component, MainActivity and the nav graph, as the launcher runs them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {

    @Test
    public void firstStartLeavesTheSplashForTheMainScreenAndShowsTheInitialOfferOverIt() throws Exception {
        final MainActivity activity = TestHost.launch(new Intent(Intent.ACTION_MAIN), false).get();
        // The offer sits on top of the main screen rather than replacing it.
        assertEquals(R.id.nav_pro, TestHost.nav(activity).getCurrentDestination().getId());
        assertEquals(R.id.nav_main, TestHost.nav(activity).getPreviousBackStackEntry().getDestination().getId());
    }

    @Test
    public void viewIntentProposesItsUrlToTheMainContent() throws Exception {
        final MainActivity activity = TestHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page")), false).get();
        // The view model is taken from the start_navigation graph's store, the same one the main
        // content uses.
        final MainContentViewModel content = new ViewModelProvider(TestHost.nav(activity).getViewModelStoreOwner(R.id.start_navigation))
                .get(MainContentViewModel.class);
        // Takes the URL that the view intent proposed.
        assertEquals("https://example.org/page", content.popProposedContent());
    }
}
