/*
 * Builds price and badge strings for the pro upsell screen from ProOffer tiers. forVariant picks a
 * subclass by variant number, and the subclasses differ in standardPricing, with UpsellUIV4 also
 * replacing the yearly text. The value from getStrikedPrice is passed as strikePrice to
 * applyBadgeText and applyYearlyPrice, and getNumberFormat supplies the format that
 * applyYearlyPrice uses for it.
 */
package com.torbelix.android.components.upsell

import android.content.Context
import com.avast.android.secure.browser.billing.offers.ProOffer
import com.torbelix.android.ui.R
import com.torbelix.android.utils.TentaUtils
import java.text.NumberFormat
import java.util.Currency

abstract class UpsellUI(val standardPricing: Boolean) {
    val upgradeAvailable = true

    companion object {
        /**
         * Numbers 1 and 7, and any unknown value, fall through to UpsellUIV1.
         */
        fun forVariant(@UpsellVariant.UpsellVersion variant: Int): UpsellUI = when (variant) {
            UpsellVariant.V2 -> UpsellUIV2()
            UpsellVariant.V3 -> UpsellUIV3()
            UpsellVariant.V4 -> UpsellUIV4()
            UpsellVariant.V5 -> UpsellUIV5()
            UpsellVariant.V6 -> UpsellUIV6()
            else -> UpsellUIV1()
        }
    }

    open fun applyBadgeText(context: Context, yearlyTier: ProOffer, strikePrice: Float): String {
        // Yearly price as a percentage of the strike price: a yearly price of 30 against a strike
        // of 60 gives 50, so the badge shows a discount of 50.
        val discountPercentage = ((yearlyTier.storePriceMicros / 1000000).toFloat() * 100 / strikePrice).toInt()
        val discount = 100 - discountPercentage
        return context.getString(R.string.pro_best_deal, discount.toString())
    }

    /**
     * Uses the introductory price when its micro amount is nonzero, else the store price.
     */
    open fun applyMonthlyPrice(context: Context, monthlyTier: ProOffer): String {
        return context.getString(R.string.pro_price_month,
            if (monthlyTier.introductoryPriceAmountMicros == 0L)
                monthlyTier.storePrice
            else
                monthlyTier.introductoryPrice
        )
    }

    open fun applyYearlyPrice(context: Context, yearlyTier: ProOffer, format: NumberFormat, strikePrice: Float): List<String> =
        getDefaultYearlyPriceText(
            context = context,
            yearlyTier = yearlyTier,
            format = format,
            strokePrice = strikePrice
        )

    /**
     * Returns two entries, the formatted strike price and then the yearly price, each with a
     * trailing space.
     */
    open fun getDefaultYearlyPriceText(
        context: Context,
        yearlyTier: ProOffer,
        format: NumberFormat,
        strokePrice: Float,
    ): List<String> =
        mutableListOf(
            format.format(strokePrice.toDouble()) + " ",
            (if (yearlyTier.introductoryPriceAmountMicros == 0L)
                yearlyTier.storePrice
            else
                yearlyTier.introductoryPrice) + " ",
        )

    /**
     * Currency.getInstance throws IllegalArgumentException for an unknown currency code.
     */
    open fun getNumberFormat(context: Context, currencyCode: String): NumberFormat = NumberFormat.getCurrencyInstance(TentaUtils.getApplicationLocale(context)).apply {
        maximumFractionDigits = 2
        currency = Currency.getInstance(currencyCode)
    }

    /** Price of twelve months at the monthly store price */
    open fun getStrikedPrice(monthlyTier: ProOffer?) =
        12f * (monthlyTier?.storePriceMicros!! / 1000000)

    /**
     * upgradeAvailable is always true, so this equals !standardPricing; among forVariant's results
     * only UpsellUIV4 gives true.
     */
    val isTrialOnly: Boolean get() = upgradeAvailable && !standardPricing
}
