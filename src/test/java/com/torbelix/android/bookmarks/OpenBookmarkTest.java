package com.torbelix.android.bookmarks;

import com.torbelix.android.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/** A bookmark tapped in the list opens in the zone of the list (one test per class: the app's first zone, kept in static state, would outlive it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OpenBookmarkTest {
    @Test
    public void bookmarkOpensInCurrentZone() throws Exception {
        Screens app = new Screens();
        BookmarkHistoryTest.add(app.repos.bookmarkRepository(), "https://example.org/b", "Example bookmark");
        app.go(R.id.action_global_to_bookmarks, 1L);
        Screens.click(app.find("Example bookmark"));
        assertEquals("nav_main", app.at());
        assertEquals("https://example.org/b", app.shownUrl());
    }
}
