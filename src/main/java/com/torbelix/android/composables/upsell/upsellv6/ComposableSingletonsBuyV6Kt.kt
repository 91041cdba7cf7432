/*
 * Gathers the two BuyV6 composable lambdas in one place; lambda2 renders lambda1 inside a themed
 * Surface.
 */
package com.torbelix.android.composables.upsell.upsellv6

object ComposableSingletonsBuyV6Kt {
    internal val lambda1 = ComposableSingletonsBuyV6Kt1.instance
    internal val lambda2 = ComposableSingletonsBuyV6Kt2.instance
}
