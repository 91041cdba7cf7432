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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A folder created in the list opens; a bookmark added while in it (the editor's parent folder) is stored there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookmarkFolderTest {
    @Test
    public void folderIsCreatedAndTakesABookmarkAddedInIt() throws Exception {
        Screens app = new Screens();
        BookmarkRepository bookmarks = app.repos.bookmarkRepository();
        app.go(R.id.action_global_to_bookmarks, 1L);
        // what the folder dialog's Done does
        new ViewModelProvider(app.screen()).get(BookmarkViewModel.class).createFolder("Trips", null);
        Screens.click(app.find("Trips"));
        // The id comes from the arguments of the folder screen that the tap pushed.
        long folderId = app.nav.getCurrentBackStackEntry().getArguments().getLong("folder_id");
        // what the menu's "add bookmark" does
        app.nav.navigate(BookmarksFragmentDirections.Companion.actionBookmarksToBookmarkeditor(folderId, -1L));
        Screens.idle();
        Screens.type(app.find(app.activity.getString(com.torbelix.android.ui.R.string.dialog_edit_bookmark_name)), "Beach");
        Screens.type(app.find(app.activity.getString(com.torbelix.android.ui.R.string.dialog_edit_bookmark_url)), "example.org/beach");
        Screens.click(app.find(app.activity.getString(com.torbelix.android.ui.R.string.save).toUpperCase()));
        // Waits for the save to land as the folder's single child.
        assertTrue(Screens.await(() -> bookmarks.getFolderContent(folderId).getContent().size() == 1));
        BookmarkModel folder = bookmarks.getBookmark(folderId);
        assertTrue(folder.isFolder());
        assertEquals("Trips", folder.getTitle());
        assertEquals("http://example.org/beach", bookmarks.getFolderContent(folderId).getContent().get(0).getUrl());
    }
}
