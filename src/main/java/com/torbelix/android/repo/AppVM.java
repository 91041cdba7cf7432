/*
 * Keeps one process-wide AppVM that starts the props and main repositories and publishes start-up
 * progress through static LiveData flags. init builds the instance, or requeues the existing
 * bridge on later calls, and then waits for XWalk warmup before it registers the deeplink scheme,
 * sets up the MetaFs helpers and raises metafsReady. RepoBridge prepares both repositories, runs
 * their transfers on the sync thread, registers them and then watches the default zone. Callers
 * wait through the onXxx methods, each of which reacts to the first true value of its flag.
 * shutDown lowers the repos and metafs flags so that a later init can raise them again.
 */
package com.torbelix.android.repo;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbelix.android.client.AuthViewModel;
import com.torbelix.android.data.SafeOps;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.logic.XWalkExtensionsInit;
import com.torbelix.android.logic.XWalkWarmup;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.util.SaveBitmapTask;
import com.torbelix.android.repo.main.IMainBridge;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.repo.props.IPropsBridge;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.bitmap.RemoteImageModel;
import com.torbelix.android.utils.livedata.ConditionMergerLiveData;
import com.torbelix.android.utils.livedata.SingleFireLiveData;
import com.torbelix.xwalk.refactor.UrlUtilities;

import java.util.Arrays;
import java.util.Locale;

public class AppVM extends AndroidViewModel implements SafeOps {

    public static final String KEY_TERMS_ACCEPTED = "Key.Splash.Init.TermsAccepted";

    private final RepoBridge bridge;

    /**
     * Kept so shutDown can detach it from reposReady; it is replaced on every re-init because
     * bridge.ready() builds a new merger on each call.
     */
    private LiveData<Boolean> readySource;

    /**
     * Set once by the first init and reused afterwards; getApp dereferences it unchecked, so
     * calling getApp before init throws NullPointerException.
     */
    private static AppVM instance;

    /**
     * The flags are static, so callbacks registered before init, or across a shutDown and re-init,
     * stay attached to the same objects.
     */
    private static final SingleFireLiveData<Boolean> reposReady = new SingleFireLiveData<>();
    private static final SingleFireLiveData<Boolean> reposMigrated = new SingleFireLiveData<>();
    private static final SingleFireLiveData<Boolean> appReady = new SingleFireLiveData<>();
    private static final SingleFireLiveData<Boolean> metafsReady = new SingleFireLiveData<>();
    private static final SingleFireLiveData<Boolean> resetDone = new SingleFireLiveData<>();
    /**
     * Merges the metafs and repos flags; requeue uses it to hold back the favicon reload until
     * both have been reported.
     */
    private static final ConditionMergerLiveData reposAndMetafsReady =
            new ConditionMergerLiveData(Arrays.asList(metafsReady, reposReady));
    private static final ConditionMergerLiveData appAndReposReady =
            new ConditionMergerLiveData(Arrays.asList(appReady, reposReady));

    /**
     * The first call constructs the instance, and later calls reuse the existing bridge: they
     * requeue the repository setup and attach a fresh ready source, since shutDown removed the old
     * one. Every call, including repeated ones, registers another XWalk warmup listener under the
     * same tag.
     */
    public static void init(final Application app) {

        AuthenticationUtils.ensurePIN(app);

        if (instance == null) {
            instance = new AppVM(app);
        } else {
            // Prepares both repositories again and queues a new setup on the sync thread, as the
            // constructor did.
            instance.bridge.requeue(app);
            instance.readySource = instance.bridge.ready();
            reposReady.addSource(instance.readySource, reposReady::setValue);
        }

        // The MetaFs and extension setup is deferred until XWalk warmup calls back.
        XWalkWarmup.getInstance().listen("AppVM.init", app, instance::initPostXWalk);

        AuthViewModel.init(app);
    }

    /**
     * Building the bridge queues repository setup at once; its ready and migrated mergers are then
     * fed into the static flags.
     */
    public AppVM(@NonNull Application application) {
        super(application);
        bridge = new RepoBridge(application);
        readySource = bridge.ready();
        reposReady.addSource(readySource, reposReady::setValue);
        reposMigrated.addSource(bridge.migrated(), reposMigrated::setValue);
    }

    /**
     * metafsReady is raised only after the helpers are handed over and GRINDER is initialised,
     * while extension init runs after the flag is set.
     */
    private void initPostXWalk() {
        UrlUtilities.addAcceptedScheme(LinkManager.current().deeplinkScheme);
        AuthenticationUtils.setMetaFsHelpers(MetaFsHelpers.allHelpers());

        MetaFsHelpers.GRINDER.init(getApplication());
        setMetafsReady();

        XWalkExtensionsInit.getInstance().init(getApplication());
    }

    /**
     * Only reposReady and metafsReady are lowered; appReady and resetDone keep their values.
     * Removing the old source first stops a late value from the previous merger from turning
     * reposReady back on.
     */
    public static void shutDown() {
        if (instance == null) {
            return; // No instance to destroy.
        }
        reposReady.removeSource(instance.readySource);
        reposReady.setValue(false);
        metafsReady.setValue(false);
    }

    @SuppressWarnings("unused")
    public static void runInTransaction(final Runnable operation) {
        runInTransaction(false, operation);
    }

    public static void runInTransaction(final boolean background, final Runnable operation) {
        runInTransaction(background, false, operation);
    }

    /**
     * Does nothing when init has never run. With background true the operation is queued on the
     * sync thread and this returns at once; otherwise it runs on the caller's thread. switchFK is
     * passed through to the bridge unchanged.
     */
    public static void runInTransaction(final boolean background, final boolean switchFK,
            final Runnable operation) {
        if (instance == null) {
            return;
        }
        if (background) {
            AppExecutor.syncThread().execute(() -> instance.bridge.inTransaction(switchFK,
                    operation));
        } else {
            instance.bridge.inTransaction(switchFK, operation);
        }
    }

    /**
     * The installation id is preserved before the repositories are reset; getApp requires init to
     * have run.
     */
    public static void resetRepos() {
        Globals.preserveInstallationId(getApp());
        AuthenticationUtils.resetRepositories();
    }

    public static void peekInMain() {
        //noinspection ConstantConditions
        if (instance != null)
            instance.bridge.peekInMain();
    }

    public static void peekInProps() {
        //noinspection ConstantConditions
        if (instance != null)
            instance.bridge.peekInProps();
    }

    /**
     * Null and false values are ignored, so the callback runs on the first true.
     */
    public static void onReposReady(SingleFireLiveData.SingleVoidCallback callback) {
        reposReady.onFirst(b -> b != null && b, callback);
    }

    public static void onAppReady(SingleFireLiveData.SingleVoidCallback callback) {
        appReady.onFirst(b -> b != null && b, callback);
    }

    public static void onMetafsReady(SingleFireLiveData.SingleVoidCallback callback) {
        metafsReady.onFirst(b -> b != null && b, callback);
    }

    public static void onReposAndMetafsReady(SingleFireLiveData.SingleVoidCallback callback) {
        reposAndMetafsReady.onFirst(b -> b != null && b, callback);
    }

    public static void onAppAndReposReady(SingleFireLiveData.SingleVoidCallback callback) {
        appAndReposReady.onFirst(b -> b != null && b, callback);
    }

    public static void onResetDone(SingleFireLiveData.SingleVoidCallback callback) {
        resetDone.onFirst(b -> b != null && b, callback);
    }

    /**
     * The reference comparison holds because an autoboxed true is Boolean.TRUE; a flag that was
     * never set returns null and therefore yields false.
     */
    public static boolean isMetafsReady() { return metafsReady.getValue() == Boolean.TRUE; }

    private void setMetafsReady() {
        safeSetValue(metafsReady, true);
    }

    /**
     * Uses postValue, so it can be called off the main thread; observers see the value later.
     */
    public static void setAppReady(boolean value) {
        appReady.postValue(value);
    }

    public static void setResetDone() {
        resetDone.postValue(true);
    }

    public static Application getApp() { return instance.getApplication(); }

    /**
     * Before init, with no flag set, this returns "not inited || appready: null || reposready:
     * null || metafsready: null".
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static String state() {
        return String.format(Locale.US, "%sinited || appready: %s || reposready: %s || metafsready: %s",
                instance == null ? "not " : "",
                appReady.getValue(),
                reposReady.getValue(),
                metafsReady.getValue());
    }

    // === Private helper classes

    private static class RepoBridge implements IPropsBridge, IMainBridge  {

        private LiveData<Zone> defaultZone;
        private Observer<Zone> zoneObserver;

        private RepoBridge(final Context application) {
            requeue(application);
        }

        /**
         * Both repositories are prepared on the caller's thread to get their status. Setup, the
         * props transfer, the main transfer and then init follow in that order on the sync thread.
         * If either transfer throws, the process exits and init never runs. The favicon reload is
         * queued only when the main repository status is clean.
         */
        private void requeue(final Context application) {
            final RepoStatus propsStatus = IPropsBridge.super.prepare(application);
            final RepoStatus mainStatus = IMainBridge.super.prepare(application);
            // The key is fetched only when the provider is invoked, not when it is created.
            final RepoKeyProvider keyProvider =
                    () -> AuthenticationUtils.getDBKey(application).charForm();
            AppExecutor.syncThread().execute(() -> {
                Repository.setup(application);
                try {
                    ensureTransfer(application, propsStatus, keyProvider,
                            IPropsBridge.super.getSwitchGenerator());
                    ensureTransfer(application, mainStatus, keyProvider,
                            IMainBridge.super.getSwitchGenerator());
                } catch (Exception e) {
                    System.exit(0);
                    return;
                }
                init(application, () ->
                        AuthenticationUtils.getDBKey(application).charForm());
            });
            if (mainStatus.clean) {
                onReposAndMetafsReady(() -> reloadInitialFavicons(application));
            }
        }

        /**
         * Both repositories are registered in one call before the default zone is checked. Any
         * exception exits the process, and the method always returns null.
         */
        @Override @Nullable public Repository init(final Context app, final RepoKeyProvider keyProvider) {
            try {
                AuthenticationUtils.registerRepository(Arrays.asList(
                        IPropsBridge.super.init(app, keyProvider),
                        IMainBridge.super.init(app,keyProvider)));
                ensureRepoIntegrity(app);
            } catch (Exception e) {
                System.exit(0);
            }
            return null;
        }

        /**
         * requeue asks each interface's own default prepare and switch generator through super
         * rather than these overrides.
         */
        @Override public RepoStatus prepare(Context context) {
            return null;
        }

        @Override public DbSwitchGenerator getSwitchGenerator() {
            return null;
        }

        @Override public void peekIn() { }

        /**
         * Each call builds a new merger over both repositories' migrated flags.
         */
        @Override
        public MutableLiveData<Boolean> migrated() {
            return new ConditionMergerLiveData(Arrays.asList(
                    IPropsBridge.super.migrated(),
                    IMainBridge.super.migrated()));
        }

        @Override
        public MutableLiveData<Boolean> ready() {
            return new ConditionMergerLiveData(
                    Arrays.asList(
                            IPropsBridge.super.ready(),
                            IMainBridge.super.ready()
                    ));
        }

        private void peekInMain() {
            IMainBridge.super.peekIn();
        }
        private void peekInProps() {
            IPropsBridge.super.peekIn();
        }

        /**
         * Runs on the main thread. The previous observer is removed first so that repeated
         * requeues do not stack observers on old zone queries. Observing with
         * ProcessLifecycleOwner keeps the observer active for the life of the process.
         */
        private void ensureRepoIntegrity(@SuppressWarnings("UnusedParameters") final Context ctx) {
            AppExecutor.mainThread().execute(() -> {
                if (defaultZone != null) {
                    defaultZone.removeObserver(zoneObserver);
                }
                defaultZone = ZoneBridge.loadDefaultZone();
                defaultZone.observe(ProcessLifecycleOwner.get(), zoneObserver = zone -> {
                        // With no default zone yet, one is created at the fastest location or,
                        // failing that, the first location.
                        if (zone == null) {
                            zone = ZoneBridge.createZoneSync(FastestManager
                                    .getFastestOrFirstLocationId(), "", null);
                        }
                        if (zone == null) {
                            return;
                        }
                        // Move a default zone on "Local Network" to the fastest location
                        if (zone.getCity().equals("Local Network")) {
                            ZoneBridge.updateZoneLocation(zone.getId(),
                                    FastestManager.getFastestOrFirstLocationId());
                        }
                        //noinspection ConstantConditions
                        final Zone lastActiveZone = ZoneBridge.getZoneModel(Globals.getLong(
                                "zone.last.active", -1L));
                        if (lastActiveZone == null) {
                            Globals.set("zone.last.active", zone.getId());
                        }
                    });
            });
        }

        /**
         * Each link in init_bookmark_icons is fetched as a bitmap and saved as a simple favicon.
         * With three links, their ids are 1, 2 and 3. Failed loads and failed saves are both
         * ignored.
         */
        private static void reloadInitialFavicons(@NonNull final Context context) {
            final String[] iconLinks = context.getResources()
                    .getStringArray(com.torbelix.android.logic.R.array.init_bookmark_icons);
            for (int id = 0 ; id < iconLinks.length ; ++id) {
                // Ids are 1-based, so the first link is saved under id 1.
                final int frozenId = id + 1;
                final String frozenLink = iconLinks[id];
                Glide.with(context).asBitmap()
                        .load(new RemoteImageModel(frozenLink))
                        .dontTransform().skipMemoryCache(true)
                        .listener(new RequestListener<Bitmap>() {
                            @Override public boolean onResourceReady(final Bitmap bitmap,
                                    final Object o, final Target<Bitmap> target,
                                    final DataSource dataSource, final boolean b) {
                                try {
                                    SaveBitmapTask.forSimpleFavicon(context, frozenId,
                                            bitmap, frozenLink).run();
                                } catch (Exception ignore) { }
                                // Clears the target on the main thread after the save so Glide can
                                // release the bitmap.
                                AppExecutor.mainThread().execute(
                                        () -> Glide.with(context).clear(target));
                                // Returning true marks the result as handled, so Glide does not
                                // deliver it to the target itself.
                                return true;
                            }
                            @Override public boolean onLoadFailed(final GlideException e,
                                    final Object o, final Target<Bitmap> target, final boolean b) {
                                return true;
                            }
                        })
                        .submit();
            }
        }
    }
}
