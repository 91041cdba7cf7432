/*
 * Runs VpnSync.reload as WorkManager work, with one factory per api code and repeat interval. A
 * positive repeatHours gives periodic work with a one-hour flex that replaces any earlier
 * schedule; zero gives one-time work that is dropped if work with the same name is pending. Each
 * request's unique name is the sync tag plus "-" plus the api, for example "sync-vpn-center-16".
 * All of them carry the plain tag that VpnSync.mayExecute checks. VpnSyncTask waits for the
 * repositories, reads the api from input data, reloads, and marks the VPN center inited after a
 * successful 4369 sync.
 */
package com.torbelix.android.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.torbelix.android.repo.main.VpnCenterBridge;

import java.util.concurrent.TimeUnit;

class VpnSyncJob implements BackgroundJob, NetworkConstants {

    /**
     * Passed to the worker under the input key "api"; the worker reads -1 as missing.
     */
    private final int api;
    //<=0 == instant only one-time sync
    private final int repeatHours;

    private VpnSyncJob(final int api, final int repeatHours) {
        this.api = api;
        this.repeatHours = repeatHours;
    }

    /**
     * The only one-time factory; locations, dns and certs repeat every 6, 24 and 12 hours.
     */
    static VpnSyncJob instant() {
        return new VpnSyncJob(4369, 0);
    }

    static VpnSyncJob locations() {
        return new VpnSyncJob(16, 6);
    }

    static VpnSyncJob dns() {
        return new VpnSyncJob(1, 24);
    }

    static VpnSyncJob certs() {
        return new VpnSyncJob(256, 12);
    }

    @Override
    public String getTag() {
        return VpnSync.SYNC_TAG;
    }

    @Override
    public LiveData<WorkInfo> enqueue() {
        final String tag = getTag() + '-' + api;
        final WorkManager workManager = WorkManager.getInstance();
        final LiveData<WorkInfo> observedWorkInfo;
        if (repeatHours > 0) {
            final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(VpnSyncTask.class,
                    repeatHours, TimeUnit.HOURS,
                    1, TimeUnit.HOURS)
                    .setConstraints(getConstraints())
                    .addTag(getTag())
                    .setInputData(new Data.Builder().putInt("api", api).build())
                    .build();
            // REPLACE cancels any periodic work already under this name and starts the schedule
            // again from this request.
            workManager.enqueueUniquePeriodicWork(tag,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request);
            observedWorkInfo = workManager.getWorkInfoByIdLiveData(request.getId());
        } else {
            final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(VpnSyncTask.class)
                    .setConstraints(getConstraints())
                    .addTag(getTag())
                    .setInputData(new Data.Builder().putInt("api", api).build())
                    .build();
            // KEEP leaves a pending or running one-time sync with the same name in place and drops
            // this request.
            workManager.enqueueUniqueWork(tag,
                    ExistingWorkPolicy.KEEP,
                    request);
            observedWorkInfo = workManager.getWorkInfoByIdLiveData(request.getId());
        }
        return observedWorkInfo;
    }

    @Override
    public String toString() {
        return "VPN sync for " + api;
    }

    public static final class VpnSyncTask extends RepoWorker {

        public VpnSyncTask(@NonNull final Context context, @NonNull final WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // If the repositories are not ready, the work fails before reading its input.
            boolean ok = this.awaitRepos();
            if (!ok) {
                return ListenableWorker.Result.failure();
            }
            int api = this.getInputData().getInt("api", -1);
            if (api == -1) {
                return ListenableWorker.Result.failure();
            } else {
                ok = VpnSync.create().reload(api);

                // The inited flag is set only after a successful reload for api 4369.
                if (ok && api == 4369) {
                    //inited flag
                    VpnCenterBridge.markInited(this.getApplicationContext());
                }

                // For periodic work a failure ends only this run; the next period still runs.
                return ok ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
            }
        }
    }
}
