/*
 * Provides the do-nothing String callback passed as BuyV6's second argument.
 */
package com.torbelix.android.composables.upsell.upsellv6

internal object ComposableSingletonsBuyV6KtLambda1_1{
    val instance: (String) -> Unit = {}
}
