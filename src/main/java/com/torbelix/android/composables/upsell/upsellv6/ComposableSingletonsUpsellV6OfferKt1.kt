/*
 * Renders UpsellV6Offer with only a bare Modifier, so any other parameters take their defaults.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsUpsellV6OfferKt1 {
    val instance: @Composable () -> Unit = {
        UpsellV6Offer(Modifier)
    }
}
