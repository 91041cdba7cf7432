package com.torbelix.android.legacy.api

import com.android.billingclient.api.Purchase

/**
 * Log message lambda for [LegacyBillingApiImpl.processPurchaseList].
 *
 * @param purchases the list of purchases
 * @param knownSkus the list of known SKUs
 */
internal class ProcessPurchaseListLog(
    private val purchases: List<Purchase>,
    private val knownSkus: List<String>
) : () -> Any {
    /**
     * Both lists print via toString on separate lines, so long lists give long messages.
     */
    override fun invoke(): Any  = "processing purchase list \n$purchases\n$knownSkus"
}
