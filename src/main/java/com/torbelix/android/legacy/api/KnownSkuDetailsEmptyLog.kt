package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.querySkuDetailsAsync] when
 * the known SKU details are empty.
 */
internal class KnownSkuDetailsEmptyLog : () -> Any{
    /**
     * Fixed text; neither the SKUs nor the result are included.
     */
    override fun invoke(): Any = "known sku details are empty!!!"
}
