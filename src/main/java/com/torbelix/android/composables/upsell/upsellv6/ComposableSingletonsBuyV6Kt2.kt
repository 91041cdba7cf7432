/*
 * Wraps the BuyV6 lambda1 content in a Surface filled with the theme's background color.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

internal object ComposableSingletonsBuyV6Kt2 {
    /**
     * lambda1 is read only when this lambda runs, so object initialization has no cycle.
     */
    val instance: @Composable () -> Unit = {
        Surface(
            color = ASBTheme.colors.background,
            content = ComposableSingletonsBuyV6Kt.lambda1,
        )
    }
}
