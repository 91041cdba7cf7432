package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onPurchasesUpdated] when the
 * list is null.
 */
internal class NullPurchaseList: () -> Any {
    /**
     * Fixed text; the lambda captures nothing and has no side effects.
     */
    override fun invoke(): Any = "NULL purchase list returned from OK response!"
}
