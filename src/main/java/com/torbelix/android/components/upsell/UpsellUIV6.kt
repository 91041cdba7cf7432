/*
 * Upsell variant 6 with standard pricing and no overrides.
 */
package com.torbelix.android.components.upsell

open class UpsellUIV6 : UpsellUI(
    standardPricing = true
)
