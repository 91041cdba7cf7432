/*
 * Groups the two UpsellV6Offer composable lambdas; lambda2 places lambda1 inside a Surface.
 */
package com.torbelix.android.composables.upsell.upsellv6

object ComposableSingletonsUpsellV6OfferKt {
    internal val lambda1 = ComposableSingletonsUpsellV6OfferKt1.instance
    internal val lambda2 = ComposableSingletonsUpsellV6OfferKt2.instance
}
