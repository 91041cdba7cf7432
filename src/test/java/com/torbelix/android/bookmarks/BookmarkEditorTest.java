/*
 * Stores a bookmark through the list's view model, opens the editor on its id as a row's edit
 * would, renames it and saves. It then checks that the same id now carries the new title with its
 * URL unchanged and that no row under the old title remains.
 */
package com.torbelix.android.bookmarks;

import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.bookmark.BookmarkViewModel;
import com.torbelix.android.fragments.main.bookmark.BookmarksFragmentDirections;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.repository.BookmarkRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bookmark editor opened on a stored bookmark (a list row's edit) changes that bookmark in place. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookmarkEditorTest {
    @Test
    public void editingAStoredBookmarkUpdatesItInsteadOfAddingOne() throws Exception {
        Screens app = new Screens();
        BookmarkRepository bookmarks = app.repos.bookmarkRepository();
        long root = bookmarks.getRootId();
        app.go(R.id.action_global_to_bookmarks, 1L);
        // Id 0 with the root folder as parent; the stored id is read back afterwards by title.
        new ViewModelProvider(app.screen()).get(BookmarkViewModel.class)
                .insertBookmark(new BookmarkModel(0, root, false, "http://example.org/docs", "Docs", 0, null, null, new Date()));
        // The insert completes asynchronously, so the test polls the repository.
        assertTrue(Screens.await(() -> stored(bookmarks, root, "Docs") != null));
        long id = stored(bookmarks, root, "Docs").getId();
        // what a bookmark row's edit does
        app.nav.navigate(BookmarksFragmentDirections.Companion.actionBookmarksToBookmarkeditor(root, id));
        Screens.idle();
        // The lookup only checks that the editor is showing its edit title.
        app.find(app.activity.getString(com.torbelix.android.ui.R.string.edit_bookmark));
        Screens.type(app.find(app.activity.getString(com.torbelix.android.ui.R.string.dialog_edit_bookmark_name)), "Manuals");
        // Matched in the capitals the save button shows.
        Screens.click(app.find(app.activity.getString(com.torbelix.android.ui.R.string.save).toUpperCase()));
        assertTrue(Screens.await(() -> "Manuals".equals(bookmarks.getBookmark(id).getTitle())));
        assertEquals("http://example.org/docs", bookmarks.getBookmark(id).getUrl());
        // The old title is gone, so the save changed the record rather than adding a second one.
        assertNull(stored(bookmarks, root, "Docs"));
    }

    /**
     * Scans the folder's content for the first bookmark with that exact title; null if none.
     */
    private static BookmarkModel stored(BookmarkRepository bookmarks, long folder, String title) {
        return bookmarks.getFolderContent(folder).getContent().stream().filter(b -> title.equals(b.getTitle())).findFirst().orElse(null);
    }
}
