/*
 * Wraps the Offer lambda1 content in a Surface colored with the theme's background.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

internal object ComposableSingletonsUpsellV6OfferKt2 {
    /**
     * lambda1 is looked up when this lambda runs, keeping initialization of the two objects free
     * of cycles.
     */
    val instance: @Composable () -> Unit = {
        Surface(
            color = ASBTheme.colors.background,
            content = ComposableSingletonsUpsellV6OfferKt.lambda1,
        )
    }
}
