/*
 * Holds preview lambdas that draw UpsellOffer with a plain Modifier inside a Surface coloured from
 * the theme.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.ui.theme.ASBTheme

// Preview content for UpsellOffer on the theme background
internal object ComposableSingletonsUpsellOfferKt {
    val `lambda-1`: @Composable () -> Unit = {
        UpsellOffer(Modifier)
    }

    /**
     * Uses ASBTheme's background colour instead of Surface's default, so the preview shows the
     * offer on the theme's background.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Surface(color = ASBTheme.colors.background, content = `lambda-1`)
    }

}
