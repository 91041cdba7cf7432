/*
 * Schedules a daily background job that removes old privacy statistics. Creating this singleton
 * enqueues one unique periodic request, and WorkManager later builds the Hilt-injected worker,
 * whose doWork calls the repository's deleteOldStatistics and reports success.
 */
package com.torbelix.android.privacystatistics

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.torbelix.android.utils.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeleteOldStatisticsWorkManager @Inject constructor (
    @ApplicationContext appContext: Context,
) {

    init {
        Logger.WORK.i {
            "starting periodic request of [${DeleteOldStatisticsWorker::class.java.simpleName}], 1 times every DAYS"
        }
        // One-day repeat interval; WorkManager picks the actual run time within each period, so
        // runs are not at a fixed clock time.
        val request = PeriodicWorkRequestBuilder<DeleteOldStatisticsWorker>(1, TimeUnit.DAYS).build()

        // Unique work under the worker's TAG with UPDATE means an already enqueued schedule is
        // updated, not duplicated, when this runs again.
        WorkManager
            .getInstance(appContext)
            .enqueueUniquePeriodicWork(DeleteOldStatisticsWorker.TAG, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    @HiltWorker
    class DeleteOldStatisticsWorker @AssistedInject constructor(
        @Assisted val appContext: Context,
        @Assisted val workerParams: WorkerParameters,

        val repository: PrivacyStatisticsRepository
    ) : Worker(appContext, workerParams) {

        override fun doWork(): Result {
            Logger.WORK.i { "[${javaClass.simpleName}] doing work" }
            repository.deleteOldStatistics()

            Logger.WORK.d { "[${javaClass.simpleName}] result ${Result.success()}" }
            // Success is returned whenever deleteOldStatistics returns normally; nothing here
            // catches its exceptions.
            return Result.success()
        }

        companion object {
            /**
             * Also serves as the unique work name.
             */
            const val TAG = "delete-old-statistics"
        }
    }
}
