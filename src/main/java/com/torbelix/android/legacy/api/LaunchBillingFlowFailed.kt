package com.torbelix.android.legacy.api

import com.android.billingclient.api.BillingResult

/**
 * Log message lambda for [LegacyBillingApiImpl.launchBillingFlow] for flow failure
 */
internal class LaunchBillingFlowFailed(
    private val result: BillingResult
): () -> Any {
    /**
     * Only debugMessage is logged; the response code is not included.
     */
    override fun invoke(): Any = "Billing failed: ${result.debugMessage}"
}
