/*
 * Provides the do-nothing no-argument callback passed as BuyV6's third argument.
 */
package com.torbelix.android.composables.upsell.upsellv6

internal object ComposableSingletonsBuyV6KtLambda1_2{
    val instance: () -> Unit = {}
}
