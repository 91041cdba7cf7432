/*
 * Trial-only upsell variant: standardPricing is false, so isTrialOnly is true, and the yearly text
 * is a single trial-billing line.
 */
package com.torbelix.android.components.upsell

import android.content.Context
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.torbelix.android.ui.R
import java.text.NumberFormat

open class UpsellUIV4 : UpsellUI(
    standardPricing = false
) {
    /**
     * Ignores format and strikePrice; the shown price is the introductory one when its micro
     * amount is nonzero, followed by the free-trial text.
     */
    override fun applyYearlyPrice(context: Context, yearlyTier: ProOffer, format: NumberFormat, strikePrice: Float): List<String> =
        mutableListOf(
            context.getString(R.string.pro_trial_billing,
                if (yearlyTier.introductoryPriceAmountMicros == 0L)
                    yearlyTier.storePrice
                else
                    yearlyTier.introductoryPrice
            ) + context.getString(R.string.pro_trial_free)
        )
}
