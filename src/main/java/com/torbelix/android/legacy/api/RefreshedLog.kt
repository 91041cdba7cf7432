/*
 * Reads the client's readiness when invoked, not when constructed, then appends the given list,
 * which prints as null when absent.
 */
package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.refresh]
 */
internal class RefreshedLog(private val impl: LegacyBillingApiImpl, private val list: List<*>?) : () -> Any {
    override fun invoke(): Any {
        return "refreshed billing api (client ${impl.billingClient.isReady}) for $list"
    }
}
