/*
 * Upsell variant 2 with standard pricing and no overrides.
 */
package com.torbelix.android.components.upsell

open class UpsellUIV2 : UpsellUI(
    standardPricing = true
)
