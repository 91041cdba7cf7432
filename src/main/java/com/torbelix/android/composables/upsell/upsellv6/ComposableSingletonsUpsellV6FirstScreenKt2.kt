/*
 * Wraps the FirstScreen lambda1 in a Surface with no color argument, unlike the BuyV6 and Offer
 * wrappers, which pass the theme background.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsUpsellV6FirstScreenKt2 {
    val instance: @Composable () -> Unit = {
        Surface(
            content = ComposableSingletonsUpsellV6FirstScreenKt.lambda1,
        )
    }
}
