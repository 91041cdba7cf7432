/*
 * Implements AvScanWorkManager with no behaviour: enqueueWork returns the interface default null,
 * and init ignores its paths.
 */
package com.torbelix.android.jobs

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo

class AvScanWorkManagerEmpty: AvScanWorkManager {

    override fun enqueueWork(context: Context): LiveData<WorkInfo>? {
        return super.enqueueWork(context)
    }

    override fun init(paths: List<String>) {

    }
}
