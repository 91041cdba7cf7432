package com.torbelix.android.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.torbelix.android.R;
import com.torbelix.android.TestHost;
import com.torbelix.android.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account (settings): its header starts the sign-in, its upgrade entry opens the upsell. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyAccountTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("Tenta.Key.Tour.Onramp", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment)).getNavController();
        nav.navigate(R.id.action_global_to_my_account);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private boolean click(View view, String text) {
        if (view instanceof ViewRootForTest) return click(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private boolean click(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null) != null
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            return true;
        }
        for (SemanticsNode child : node.getChildren()) if (click(child, text)) return true;
        return false;
    }

    @Test
    public void headerStartsTheSignIn() {
        assertEquals(R.id.nav_my_account, nav.getCurrentDestination().getId());
        assertTrue(click(activity.getWindow().getDecorView(), activity.getString(R.string.auth_btn_reg_login)));
        assertEquals(R.id.nav_auth, nav.getCurrentDestination().getId());
    }

    @Test
    public void upgradeOpensTheUpsell() {
        assertTrue(click(activity.getWindow().getDecorView(), activity.getString(R.string.upgrade_now)));
        assertEquals(R.id.nav_upsell, nav.getCurrentDestination().getId());
    }
}
