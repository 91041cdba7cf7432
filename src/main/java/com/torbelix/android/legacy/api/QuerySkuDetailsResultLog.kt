package com.torbelix.android.legacy.api

import com.android.billingclient.api.SkuDetailsResult

/**
 * Log message lambda for [LegacyBillingApiImpl.querySkuDetailsAsync] with
 * the retrieved SKU details.
 */
internal class QuerySkuDetailsResultLog(
    private val owner: LegacyBillingApiImpl,
    private val result: SkuDetailsResult
) : () -> Any{
    /**
     * Reads owner.knownSkus at invoke time, so it shows the list when logged, not when built.
     */
    override fun invoke(): Any =
        "retrieved sku details list for ${owner.knownSkus}: \n${result.skuDetailsList}"
}
