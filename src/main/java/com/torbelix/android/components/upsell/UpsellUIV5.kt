/*
 * Upsell variant 5 with standard pricing and no overrides.
 */
package com.torbelix.android.components.upsell

open class UpsellUIV5 : UpsellUI(
    standardPricing = true
)
