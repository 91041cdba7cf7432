package com.torbelix.android.bookmarks;

import android.content.ClipboardManager;
import android.content.Context;

import com.torbelix.android.core.R;
import com.torbelix.xwalk.refactor.XWalkPasswordStoreManager;
import com.torbelix.xwalk.refactor.XWalkSavePasswordMessageDelegate;
import com.torbelix.xwalk.refactor.XWalkTouchToFillComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Password manager: a login a page submits is offered for saving, fills the page's form, and is listed, viewed, copied and deleted in the manager. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PasswordManagerTest {
    @Test
    public void submittedLoginIsSavedFilledListedCopiedAndDeleted() throws Exception {
        Screens app = new Screens();
        BookmarkHistoryTest.add(app.repos.bookmarkRepository(), "https://example.org/login", "Login page");
        app.go(R.id.action_global_to_bookmarks, 1L);
        Screens.click(app.find("Login page"));
        String page = app.shownUrl();
        // the engine sees the page submit a login: the tab offers to save it
        assertTrue(XWalkSavePasswordMessageDelegate.onLoginSubmitted(page, "ann@example.org", "secret1"));
        app.find(app.activity.getString(com.torbelix.android.ui.R.string.pass_manager_save_dialog_title));
        Screens.click(app.find("Positive"));
        assertFalse(XWalkSavePasswordMessageDelegate.onLoginSubmitted(page, "ann@example.org", "secret1"));
        // the page's login form gets focus: the saved account is offered and fills it
        assertTrue(XWalkTouchToFillComponent.onLoginFormFocused(page));
        Screens.click(app.find("ann@example.org"));
        assertEquals("secret1", XWalkTouchToFillComponent.getFilledCredential().getPassword());
        // listed in the manager; opened, its username copied, then deleted
        app.go(R.id.action_global_to_password_manager, 0L);
        Screens.click(app.find("ann@example.org"));
        assertEquals("nav_manage_password", app.at());
        Screens.click(app.find(app.activity.getString(com.torbelix.android.ui.R.string.mv_title_copy)));
        ClipboardManager clip = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ann@example.org", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.click(app.find(app.activity.getString(com.torbelix.android.ui.R.string.acc_pass_manager_delete)));
        Screens.click(app.find(app.activity.getString(com.torbelix.android.ui.R.string.pass_manager_set_new_login).toUpperCase()));
        assertTrue(Screens.await(() -> XWalkPasswordStoreManager.getInstance().getAllXWalkPasswordForm().isEmpty()));
        assertEquals("nav_password_manager", app.at());
    }
}
