/*
 * Provides the do-nothing BillingPeriod callback passed fourth to BuyV6; any selection is ignored.
 */
package com.torbelix.android.composables.upsell.upsellv6

import com.torbelix.android.components.upsell.BillingPeriod

internal object ComposableSingletonsBuyV6KtLambda1_3{
    val instance: (BillingPeriod) -> Unit = {}
}
