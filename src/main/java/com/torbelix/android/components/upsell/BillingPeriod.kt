package com.torbelix.android.components.upsell

/** The billing period of a subscription tier, read from its SKU (e.g. "dwvpn.buynow.monthly"). */
enum class BillingPeriod(private val skuSuffix: String) {
    MONTH("monthly"),
    YEAR("yearly");

    fun matches(sku: String?): Boolean = sku?.endsWith(skuSuffix, ignoreCase = true) == true
}
