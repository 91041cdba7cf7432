/*
 * Checks that the quick menu's add-to toggle bookmarks the page a tab shows. A tab in zone 1 is
 * given a URL and opened from the history screen, so a browser tab loads it. The quick menu is
 * opened from that tab's bottom bar, and the test polls the bookmarks until one holds the URL.
 */
package com.torbelix.android.bookmarks;

import com.torbelix.android.components.BottomBar;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.repository.ZoneRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** The browser's quick menu bookmarks the page the tab shows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookmarkThisPageTest {
    @Test
    public void quickMenuBookmarksTheShownPage() throws Exception {
        Screens app = new Screens();
        ZoneRepository zones = app.repos.zoneRepository();
        // first takes one value from the createTab flow, giving the new tab and its id.
        TabModel tab = Screens.first(zones.createTab(1L, "about:blank"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> zones.updateTabUrl(tab.getId(), "https://example.org/page", c));
        app.go(R.id.action_global_to_history, 1L);
        Screens.click(app.find("https://example.org/page"));
        // shownUrl waits until the browser tab's web view has a URL, so the bottom bar read next
        // belongs to a loaded tab; the returned URL is not needed.
        app.shownUrl();
        BottomBar bar = app.screen().getChildFragmentManager().findFragmentById(R.id.main_content).requireView().findViewById(R.id.bottom_bar);
        bar.findViewByMenuId(R.id.nav_zonesettings).performClick();
        Screens.idle();
        // screen() is now the quick menu destination, whose view holds the add-to toggle.
        app.screen().requireView().findViewById(R.id.toggle_addto).performClick();
        // Saving runs off the main thread, so the content of folder 0 is read again on each poll.
        assertTrue(Screens.await(() -> {
            for (BookmarkModel b : app.repos.bookmarkRepository().getFolderContent(0).getContent())
                if ("https://example.org/page".equals(b.getUrl())) return true;
            return false;
        }));
    }
}
