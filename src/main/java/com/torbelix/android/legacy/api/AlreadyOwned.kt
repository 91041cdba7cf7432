package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onPurchasesUpdated] when the
 * user already owns the item.
 */
internal class AlreadyOwned: () -> Any {
    /**
     * Constant message; the owned SKU is not part of the text.
     */
    override fun invoke(): Any = "the user already owns this item"
}
