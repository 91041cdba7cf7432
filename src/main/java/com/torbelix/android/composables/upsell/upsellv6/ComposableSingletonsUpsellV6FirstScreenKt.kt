/*
 * Groups the two UpsellV6FirstScreen composable lambdas; lambda2 shows lambda1 inside a Surface.
 */
package com.torbelix.android.composables.upsell.upsellv6

object ComposableSingletonsUpsellV6FirstScreenKt {
    internal val lambda1 = ComposableSingletonsUpsellV6FirstScreenKt1.instance
    internal val lambda2 = ComposableSingletonsUpsellV6FirstScreenKt2.instance
}
