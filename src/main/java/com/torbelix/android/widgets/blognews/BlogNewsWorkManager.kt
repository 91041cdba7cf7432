/*
 * Schedules and cancels one periodic background refresh of the blog news widgets. Both methods use
 * the worker's TAG as the unique work name, so enqueueWork and killJob must keep sharing that key.
 * The widget ids go to the worker as input data, and a run waits for a connected network.
 */
package com.torbelix.android.widgets.blognews

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.torbelix.android.utils.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BlogNewsWorkManager @Inject constructor(private val appWidgetIds: IntArray) {

    companion object {
        /**
         * The repeat interval, which enqueueWork reads in hours.
         */
        const val BLOG_NEWS_REFRESH_INTERVAL = 6L
    }

    fun enqueueWork(context: Context) {
        Logger.WORK.i { "starting periodic request of [${BlogNewsWorker::class.simpleName}], ${BLOG_NEWS_REFRESH_INTERVAL} times every HOURS" }
        val periodicWork = PeriodicWorkRequest.Builder(
                BlogNewsWorker::class.java, BLOG_NEWS_REFRESH_INTERVAL, TimeUnit.HOURS)
                .setInputData(workDataOf(BlogNewsWorker.ID to appWidgetIds))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        // UPDATE keeps an existing request under this name and swaps in the new definition, so
        // calling enqueueWork again with a changed id list does not stack duplicate jobs.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                BlogNewsWorker.TAG, ExistingPeriodicWorkPolicy.UPDATE, periodicWork)
    }

    fun killJob(context: Context) {
        Logger.WORK.e { "killing [${BlogNewsWorker::class.simpleName}]" }
        WorkManager.getInstance(context).cancelUniqueWork(BlogNewsWorker.TAG)
    }

}
