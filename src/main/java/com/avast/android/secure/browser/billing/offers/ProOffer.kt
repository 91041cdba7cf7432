/*
 * Holds one Pro offer's store listing details as an immutable value that, via @Parcelize, can be
 * passed between Android components.
 */
package com.avast.android.secure.browser.billing.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each price appears both as a display string and as a Long amount.
 */
@Parcelize
data class ProOffer(
    val id: String,
    val sku: String,
    val storePrice: String,
    val storeTitle: String,
    val storeDescription: String,
    val storePriceMicros: Long,
    val storeCurrencyCode: String,
    val freeTrialPeriod: String,
    val introductoryPrice: String,
    val introductoryPriceAmountMicros: Long,
    val introductoryPricePeriod: String,
    val introductoryPriceCycles: Int,
    val originalPrice: String,
    val originalPriceAmountMicros: Long
) : Parcelable
