/*
 * Groups the two UpsellV6SecondScreen composable lambdas; lambda2 shows lambda1 inside a Surface.
 */
package com.torbelix.android.composables.upsell.upsellv6

object ComposableSingletonsUpsellV6SecondScreenKt {
    internal val lambda1 = ComposableSingletonsUpsellV6SecondScreenKt1.instance
    internal val lambda2 = ComposableSingletonsUpsellV6SecondScreenKt2.instance
}
