package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.processPurchaseList] when the
 * purchase list is empty.
 */
internal class EmptyPurchaseListLog: () -> Any{
    /**
     * Fixed text; an empty list needs no further details logged.
     */
    override fun invoke(): Any = "Empty purchase list."
}
