/*
 * Turns a finished purchase into one analytics event. It logs the offer and feature, and records
 * nothing when no feature was granted. Otherwise it picks the trial or subscription completion
 * event and sends the price and currency under both plain keys and af_ keys.
 */
package com.torbelix.android.client.listeners

import com.avast.android.secure.browser.billing.license.ProFeature
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.torbelix.android.analytics.IT
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.client.model.PlanType
import com.torbelix.android.utils.Logger
import org.apache.commons.lang3.StringUtils

object PurchaseHandler: PurchaseCallback {
    override fun handlePurchase(tier: ProOffer, proFeature: ProFeature?) {
        Logger.BILLING.i { "purchase registration finished $tier -> $proFeature" }
        if (proFeature == null) return
        // an unknown sku counts as a trial purchase
        val trial = try { proFeature.hasTrial || PlanType.Helper.hasTrial(tier.sku) } catch (e: IllegalArgumentException) { true }
        // Micros are divided by one million, so 4990000 becomes the string "4.99", and that same
        // string fills both price and af_revenue.
        val amount:String = (tier.storePriceMicros / 1000000f).toString()
        retrieveAnalyticsManager().record(
            when (trial) { true -> IT.UPSELL_TRIAL_COMPLETED; else -> IT.UPSELL_SUBSCRIPTION_COMPLETED }, params = mapOf(
                "currency" to tier.storeCurrencyCode,
                "price" to amount,
                "af_currency" to tier.storeCurrencyCode,
                "af_revenue" to amount,
                "tier_sku" to StringUtils.defaultString(tier.sku, "N/A")
            ))
    }
}
