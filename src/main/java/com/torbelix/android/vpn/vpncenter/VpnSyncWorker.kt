/*
 * Runs one VPN center sync job scheduled by VpnSyncWorkManager. doWork reads the API id from the
 * "api" input and reloads that data through retrieveVpnSync. For the everything id, a successful
 * reload also marks the repository initialized. getForegroundInfo supplies the notification
 * WorkManager can require when running the expedited one-time request.
 */
package com.torbelix.android.vpn.vpncenter

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.torbelix.android.utils.R as AppResources
import com.torbelix.android.utils.Logger

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Hilt passes the context and parameters as assisted arguments and injects the repository.
 */
@HiltWorker
class VpnSyncWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted val workerParams: WorkerParameters,
    private val vpnCenterRepository: VpnCenterRepository
) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // -1 is returned when the key is absent, so it doubles as the missing marker.
        val api = inputData.getInt("api", -1)
        // no api arrived with the work request
        if (api == -1) return Result.failure()
        Logger.WORK.i {
            "[${this::class.java.simpleName} : $api] doing work"
        }
        val success = retrieveVpnSync(appContext).reload(api)
        // Only a successful full reload marks initialization; syncs of single APIs never do.
        if (success && api == VpnCenterAPI.everything)
            vpnCenterRepository.markInitialized(appContext)

        val result = when {
            success -> Result.success()
            // runAttemptCount starts at 0, so only the first failed run is retried. A second
            // failure, at count 1, returns failure.
            workerParams.runAttemptCount == 0 -> Result.retry()
            else -> Result.failure()
        }
        Logger.WORK.d {
            "[${this::class.java.simpleName} : $api] result $result"
        }
        return result
    }

    // Creates an instance of ForegroundInfo which can be used to update the
    // ongoing notification.
    override suspend fun getForegroundInfo() = ForegroundInfo(
        1924853229,
        NotificationCompat.Builder(appContext, "ASB.NC.BROWSER_VPN")
            .setSmallIcon(AppResources.drawable.ic_logo_mini_placeholder)
            .setColor(appContext.getColor(AppResources.color.color_accent))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setLocalOnly(true)
            .setProgress(10, 8, true)
            .setAutoCancel(false)
            .setUsesChronometer(false)
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setDefaults(0)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setTimeoutAfter(20000)
            .build()
    )

    companion object
}
