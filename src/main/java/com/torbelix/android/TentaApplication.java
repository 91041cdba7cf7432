/*
 * Starts the application process. onCreate runs the quick setup on the main thread: WorkManager,
 * theme, repositories, managers, crash and remote-config setup. It then queues background on the
 * sync executor. Once AppVM reports its repositories ready, a callback starts crash and analytics
 * reporting, background jobs and messaging, and records the install time and launch count in
 * Globals. background sets Gotenta's default headers, the regex engine, widgets, extensions,
 * autocomplete, the referrer, service intent providers, the vault, components and receivers, and
 * calls AppVM.setAppReady(true) only as its last step. Two nested providers turn VPN and
 * file-operation events into deep-link intents.
 */
package com.torbelix.android;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkManager;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.fragments.main.appwidgets.DeviceWideWidgetProviderDark;
import com.torbelix.android.fragments.main.appwidgets.DeviceWideWidgetProviderLight;
import com.torbelix.android.fragments.main.appwidgets.QuickSearchWidgetProviderDark;
import com.torbelix.android.fragments.main.appwidgets.QuickSearchWidgetProviderLight;
import com.torbelix.android.jobs.AutoCompleteController;
import com.torbelix.android.jobs.BackgroundJobManager;
import com.torbelix.android.logic.ReferrerManager;
import com.torbelix.android.logic.TentaAttendant;
import com.torbelix.android.logic.XWalkManager;
import com.torbelix.android.logic.browser.ExtensionManager;
import com.torbelix.android.logic.browser.TentaResourceClient;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.CrashManager;
import com.torbelix.android.logic.system.AppWidgetManager;
import com.torbelix.android.logic.system.CloseDetectorService;
import com.torbelix.android.logic.system.ForegroundBackgroundObserver;
import com.torbelix.android.logic.system.LocalBroadcastManager;
import com.torbelix.android.logic.system.NetworkInfoVM;
import com.torbelix.android.messaging.MessageCenter;
import com.torbelix.android.metafs.MetaFsIntentProvider;
import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.mimic.IntentProvider;
import com.torbelix.android.mimic.MimicVpnService;
import com.torbelix.android.mimic.ZoneMimicManager;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.logic.AppManager;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.DayNightViewModel;
import com.torbelix.android.utils.DeepLinkProvider;
import com.torbelix.android.utils.DeveloperUtils;
import com.torbelix.android.utils.JavaGoRegexpEngine;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.MediaVault;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.android.vault.videodownloader.VideoChecker;

import gotenta.Gotenta;
import gotenta.HttpHeader;

import wrapper.Wrapper;

public class TentaApplication extends Hilt_TentaApplication {

    /**
     * Set in registerReceivers, which runs on the sync executor thread from background, not on the
     * main thread.
     */
    private BroadcastReceiver queryReceiver;

    private void setupLogging() {
    }

    @Override
    public void onCreate() {

        // Runs first so the Hilt-generated base can inject dependencies before any setup below
        // uses them.
        super.onCreate();
        // The jobs ask WorkManager for its instance without a context: it starts here, with the configuration
        // that builds the Hilt workers.
        WorkManager.getInstance(this);
        setupLogging();
        DayNightViewModel.initApp(this);
        AppVM.init(this);
        // The Kotlin parts (widgets, vault, PIN, splash) wait on AppManager's ready signals.
        AppManager.INSTANCE.init(this);
        XWalkManager.INSTANCE.init(this);
        NetworkInfoVM.init(this);
        CrashManager.setup();
        com.torbelix.android.logic.firebase.RemoteConfigManager.INSTANCE.setup();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundBackgroundObserver(this));
        // onCreate does not wait for background, so the lines below and the repository callback
        // may run while background is still working.
        AppExecutor.syncThread().execute(this::background);

        ClientVM.init(this);
        ZoneMimicManager.init(this);

        // Deferred until AppVM's repositories are ready. In this file, Globals is read and written
        // only inside this callback.
        AppVM.onReposReady(() -> {
            CrashManager.init(getApplicationContext());
            AnalyticsManager.init(getApplicationContext());
            BackgroundJobManager.init(this);
            MessageCenter.init();
            long time = System.currentTimeMillis();
            // Record the install time on first launch
            long installed = Globals.getLong("tenta-app.installed", time);
            if (installed == time) {
                Globals.set("tenta-app.installed", time);
            }
            // Increase launch count
            Globals.set("tenta-app.startCount", 1 + Globals.getLong("tenta-app.startCount", 0L));
        });
    }

    /**
     * Enables each given component class in argument order. An empty argument list does nothing.
     */
    private void enableServices(final Class... services) {
        for (Class clazz : services) {
            TentaUtils.enableComponent(this, clazz);
        }
    }

    /**
     * Called from background after the services are enabled. It sets up LocalBroadcastManager
     * before registering the query receiver.
     */
    public void registerReceivers() {
        LocalBroadcastManager.setup(this);
        // Register query receiver.
        queryReceiver = DeveloperUtils.getInstance().registerQueryReceiver(this);
    }

    /**
     * Runs on AppExecutor's sync thread. The order matters at the end: setAppReady(true) comes
     * after every other step, so anything waiting on app-ready sees all of this done.
     */
    public void background() {

        // Setup Gotenta core
        HttpHeader userAgent = new HttpHeader();
        userAgent.set("User-Agent", TentaResourceClient.getUserAgent(true));
        Gotenta.setDefaultHeaders(userAgent);
        // Setup custom `Go` RegExp engine
        JavaGoRegexpEngine.setup();
        Wrapper.setLogLevel(0L);

        // Register widget providers
        Class[] widgets = {DeviceWideWidgetProviderLight.class, DeviceWideWidgetProviderDark.class,
                          QuickSearchWidgetProviderLight.class, QuickSearchWidgetProviderDark.class};
        AppWidgetManager.getInstance(this).registerWidgets(widgets);

        // Register extensions
        ExtensionManager.setup(this);

        // Register Autocomplete engines
        AutoCompleteController.setup(this);

        // Install Referrer setup
        ReferrerManager.setup(this);

        // The static intent providers are installed before MimicVpnService and MetaFsService are
        // enabled further down.
        setupServices();

        MediaVault.init(this);

        enableServices(TentaAttendant.class,
                CloseDetectorService.class,
                MimicVpnService.class,
                MetaFsService.class);

        registerReceivers();

        VideoChecker.init();

        AppVM.setAppReady(true);
    }

    /**
     * Each service class gets one provider instance through its static setter.
     */
    private void setupServices() {
        MimicVpnService.setIntentProvider(new MimicVpnServiceIntentProvider());
        MetaFsService.setIntentProvider(new MetaIntentProvider());
    }

    /**
     * Supplies the VPN service with deep links. The configure action opens the "devicewide" global
     * settings as a PendingIntent, and the subscribe action builds a plain Intent carrying the
     * given args.
     */
    private static class MimicVpnServiceIntentProvider implements IntentProvider {

        @NonNull
        @Override
        public PendingIntent getDWConfigureIntent(Context context) {
            return DeepLinkProvider.forGlobalSettings(context, "devicewide").asPending();
        }

        @NonNull
        @Override
        public Intent getSubscribeToProIntent(Context context, Bundle args) {
            return DeepLinkProvider.getSubscribeToProIntent(context, args).asIntent();
        }

    }

    /**
     * Maps a file-operation type to a PendingIntent that opens the vault at a location that fits
     * that operation.
     */
    private static class MetaIntentProvider implements MetaFsIntentProvider {

        @Override
        public PendingIntent getOperationIntent(final Context context, final MetaFsOperationDescriptor.Type operationType, String path, final Bundle args) {
            switch (operationType) {
                case MOVE:
                case ENCRYPT: {
                    // If the vault root is V and the path's root is something else, the link opens
                    // V followed by the path. A path already rooted at V (compared
                    // case-insensitively) is used unchanged.
                    if (!FileManager.FileSystem.VAULT.getRootPath().equalsIgnoreCase(PathUtil.getPathRoot(path))) {
                        path = FileManager.FileSystem.VAULT.getRootPath().concat(path);
                    }
                    return DeepLinkProvider.forVault(context, path, 0).asPending();
                }
                case DECRYPT: {
                    // Every occurrence of the external storage directory's absolute path is
                    // swapped for the LOCAL root. So "<external>/Download/x" opens as "<local
                    // root>/Download/x".
                    path = path.replace(Environment.getExternalStorageDirectory().getAbsolutePath(),
                            FileManager.FileSystem.LOCAL.getRootPath());
                    return DeepLinkProvider.forVault(context, path, 0).asPending();
                }
                case DOWNLOAD: {
                    // The path is ignored here; the link always opens the fixed "action.downloads"
                    // target.
                    return DeepLinkProvider.forVault(context, "action.downloads", 0).asPending();
                }
                case RENAME_FILE:
                case RENAME_FOLDER: {
                    // Uses the same vault-root prefixing as MOVE and ENCRYPT.
                    if (!FileManager.FileSystem.VAULT.getRootPath().equalsIgnoreCase(PathUtil.getPathRoot(path))) {
                        path = FileManager.FileSystem.VAULT.getRootPath().concat(path);
                    }
                    return DeepLinkProvider.forVault(context, path, 0).asPending();
                }
            }
            // Any operation type not listed above yields no intent.
            return null;
        }
    }

}
