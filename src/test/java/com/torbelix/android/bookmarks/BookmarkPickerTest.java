/*
 * Checks the bookmark list's picker mode end to end. A folder, and a bookmark inside it, are
 * written straight to the repository, and the list is opened in picker mode for zone 1. The test
 * taps through the folder to the bookmark, then polls the speed dial cards until one with the
 * bookmark's URL appears, and expects the main screen.
 */
package com.torbelix.android.bookmarks;

import com.torbelix.android.fragments.main.MainFragmentDirections;
import com.torbelix.android.repo.main.repository.BookmarkRepository;
import com.torbelix.android.speeddial.main.SpeedDialEntryPoint;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;
import com.torbelix.android.sync.models.Bookmark;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picker mode (home's "add speed dial" place holder), kept into a sub-folder: the tapped bookmark becomes a speed dial and the picker closes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookmarkPickerTest {
    @Test
    public void bookmarkPickedInSubFolderBecomesASpeedDial() throws Exception {
        Screens app = new Screens();
        BookmarkRepository bookmarks = app.repos.bookmarkRepository();
        // runBlocking lets the test call the suspending repository method; the id of the new
        // folder, made under the root, becomes the bookmark's parent below.
        long folder = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> bookmarks.insertBookmarkFolder("Pick folder", bookmarks.getRootId(), c));
        // The folder id goes in as the Bookmark's second argument, so the bookmark is only reached
        // by opening the folder first.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                bookmarks.insertBookmark(new Bookmark(0, folder, false, "https://example.org/p", "Picked", 0, null, null), c));
        // setPicker(true) puts the list in picker mode, where a tapped bookmark is turned into a
        // speed dial.
        app.nav.navigate(MainFragmentDirections.actionMainToBookmarks(1L).setPicker(true));
        Screens.click(app.find("Pick folder"));
        Screens.click(app.find("Picked"));
        CardsRepository cards = EntryPoints.get(app.activity.getApplication(), SpeedDialEntryPoint.class).cardsRepository();
        // The speed dial is written in the background, so the check polls through Screens.await
        // rather than reading once.
        assertTrue(Screens.await(() -> cards.getSpeedDials().stream().anyMatch(d -> "https://example.org/p".equals(d.getUrl()))));
        // at() gives the destination's entry name; nav_main means the picker closed itself after
        // the pick.
        assertEquals("nav_main", app.at());
    }
}
