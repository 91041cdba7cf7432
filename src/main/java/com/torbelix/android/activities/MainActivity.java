/*
 * Main entry activity hosting the main navigation graph. Through ATentaActivity.onCreate,
 * beforeCreate handles a pending reset flag before the layout is set. init then restores the nav
 * state, binds the day-night and client view models, and routes the launch URI. onNewIntent routes
 * later intents in one of four ways: non-deep-link URIs become browser content through
 * MainContentViewModel, widget configuration becomes a quick-search config deep link, other extras
 * go to nav_main as an argument, and the rest go to NavController.handleDeepLink. reset shows a
 * progress sheet, then clears all app data.
 */
package com.torbelix.android.activities;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.preference.PreferenceManager;

import com.torbelix.android.client.model.Client;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.overlays.DecorOverlay;
import com.torbelix.android.core.R;
import com.torbelix.android.foreground.MainContentViewModel;
import com.torbelix.android.fragments.main.MainFragmentArgs;
import com.torbelix.android.fragments.main.ProgressBottomFragment;
import com.torbelix.android.jobs.BackgroundJobManager;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.PinUtils;
import com.torbelix.android.utils.DayNightViewModel;
import com.torbelix.android.utils.DeepLinkProvider;
import com.torbelix.android.utils.LinkManager;

/**
 * Entry point activity of the app, hosting the main navigation graph.
 */
public class MainActivity extends ATentaActivity {

    private static final int REQ_RESTART = 499;

    private DayNightViewModel dayNightVM;

    private void setupNavHost(final Bundle savedState) {

        // This is the bundle ATentaActivity.onSaveInstanceState stored. It is null on a fresh
        // start.
        final Bundle savedNavState = (savedState == null) ? null : savedState.getBundle("nav-state");
        final NavController navController = getNavController();

        navController.getCurrentDestination();
        // Restore older state
        navController.restoreState(savedNavState);
        navController.getCurrentDestination();

        AppVM.onReposAndMetafsReady(() -> {
        });

    }

    // -------------
    // Callbacks

    @Override
    public void beforeCreate() {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The VPN center job is queued only once per flag, because the flag is cleared right
        // after.
        if (sharedPrefs.getBoolean("Tenta.Key.Resetting", false)) {
            BackgroundJobManager.enqueueVpnCenter();
            sharedPrefs.edit().putBoolean("Tenta.Key.Resetting", false).apply();
        }
    } // end beforeCreate.

    @Override
    public void init(final Bundle savedInstanceState) {

        // Invalidate the immediate PIN check on a fresh start
        if (savedInstanceState == null) {
            // A recreated activity (saved state present) skips this, so only a fresh start
            // invalidates the check.
            PinUtils.invalidateImmediatePinCheck(this);
        }

        // Initialize navigation
        setupNavHost(savedInstanceState);

        // Init "day-night" after nav.
        final ViewModelProvider.Factory factory = new SavedStateViewModelFactory(AppVM.getApp(), this, savedInstanceState);
        // The model is scoped to this activity, so recreation returns the same DayNightViewModel
        // built from the saved state.
        dayNightVM = new ViewModelProvider(this, factory).get(DayNightViewModel.class);
        dayNightVM.initLightTheme(this);
        dayNightVM.lightTheme().observe(this, light -> {
        });
        dayNightVM.currentMode().observe(this, mode -> {
        });


        final MainActivity thisActivity = this;
        // Each client emitted by ClientVM is forwarded to onClientChanged while this activity is
        // at least started.
        new ViewModelProvider(this, new ClientVM.ClientVMFactory(this)).get(ClientVM.class)
                .clientLiveData.observe(this, client -> thisActivity.onClientChanged(client));


        // Open a non-deep-link URI as a browser URL.
        final Intent intent = getIntent();
        if (intent != null) {
            final Uri fileUri = intent.getData();
            // A URI whose scheme differs from the deep-link scheme (for example http) opens as a
            // browser URL. The intent's data and the activity intent are then cleared so a later
            // getIntent, which the null check above guards, does not handle it again.
            if (fileUri != null && !LinkManager.current().deeplinkScheme.equals(fileUri.getScheme())) {
                handleBrowserUrl(fileUri.toString());
                intent.setData(null);
                setIntent(null);
            }
        }

    } // end init.

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A null destination means the graph is not set up yet, and the intent is dropped.
        if (getNavController().getCurrentDestination() == null) {
            // Trying to handle intent before initing activity
            return;
        }
        Uri fileUri = intent.getData();
        if (fileUri != null && !LinkManager.current().deeplinkScheme.equals(fileUri.getScheme())) {
            handleBrowserUrl(fileUri.toString());
            try {
                // After the URL is proposed, navigation moves to nav_main so the content is shown.
                // Navigation failures are swallowed.
                getNavController().navigate(R.id.nav_main);
            } catch (final Exception error) {
                // Ignore navigation failures.
            }
        } else {
            final Bundle extras = intent.getExtras();
            if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(intent.getAction()) && extras != null) {
                // A missing widget id falls back to INVALID_APPWIDGET_ID and still opens the
                // config link.
                final int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                final Intent confIntent = DeepLinkProvider.forQuickSearchConfig(this, appWidgetId).asIntent();
                getNavController().navigate(R.id.nav_main, new MainFragmentArgs.Builder().setDeepLinkIntent(confIntent).build().toBundle());
            } else if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                try {
                    // Any other intent with non-empty extras is passed whole to nav_main as its
                    // deep-link argument.
                    getNavController().navigate(R.id.nav_main, new MainFragmentArgs.Builder().setDeepLinkIntent(intent).build().toBundle());
                } catch (final Exception error) {
                    // Ignore navigation failures.
                }
            } else {
                // Intents with no non-deep-link URI and no extras are left to the NavController's
                // own deep-link matching.
                getNavController().handleDeepLink(intent);
            }
        }

        // Cleared so the same intent is not processed a second time.
        setIntent(null);

    } // end onNewIntent.

    private void handleBrowserUrl(final String url) {
        try {
            getNavController().getCurrentDestination();
            // getViewModelStoreOwner throws if start_navigation is not on the back stack. The
            // catch below then drops the URL.
            ViewModelProvider mainProvider = new ViewModelProvider(getNavController().getViewModelStoreOwner(R.id.start_navigation));
            mainProvider.get(MainContentViewModel.class).proposeContent(0L, url);
        } catch (Exception ignored) {
            // If not started
        }
    }

    public DecorOverlay getMainOverlay() {
        return findViewById(R.id.main_overlay);
    }

    public void reset() {
        ProgressBottomFragment.newInstance(getString(R.string.progress_reset),
                false).show(getSupportFragmentManager(), "resetProgress");
        // Clearing is posted 2500 ms later on the nav host view, which gives the progress sheet
        // time to show. clearApplicationUserData wipes the app's data and ends the process.
        findViewById(getNavHostFragmentId()).postDelayed(() ->
                ((ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData(), 2500);
    }

    private void onClientChanged(final Client client) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected int getNavHostFragmentId() {
        return R.id.main_nav_host_fragment;
    }

}
