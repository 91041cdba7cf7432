package com.torbelix.android.legacy.api

import android.os.SystemClock
import com.torbelix.android.utils.Logger

/**
 * `requery` lambda for [LegacyBillingApiImpl.addSkuFlows].  Re-queries SKUs
 * at regular intervals.
 *
 * @property owner API
 */
internal class AddSkuFlowsRequery(
    private val owner: LegacyBillingApiImpl
) {
    /**
     * Does nothing while disconnected; a later connected call repeats the time check.
     */
    suspend operator fun invoke(isConnected: Boolean) {
        if (isConnected) {
            // elapsedRealtime is monotonic and counts sleep, so wall-clock changes don't shift the
            // interval.
            val now = SystemClock.elapsedRealtime()
            // requery at most every 4 hours
            if (now - owner.lastSkuQueryTime > 14400000L) {
                // The timestamp is set before querying, so even a failing query waits another four
                // hours.
                owner.lastSkuQueryTime = SystemClock.elapsedRealtime()
                Logger.BILLING.v(AddSkuFlowsOutdatedLog())
                owner.querySkuDetailsAsync()
            }
        }
    }
}
