/*
 * Schedules background syncs of VPN center data through WorkManager. The companion factories pair
 * an API id from VpnCenterAPI with a repeat interval in hours. enqueueWork then builds a request
 * for VpnSyncWorker, passing the id as the "api" input and requiring a connected network. A
 * positive interval gives periodic work and any other interval gives one-time work. Each API id
 * gets its own unique work name, so scheduling the same id again updates or keeps the existing
 * work instead of adding a second copy.
 */
package com.torbelix.android.vpn.vpncenter

import android.content.Context

import androidx.lifecycle.asFlow
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.torbelix.android.utils.Logger

import java.util.concurrent.TimeUnit

/**
 * Instances come only from the companion factories below.
 */
class VpnSyncWorkManager private constructor(val apiId: Int, private val intervalHours: Long) {
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    companion object {
        const val TAG = "sync-vpn-center"
        // Certificates resync every 12 hours, DNS every 24 and locations every 6.
        fun certs() =
            VpnSyncWorkManager(VpnCenterAPI.certs, 12)

        fun dns() = VpnSyncWorkManager(VpnCenterAPI.dnses, 24)
        fun locations() =
            VpnSyncWorkManager(
                VpnCenterAPI.locations,
                6
            )

        // An interval of 0 sends enqueueWork down the one-time branch, so instant() fetches
        // everything once rather than on a schedule.
        fun instant() =
            VpnSyncWorkManager(VpnCenterAPI.everything, 0)

    }

    fun enqueueWork(context: Context) {
        val wm = WorkManager.getInstance(context)
        // For example, apiId 3 yields the unique name sync-vpn-center-3. All requests also carry
        // the shared TAG, so they can be queried together.
        val name = "$TAG-$apiId"
        if (intervalHours > 0)
            // The one-hour flex lets WorkManager run each period's work anywhere within the last
            // hour of that period.
            PeriodicWorkRequestBuilder<VpnSyncWorker>(
                intervalHours, TimeUnit.HOURS, 1, TimeUnit.HOURS
            )
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.MILLISECONDS)
                .addTag(TAG)
                .setInputData(workDataOf("api" to apiId))
                .build()
                .also {
                    Logger.WORK.i {
                        "starting periodic request of [${VpnSyncWorker::class.java.simpleName} : $name], $intervalHours times every ${TimeUnit.HOURS.name}"
                    }
                    // UPDATE applies this request to already enqueued work with the same name
                    // rather than enqueueing a duplicate.
                    wm.enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.UPDATE, it)
                }
        else
            OneTimeWorkRequestBuilder<VpnSyncWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.MILLISECONDS)
                .addTag(TAG)
                .setInputData(workDataOf("api" to apiId))
                .build()
                .also {
                    Logger.WORK.i {
                        "starting one time request of [${VpnSyncWorker::class.java.simpleName} : $name]"
                    }
                    // KEEP ignores this request while unfinished work with the same name exists,
                    // so repeated instant() calls don't stack. If the expedited quota is
                    // exhausted, the work runs as ordinary work instead.
                    wm.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, it)
                    wm.getWorkInfoByIdLiveData(it.id).asFlow()
                }
    }

    override fun toString(): String {
        return "VPN sync for $apiId"
    }
}
