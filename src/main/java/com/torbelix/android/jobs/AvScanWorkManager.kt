package com.torbelix.android.jobs

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

interface AvScanWorkManager {

    /**
     * The default returns null, so no work is reported as enqueued.
     */
    fun enqueueWork(context: Context): LiveData<WorkInfo>? = null

    fun init(paths: List<String>)


    companion object {
        /**
         * Define the minimum time the we will display the "scanning" label...
         */
        const val MIN_TIME_DISPLAY_LABEL = 1500
    }
}
