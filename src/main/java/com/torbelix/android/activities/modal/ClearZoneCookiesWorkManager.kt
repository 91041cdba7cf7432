/*
 * Schedules a one-off background job that clears the cookies and history of a single zone.
 * enqueueWork puts the zone id into the work input data and enqueues the request. The nested Hilt
 * worker later reads the id back, waits for XWalkExtensionsInit and then calls the MetaFsManager
 * helpers on the IO dispatcher.
 */
package com.torbelix.android.activities.modal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torbelix.android.logic.XWalkExtensionsInit
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.utils.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearZoneCookiesWorkManager
{
    fun enqueueWork(context: Context, fm: FragmentManager?, zoneId: Long)
    {
        Logger.WORK.i { "starting one time request of [${ClearZoneCookiesWorker::class.java.simpleName}]" }
        // The key has to match the ZONE_ID that doWork reads back.
        val data =
            Data.Builder().put(ClearZoneCookiesWorker.ZONE_ID, zoneId).build()
        val job =
            OneTimeWorkRequest.Builder(ClearZoneCookiesWorker::class.java).setInputData(data)
                .build()
        WorkManager.getInstance(context).enqueue(job)
    }

    // Hilt supplies metaFsManager, while WorkManager passes in the context and parameters through
    // the assisted factory.
    @HiltWorker
    class ClearZoneCookiesWorker @AssistedInject constructor(
        @Assisted val appContext: Context,
        @Assisted val workerParams: WorkerParameters,
        val metaFsManager: MetaFsManager
    ) : CoroutineWorker(appContext, workerParams)
    {
        companion object
        {
            const val ZONE_ID: String = "Zone id"
            const val INVALID_ZONE_ID: Long = -1
        }

        override suspend fun doWork(): Result
        {
            return withContext(Dispatchers.IO) {
                Logger.WORK.i { "[${javaClass.simpleName}] doing work" }
                // A missing key yields -1, so the work fails instead of clearing anything. A real
                // zone id of -1 would be rejected the same way.
                val id = inputData.getLong(ZONE_ID, INVALID_ZONE_ID)
                var result: Result
                if (id == INVALID_ZONE_ID)
                {
                    Logger.WORK.d { "[${javaClass.simpleName}] result ${Result.failure()}. Invalid zone!" }
                    result = Result.failure()
                } else
                {
                    // If this returns false, clearing is skipped but the work still reports
                    // success, so WorkManager will not retry it.
                    if (XWalkExtensionsInit.getInstance().await())
                    {
                        metaFsManager.cookieHelper.nukeZone(id)
                        metaFsManager.historyHelper.clearForZone(id)
                    }
                    Logger.WORK.d { "[${javaClass.simpleName}] result ${Result.success()}" }
                    result = Result.success()
                }
                result
            }
        }
    }
}
