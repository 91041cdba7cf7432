/*
 * Schedules one unique periodic background job that refreshes the messaging token, passing the
 * worker the access token and a PEM public key as input data. Each call targets the worker's tag
 * with the UPDATE policy, so repeated calls keep a single scheduled job and change its settings
 * instead of adding another.
 */
package com.torbelix.android.messaging

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.torbelix.android.utils.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TokenRefreshWorkManager @Inject constructor(@ApplicationContext val appContext: Context) {

    /**
     * @param accessToken the rewards app access token.
     * @param repeatInterval the amount of [repeatIntervalTimeUnit] to set as the request interval.
     * @param repeatIntervalTimeUnit the related time measurement unit.
     */
    fun enqueuePeriodicWork(accessToken: String?, repeatInterval: Long = 1, repeatIntervalTimeUnit: TimeUnit = TimeUnit.DAYS) {
        Logger.WORK.i { "starting periodic request of [TokenRefreshWorker], " +
                "$repeatInterval times every ${repeatIntervalTimeUnit.name}" }

        // With the defaults the job runs once a day; WorkManager raises any interval below its
        // 15-minute minimum to that minimum.
        val request = PeriodicWorkRequest.Builder(TokenRefreshWorker::class.java, repeatInterval, repeatIntervalTimeUnit)
            .setInputData(
                Data.Builder()
                    .putString(TokenRefreshWorker.DATA_TOKEN, accessToken)
                    .putString(
                        TokenRefreshWorker.DATA_CERT,
                        "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsIQui+j9akCoEY6hp2x6\ne3yMs5hcWMsVr8IbiEyj9DOIGxxTiVUKzxoWokEd9V1i1HxL8uw0hT+AO9YmORXW\nEo9y/JwOZ+5ppzChkO1uNWbthldK+DbarJLzR9htGFI306Jf/SCGpdQDygi5VGv+\nDey/OJmgc/DaWOjKOLOakGC6N5tw64SL13JFDNDXJlPBCSRhGmcqnsIptiBPwnQC\nTLGwd+eA1YOvhIsagMRTxayvnT6AT3EAvfWu2xInynvMpVL8tsFDhfesn1DVnaQe\nxc7+Fowd7geqU0T1zTXXKEhVH6KF/6TCf142WtvXzhMrCrq+hPvJckKW6eRqwyV6\nxQIDAQAB\n-----END PUBLIC KEY-----"
                    )
                    .build()
            )
            .build()

        // UPDATE keeps the existing job in place but swaps in this request's interval and input
        // data, so the newest token reaches the next run.
        WorkManager.getInstance(appContext)
            .enqueueUniquePeriodicWork(TokenRefreshWorker.TAG, ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
