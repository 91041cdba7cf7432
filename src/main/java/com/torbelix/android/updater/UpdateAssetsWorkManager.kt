package com.torbelix.android.updater

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.torbelix.android.utils.Logger
import java.util.concurrent.TimeUnit

/**
 * Enqueues the [UpdateAssetsWorker] for background execution
 * via [WorkManager].
 */
class UpdateAssetsWorkManager {

    /**
     * Enqueues the [UpdateAssetsWorker] to be run peridically
     * via [WorkManager] in the background.
     *
     * @param context The app context.
     * @param repeatInterval Defines the periodic time interval.
     * @param repeatIntervalTimeUnit of the periodic time interval.
     */
    fun enqueuePeriodicWork(
        context: Context,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit
    ) {
        { "starting periodic request of [UpdateAssetsWorker]," +
            " interval $repeatInterval times every $repeatIntervalTimeUnit"
        }.i()

        // WorkManager raises any interval below its fifteen-minute minimum to that minimum.
        val work =
            PeriodicWorkRequestBuilder<UpdateAssetsWorker>(
                repeatInterval,
                repeatIntervalTimeUnit
            ).build()

        // UPDATE changes the existing periodic request in place rather than cancelling it, so its
        // schedule carries on.
        WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(
            "update-assets",
            ExistingPeriodicWorkPolicy.UPDATE,
            work
        )
    }
    /**
     * Enqueues the [UpdateAssetsWorker] to be run via [WorkManager]
     * in the background.
     *
     * @param context The app context.
     */
    fun enqueueWork(context: Context) {
        Logger.WORK.i { "starting one time request of [UpdateAssetsWorker]" }

        val work =
            OneTimeWorkRequestBuilder<UpdateAssetsWorker>().build()

        // REPLACE cancels any pending or running work under this name, which is kept apart from
        // the periodic request's name, before enqueuing this one.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            "update-assets-one-time",
            ExistingWorkPolicy.REPLACE,
            work
        )
    }
}
