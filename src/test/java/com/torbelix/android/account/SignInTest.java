package com.torbelix.android.account;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.fragments.main.auth.AccountDeletedFragment;
import com.torbelix.android.fragments.main.auth.ConfirmFragment;
import com.torbelix.android.fragments.main.auth.LoggedInFragment;
import com.torbelix.android.fragments.main.auth.LoginFragment;
import com.torbelix.android.settings.SettingsTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in by e-mail code on the legacy auth pages (from the offer's restore button or a login link; My account then shows it and signs out) and a confirmed delete link, against the account server on this machine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignInTest {
    private static final String PROFILE = "{\"profile\":{\"id\":7,\"email\":\"me@example.org\",\"phone_number\":\"\",\"first_name\":\"\","
            + "\"last_name\":\"\",\"created_at\":\"\",\"updated_at\":\"\",\"confirmed\":1},\"plan\":{},\"reward_summary\":{},\"claimed_deals\":[]}";

    // one server for the class: the app's URLs are built once per class loader
    private static AccountServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ConnectivityManager cm;
    private NetworkCapabilities caps;
    private final Set<ConnectivityManager.NetworkCallback> told = new HashSet<>();

    @BeforeClass
    public static void serve() throws Exception {
        server = new AccountServer("/v2/user/request_login_email", "{}", "/v2/user/request_login_email?email=refused", null,
                "/v2/user/request_login_email?email=garbled", "[",
                "/v2/user/delete_confirm", "{}", "/v2/user/instant_login", "{\"access_token\":\"a\",\"refresh_token\":\"r\"}",
                "/v2/account/summary", PROFILE);
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Before
    public void start() throws Exception {
        // a fresh process has no WorkManager yet (one left by an earlier test watches that app's network)
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field workManager = WorkManagerImpl.class.getDeclaredField(name);
            workManager.setAccessible(true);
            workManager.set(null, null);
        }
        controller = Ui.launch(false);
        activity = controller.get();
        // the host's network is validated; Robolectric's host is not
        cm = activity.getSystemService(ConnectivityManager.class);
        caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        idle();
        activity.findViewById(R.id.btn_login).performClick();
        idle();
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // Android calls each new network callback back with the current network (WorkManager's too, whenever it
            // starts watching); Robolectric does not
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                if (told.add(callback)) {
                    callback.onAvailable(cm.getActiveNetwork());
                    callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
                }
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** Runs idle rounds until done holds (20 at most): the pages wait on the local account server's answers. */
    private boolean await(final BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) idle();
        return done.getAsBoolean();
    }

    private Fragment page() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentById(R.id.page_holder);
    }

    private void enter(String text, int button) throws InterruptedException {
        ((EditText) page().requireView().findViewById(R.id.editor)).setText(text);
        page().requireView().findViewById(button).performClick();
        idle();
    }

    @Test
    public void emailCodeSignsIn() throws Exception {
        assertEquals(R.id.nav_auth, TestHost.nav(activity).getCurrentDestination().getId());
        assertTrue(page() instanceof LoginFragment);
        enter("me@example.org", R.id.auth_btn_login);
        assertTrue(await(() -> page() instanceof ConfirmFragment));
        // its resend button, by its word, asks for a new code
        final long asked = server.requests.stream().filter(r -> r.contains("request_login_email")).count();
        assertTrue(SettingsTest.tapText(page().requireView(), activity.getString(R.string.auth_btn_resend)));
        assertTrue(await(() -> asked + 1 == server.requests.stream().filter(r -> r.contains("request_login_email")).count()));
        enter("12345678", R.id.auth_btn_confirm);
        assertTrue(await(() -> page() instanceof LoggedInFragment));
        assertTrue(server.requests.toString().contains("instant_login?instant_login_id=12345678"));
        assertEquals(1, ClientVM.getClient().getState());
        assertEquals("me@example.org", ClientVM.getInstance().profile.getValue().email);
        myAccountShowsTheSignInAndSignsOut();
    }

    @Test
    public void loginLinkSignsInForMyAccount() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("Tenta.Key.CEP.Consent", true)
                .putBoolean("vpncenter-inited", true).commit();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("appsb://auth/login?instant_login_id=12345678")).putExtra("email_address", "me@example.org"));
        // the confirm page submits the link's code itself
        assertTrue(await(() -> page() instanceof LoggedInFragment));
        // its start-browsing button, by its word, returns to the main screen
        assertTrue(SettingsTest.tapText(page().requireView(), activity.getString(R.string.btn_start_browsing)));
        idle();
        assertEquals(R.id.nav_main, TestHost.nav(activity).getCurrentDestination().getId());
        myAccountShowsTheSignInAndSignsOut();
    }

    /** My account shows the signed-in e-mail and signs out, its header back to signed out. */
    private void myAccountShowsTheSignInAndSignsOut() throws Exception {
        TestHost.nav(activity).navigate(R.id.action_global_to_my_account);
        assertTrue(await(() -> Ui.find(activity, "me@example.org") != null));
        assertTrue(Ui.click(activity, "Sign Out"));
        for (int i = 0; i < 50 && ClientVM.getInstance().getAccount().getValue() != null; i++) idle();
        idle();
        assertNull(Ui.find(activity, "me@example.org"));
        assertNull(Ui.find(activity, "Sign Out"));
        assertNotNull(Ui.find(activity, activity.getString(R.string.auth_btn_reg_login)));
    }

    @Test
    public void loginButtonWaitsForAFullAddress() {
        final View button = page().requireView().findViewById(R.id.auth_btn_login);
        final EditText editor = page().requireView().findViewById(R.id.editor);
        assertFalse(button.isEnabled());
        editor.setText("wren@");
        assertFalse(button.isEnabled());
        editor.setText("wren@example.org");
        assertTrue(button.isEnabled());
    }

    @Test
    public void refusedEmailStaysOnTheLoginPage() throws Exception {
        enter("refused@example.org", R.id.auth_btn_login);
        assertTrue(await(() -> server.requests.toString().contains("request_login_email?email=refused")));
        idle();
        assertTrue(page() instanceof LoginFragment);
    }

    /** An answer cut off mid-way (not whole JSON) fails the request: the progress sheet closes on the login page. */
    @Test
    public void unreadableAnswerStaysOnTheLoginPage() throws Exception {
        enter("garbled@example.org", R.id.auth_btn_login);
        assertTrue(await(() -> server.requests.toString().contains("request_login_email?email=garbled")));
        assertTrue(await(() -> page().requireParentFragment().getChildFragmentManager().findFragmentByTag("authProgress") == null));
        assertTrue(page() instanceof LoginFragment);
    }

    @Test
    public void deleteLinkConfirmsAndForgetsTheAccount() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("Tenta.Key.CEP.Consent", true)
                .putBoolean("vpncenter-inited", true).commit();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("appsb://auth/confirm_delete?request_id=12345678")).putExtra("email_address", "me@example.org"));
        assertTrue(await(() -> page() instanceof AccountDeletedFragment));
        assertTrue(server.requests.toString().contains("delete_confirm?request_id=12345678"));
        assertEquals(-1, ClientVM.getClient().getState());
        // its "my account" opens the global settings list
        assertTrue(SettingsTest.tapText(page().requireView(), activity.getString(R.string.settings_my_account)));
        idle();
        assertEquals(R.id.nav_globalsettings, TestHost.nav(activity).getCurrentDestination().getId());
        assertTrue(((RecyclerView) activity.findViewById(R.id.global_page_main)).getAdapter().getItemCount() > 0);
        // back to the list: its my-account row opens the account page, signed out (sign in shown, log out hidden)
        activity.findViewById(R.id.appbar_title).performClick();
        idle();
        assertEquals(null, activity.findViewById(R.id.settings_account_login_btn));
        activity.findViewById(R.id.settings_item_myaccount).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_account_login_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.settings_account_logout).getVisibility());
        // and its security row opens the lock settings with the timeout chosen
        activity.findViewById(R.id.appbar_title).performClick();
        idle();
        activity.findViewById(R.id.settings_item_security).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.settings_lock) != null);
    }
}
