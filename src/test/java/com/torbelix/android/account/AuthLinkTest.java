/*
 * Checks that VIEW intents for auth links, delivered to an already running MainActivity, open
 * ConfirmFragment inside the auth destination. The page must show the link's code in its editor
 * and a button label that matches the operation. open delivers the link, waits, and takes the page
 * out of two nested fragment managers; text reads one TextView from it.
 */
package com.torbelix.android.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.fragments.main.auth.ConfirmFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legacy auth deep links (appsb://auth/<op>) open the confirm page with the code the link carries. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AuthLinkTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        controller = Ui.launch(true);
    }

    /** Opens the link as the system does for a running app; returns the confirm page's view. */
    private View open(String link) {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("email_address", "me@example.org"));
        // Three seconds of idle let the navigation and fragment transactions that the link
        // triggers settle before the checks.
        TestHost.idle(3);
        assertEquals(R.id.nav_auth, TestHost.nav(controller.get()).getCurrentDestination().getId());
        final NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        // The auth destination's fragment holds the page in its own child manager under
        // page_holder. The lookup therefore goes from the nav host, to its primary fragment, to
        // that fragment's child manager.
        final Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentById(R.id.page_holder);
        assertTrue(page instanceof ConfirmFragment);
        return page.requireView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void loginLinkOpensTheConfirmPageWithItsCode() {
        final View page = open("appsb://auth/login?instant_login_id=12345678");
        assertEquals("12345678", text(page, R.id.editor));
        // The button label is what tells the operations apart; the code alone does not.
        assertEquals(controller.get().getString(R.string.auth_btn_login), text(page, R.id.auth_btn_confirm));
    }

    @Test
    public void emailChangeAndDeleteLinksConfirmTheirOwnRequest() {
        // Both links run in one test, so the second arrives while the first confirm page is
        // showing, and the page must switch both the label and the code.
        View page = open("appsb://auth/confirm_email_change?request_id=EC-1");
        assertEquals("EC-1", text(page, R.id.editor));
        assertEquals(controller.get().getString(R.string.auth_btn_confirm_email), text(page, R.id.auth_btn_confirm));
        page = open("appsb://auth/confirm_delete?request_id=DL-2");
        assertEquals("DL-2", text(page, R.id.editor));
        assertEquals(controller.get().getString(R.string.auth_btn_confirm_delete), text(page, R.id.auth_btn_confirm));
    }
}
