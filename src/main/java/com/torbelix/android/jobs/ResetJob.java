/*
 * Resets the app to a fresh state through one unique WorkManager job named "reset". enqueue
 * submits ResetTask under that name and returns a feed of the first matching WorkInfo.
 * ResetTask.doWork runs each step in order on the worker thread: it shows an ongoing notification,
 * deletes storage, wipes the data manager store and default preferences, resets repositories,
 * writes back the saved default-pin flag plus a resetting marker, resets the VPN center, re-inits
 * the app view model on the main thread, marks the reset done and cancels the notification. It
 * returns success without checking whether any single step worked.
 */
package com.torbelix.android.jobs;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.logic.R;
import com.torbelix.android.logic.system.NotificationCenter;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.PinUtils;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.vault.MediaVault;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Holds no state; the string from getTag serves as both the WorkManager tag and the unique work
 * name.
 */
final class ResetJob implements BackgroundJob {

    private ResetJob() {
    }

    static ResetJob instant() {
        return new ResetJob();
    }

    @Override
    public String getTag() {
        return "reset";
    }

    @Override
    public LiveData<WorkInfo> enqueue() {
        final String tag = getTag();
        final WorkManager workManager = WorkManager.getInstance();
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ResetTask.class)
                .addTag(getTag())
                .build();
        // KEEP drops a new reset request while one with the same unique name is still pending or
        // running, so the returned feed follows whichever reset holds the unique name.
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, request);
        // Observers get null until work exists under the unique name; after that they follow the
        // first WorkInfo in the list.
        return Transformations.map(workManager.getWorkInfosForUniqueWorkLiveData(tag),
                (List<WorkInfo> infos) -> (infos == null || infos.isEmpty()) ? null : infos.get(0));
    }

    @Override
    public String toString() {
        return "RESET job";
    }

    public static final class ResetTask extends Worker {

        public ResetTask(@NonNull final Context context, @NonNull final WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            final Context ctx = this.getApplicationContext();

            //1. notification
            showNotification(ctx, ctx.getString(R.string.notification_resetting_body));

            //2. cleanup storage
            cleanupStorage(ctx);

            //3. preferences reset, keeping the default pin state
            boolean defaultPin = PinUtils.defaultPinOn(ctx);
            // The default-pin state is read before this point because resetPreferences clears
            // these same preferences and would erase it.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            this.resetPreferences(ctx, prefs);

            //4. repos reset
            AppVM.resetRepos();

            // Written only after the clear, so these two flags are the first entries in the
            // emptied preferences; writing them earlier would lose them to the clear.
            prefs.edit().putBoolean("Tenta.Key.Pin.Default", defaultPin)
                    .putBoolean("Tenta.Key.Resetting", true)
                    .apply();

            //5. vpn center reset
            VpnCenterBridge.reset(ctx);

            //6. app view model re-init
            this.reinitAppVM(ctx);

            //7. mark reset as done
            AppVM.setResetDone();

            //8. notification cancel
            cancelNotification(ctx);

            return Result.success();
        }

        /**
         * Deletes both storage roots, types 0 and 1, then runs the metafs grinder and the media
         * vault cleanup, in that order.
         */
        private void cleanupStorage(@NonNull final Context ctx) {
            this.cleanup(ctx, 0);
            this.cleanup(ctx, 1);
            MetaFsHelpers.GRINDER.grind();
            MediaVault.cleanup(ctx);
        }

        private void cleanup(@NonNull final Context ctx, final int storageType) {
            // A null storage root is skipped, so a missing location does not stop the rest of the
            // cleanup.
            final File path = TentaUtils.getTentaStorage(storageType, ctx, null);
            if (path != null) {
                TentaUtils.deleteRecursively(path);
            }
        }

        /**
         * Empties two stores: the SHAREDPREFS-backed data manager and the default
         * SharedPreferences. apply() updates memory at once and writes to disk later.
         */
        private void resetPreferences(@NonNull final Context ctx, @NonNull final SharedPreferences prefs) {
            DataManager.of(PrefLiterals.Backing.SHAREDPREFS, ctx).wipe();
            prefs.edit().clear().apply();
        }

        /**
         * Re-initializes the app view model on the main thread and waits up to 20 seconds for it to finish.
         */
        private void reinitAppVM(@NonNull final Context ctx) {
            // The latch lets the worker block until AppVM.init has run on the main thread, so the
            // reset is marked done only after re-init. countDown runs even when no Application is
            // found. If init throws, countDown is skipped and the wait lasts the full timeout.
            final CountDownLatch latch = new CountDownLatch(1);
            AppExecutor.mainThread().execute(() -> {
                Application callback = TentaUtils.getApplicationForContext(ctx);
                if (callback != null) {
                    AppVM.init(callback);
                }
                latch.countDown();
            });
            try {
                // The result of await is ignored, and so is an interrupt; either way the reset
                // goes on to mark itself done.
                latch.await(20L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {/**ignore**/}
        }

        private void showNotification(@NonNull final Context ctx, @NonNull final String body) {
            // Without a notification service the reset runs with no visible notice.
            NotificationManager mgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr == null) {
                return;
            }
            final NotificationCenter channel = NotificationCenter.RESET;
            NotificationCompat.Builder builder = channel.create(ctx, mgr);
            builder.setContentTitle(ctx.getString(R.string.notification_attendant_title));
            builder.setContentText(body);
            builder.setOnlyAlertOnce(true);
            // Ongoing and not auto-cancelled, so the notice stays until cancelNotification removes
            // it at the end of doWork.
            builder.setOngoing(true);
            builder.setAutoCancel(false);
            builder.setDefaults(0);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setColor(ctx.getResources().getColor(R.color.color_accent));
            builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
            builder.setLocalOnly(true);
            final Notification n = builder.build();
            // The id comes from the channel id's hashCode; cancelNotification must build the same
            // id or the notice would stay.
            mgr.notify(channel.channelId.hashCode(), n);
        }

        private void cancelNotification(@NonNull final Context ctx) {
            NotificationManager mgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr == null) {
                return;
            }
            mgr.cancel(NotificationCenter.RESET.channelId.hashCode());
        }
    }
}
