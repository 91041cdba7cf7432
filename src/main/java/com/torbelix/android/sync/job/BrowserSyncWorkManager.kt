package com.torbelix.android.sync.job

import android.content.Context

/**
 * Interface for work that works with the Browser sync process.
 *
 */
interface BrowserSyncWorkManager {
    /**
     * Enqueues the work.
     *
     * @param context The context used to enqueue the work.
     */
    fun enqueueWork(context: Context)
}
