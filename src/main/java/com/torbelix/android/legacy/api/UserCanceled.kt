package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onPurchasesUpdated] when the
 * user cancelled.
 */
internal class UserCanceled: () -> Any {
    /**
     * Constant message; no purchase or result details are captured here.
     */
    override fun invoke(): Any = "the user canceled the purchase"
}
