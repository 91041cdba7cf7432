/*
 * Runs a subclass's performWork inside a WorkManager coroutine worker and tags crash reports with
 * the running job's class name. After a successful result on a worker that has tags, it also
 * records the success time. getForegroundInfo builds the foreground notification from the injected
 * provider, the overridable notification type and the optional text resource.
 */
package com.torbelix.android.jobs

import android.content.Context
import androidx.annotation.StringRes
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.utils.Logger
import org.apache.commons.lang3.StringUtils

abstract class SafeWorker(
    val context: Context,
    workerParams: WorkerParameters,
    private val notificationProvider: NotificationProvider
) : CoroutineWorker(
    context, workerParams
) {
    open val notification = BrowserNotification.ATTENDANT

    override suspend fun doWork(): Result {
        // Set before performWork runs, so a crash during the work is reported against this job's
        // class.
        FirebaseCrashlytics.getInstance().setCustomKey("last_bg_job", javaClass.simpleName)
        val result = performWork()
        if (result is Result.Success && tags.isNotEmpty()) {
            try {
                // Picks the last tag not starting with "com." and uses it only in the log line;
                // for tags {"com.x.Job", "sync"} it gives "sync", and it is null when every tag
                // starts with "com.".
                val jobTag = tags.toTypedArray().lastOrNull { !StringUtils.startsWith(it, "com.") }
                val currentTimestamp = System.currentTimeMillis()
                Logger.WORK.d {
                    "saving last success for $jobTag: " +
                            "$currentTimestamp | ${tags.toTypedArray().contentToString()}"
                }
                // The key includes the class name, so each worker subclass keeps its own
                // last-success timestamp.
                FirebaseCrashlytics.getInstance().setCustomKey(
                    javaClass.simpleName + " last_success",
                    currentTimestamp
                )
            } catch (e: Exception) {
                // recording the last success is best effort only
            }
        }
        return result
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = notificationProvider.createNotification(
            context, notification, getNotificationText()
        ).build()
        // The notification id comes from the class name's hash, so all instances of one subclass
        // share an id and replace each other's notification.
        return ForegroundInfo(javaClass.simpleName.hashCode(), notification)
    }

    abstract fun performWork(): Result

    @StringRes
    open fun getNotificationText(): Int? = null
}
