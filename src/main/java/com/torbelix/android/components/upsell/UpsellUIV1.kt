/*
 * Default upsell variant, chosen by forVariant for unmatched numbers; uses standard pricing.
 */
package com.torbelix.android.components.upsell

open class UpsellUIV1 : UpsellUI(
    standardPricing = true
)
