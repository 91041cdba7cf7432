package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.addSkuFlows] when the SKUs
 * are queried again.
 */
internal class AddSkuFlowsOutdatedLog : () -> Any{
    /**
     * The message is produced only on invoke, not at construction.
     */
    override fun invoke(): Any = "requerying SKUs for they are outdated"
}
