/*
 * Drives bookmark and password manager screens through a fresh Screens per test. add() writes
 * bookmarks straight into the repository. The list tests check layout against Compose bounds,
 * deletion when the list is left, and undo hit by raw touch events at the snackbar's centre. The
 * row menu opens in a popup window, so menuItem steps the looper one task at a time and searches
 * each window root for the item. The password test flips a switch and polls the stored pref.
 */
package com.torbelix.android.bookmarks;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.bookmark.BookmarkViewModel;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.repository.BookmarkRepository;
import com.torbelix.android.repo.props.data.PrefLiterals;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.repo.props.repository.PropsRepositoryModule;
import com.torbelix.android.sync.models.Bookmark;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bookmark editor, bookmark delete and password manager screens, reached through the app's nav graph (zone id only, as the browser menu opens them). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookmarkHistoryTest {
    private Screens app;
    private BookmarkRepository bookmarks;

    @Before
    public void start() throws Exception {
        app = new Screens();
        bookmarks = app.repos.bookmarkRepository();
    }

    /**
     * Runs the suspending insert to completion on the test thread and returns the id it yields,
     * with the root folder as parent.
     */
    static long add(BookmarkRepository bookmarks, String url, String title) throws Exception {
        final long root = bookmarks.getRootId();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) ->
                bookmarks.insertBookmark(new Bookmark(0, root, false, url, title, 0, null, null), c));
    }

    @Test
    public void editorAddsBookmarkToFolderShownInList() throws Exception {
        app.go(R.id.action_global_to_bookmarks, 1L);
        app.screen().requireView().findViewById(R.id.btn_addbookmark).performClick(); // the list's "add" button
        Screens.idle();
        Screens.type(app.find(app.activity.getString(com.torbelix.android.ui.R.string.dialog_edit_bookmark_name)), "New one");
        Screens.type(app.find(app.activity.getString(com.torbelix.android.ui.R.string.dialog_edit_bookmark_url)), "example.net");
        Screens.click(app.find(app.activity.getString(com.torbelix.android.ui.R.string.save).toUpperCase()));
        Screens.idle();
        // Saving returns to the list.
        assertEquals("nav_bookmarks", app.at());
        app.find("New one");
        BookmarkModel saved = null;
        // Folder 0 is scanned; if several rows share the title, the last one wins, and saved stays
        // null if none matches.
        for (BookmarkModel b : bookmarks.getFolderContent(0).getContent()) if ("New one".equals(b.getTitle())) saved = b;
        // The scheme was added to the typed "example.net".
        assertEquals("http://example.net", saved.getUrl());
    }

    /** The list starts with its own app bar (its title at the top), the add button below that bar. */
    @Test
    public void listStartsWithItsAppBar() throws Exception {
        app.go(R.id.action_global_to_bookmarks, 1L);
        View screen = app.screen().requireView();
        // Bottom edge, in window pixels, of the bar's title node.
        float barBottom = app.find(app.activity.getString(com.torbelix.android.ui.R.string.bookmarks)).getBoundsInWindow().getBottom();
        int[] top = new int[2], list = new int[2], add = new int[2];
        screen.getLocationInWindow(top);
        screen.findViewById(R.id.compose_view_bookmarks).getLocationInWindow(list);
        // The Compose list starts at the very top of the screen, so the bar is drawn inside it.
        assertEquals(top[1], list[1]);
        screen.findViewById(R.id.btn_addbookmark).getLocationInWindow(add);
        assertTrue(add[1] >= barBottom);
    }

    /** Delete: the bookmark marked for deletion (undo snackbar) is removed when the list is left. */
    @Test
    public void markedBookmarkIsDeletedOnLeaving() throws Exception {
        long id = add(bookmarks, "https://example.org/d", "Doomed");
        app.go(R.id.action_global_to_bookmarks, 1L);
        app.find("Doomed");
        // Marks the bookmark as the row menu's delete does; the removal itself happens only after
        // the list is left, hence the await.
        new ViewModelProvider(app.screen()).get(BookmarkViewModel.class).updateDeleteState(bookmarks.getBookmark(id));
        app.nav.popBackStack();
        assertTrue(Screens.await(() -> bookmarks.getBookmark(id) == null));
    }

    /** Delete hides the row; UNDO tapped where the screen shows it (the add button leaves it free) brings it back, and the list keeps the bookmark on leaving. */
    @Test
    public void undoTappedInPlaceKeepsTheBookmark() throws Exception {
        long id = add(bookmarks, "https://example.org/u", "Kept");
        app.go(R.id.action_global_to_bookmarks, 1L);
        SemanticsNode root = app.find("Kept");
        while (root.getParent() != null) root = root.getParent();
        Screens.click(tagged(root, "bookmark_item_Kept_menu_button"));
        Screens.click(menuItem(app.activity.getString(com.torbelix.android.ui.R.string.delete)));
        // Bounds are taken while the snackbar is up; its action label shows in capitals.
        Rect undo = app.find(app.activity.getString(com.torbelix.android.ui.R.string.undo).toUpperCase()).getBoundsInWindow();
        assertNull(tagged(root, "bookmark_item_Kept")); // the marked row leaves the list at once
        // Centre of UNDO. A raw touch there goes through hit testing, so it only reaches UNDO if
        // nothing, such as the add button, covers it.
        float x = (undo.getLeft() + undo.getRight()) / 2, y = (undo.getTop() + undo.getBottom()) / 2;
        long now = SystemClock.uptimeMillis();
        app.activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        app.activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
        assertEquals("nav_bookmarks", app.at());
        // The restored row's URL text is back on the list.
        app.find("example.org"); // back on the list
        app.nav.popBackStack();
        Screens.idle();
        // The bookmark survives leaving the list after the undo.
        assertNotNull(bookmarks.getBookmark(id));
    }

    /** The row menu's item, taken as soon as its popup shows (the popup keeps posting to the looper while open: it never idles). */
    private static SemanticsNode menuItem(String text) {
        // Runs one task per round, at most 1000, since idling never finishes while the popup is
        // open.
        for (int i = 0; i < 1000; i++, shadowOf(getMainLooper()).runOneTask())
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View v = WindowManagerGlobal.getInstance().getRootView(name);
                // Only windows whose first child is a Compose root are searched.
                ViewRootForTest popup = v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewRootForTest ? (ViewRootForTest) ((ViewGroup) v).getChildAt(0) : null;
                if (popup == null) continue;
                // Lays out by hand, since the looper is not idled before the read.
                popup.measureAndLayoutForTest();
                // The unmerged tree exposes the item's own text node.
                SemanticsNode item = Screens.find(popup.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
                if (item != null) return item;
            }
        throw new AssertionError("no menu item " + text);
    }

    private static SemanticsNode tagged(SemanticsNode n, String tag) {
        // The tag must match exactly.
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getTestTag()) && tag.equals(n.getConfig().get(SemanticsProperties.INSTANCE.getTestTag()))) return n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode f = tagged(c, tag);
            if (f != null) return f;
        }
        return null;
    }

    /** Password manager: the "save passwords" switch is stored in the app's prefs. */
    @Test
    public void savePasswordsSwitchIsStored() throws Exception {
        app.go(R.id.action_global_to_password_manager, 0L);
        // The switch starts at its default, so one tap should store the opposite value.
        boolean before = PrefLiterals.INSTANCE.getPM_SAVE_PASSWORDS_DEFAULT();
        Screens.click(app.find(app.activity.getString(com.torbelix.android.ui.R.string.pass_manager_save_action)));
        // The prefs repository is reached through the application's Hilt entry point.
        PrefPropsRepository prefs = EntryPoints.get(app.activity.getApplication(), PropsRepositoryModule.PropEntryPoint.class).prefPropsRepository();
        // Comparing through Boolean.valueOf(...).equals keeps a null answer from throwing; it just
        // fails the match until the value is stored.
        assertTrue(Screens.await(() -> Boolean.valueOf(!before).equals(prefs.getBool(PrefLiterals.INSTANCE.getPM_SAVE_PASSWORDS(), null))));
    }
}
