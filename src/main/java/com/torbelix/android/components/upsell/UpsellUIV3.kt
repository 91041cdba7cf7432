/*
 * Upsell variant 3 with standard pricing and no overrides.
 */
package com.torbelix.android.components.upsell

open class UpsellUIV3 : UpsellUI(
    standardPricing = true
)
