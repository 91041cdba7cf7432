/*
 * Runs one refresh cycle for the blog news widgets. It asks the repository to fetch news, then
 * either asks WorkManager for a retry or tells each widget to reload its list. The widget ids
 * arrive under ID from the request that BlogNewsWorkManager builds, and TAG names that unique
 * periodic work.
 */
package com.torbelix.android.widgets.blognews

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.blognews.data.BlogNewsRepository
import com.torbelix.android.widgets.impl.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class BlogNewsWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted val workerParams: WorkerParameters,
    private val blogNewsRepository: BlogNewsRepository
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val TAG = "blog-news"
        const val ID = "BlogNews.Widget.ID"
    }

    override suspend fun doWork(): Result {
        Logger.WORK.i { "[${this.javaClass.simpleName}] doing work" }
        // This is null when the input data lacks ID. The success branch then notifies no widget
        // but still reports success.
        val appWidgetIds = inputData.getIntArray(ID)
        val fetchResult = blogNewsRepository.fetchBlogNews()
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)

        val result = if (fetchResult == Result.failure()) {
            // Retry once if the fetch fails on the first attempt
            if (workerParams.runAttemptCount == 0) Result.retry() else Result.failure()
        } else {
            // Notify data set changed and return success
            appWidgetIds?.forEach { appWidgetId ->
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)
            }
            Result.success()
        }

        Logger.WORK.d{"[${this.javaClass.simpleName}] result $result"}
        return result
    }

}
