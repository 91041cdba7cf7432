/*
 * Wraps UpsellV3 in a default Material Surface, passing an empty Modifier, as a reusable
 * composable lambda.
 */
package com.torbelix.android.composables.upsell.upsellv3

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [UpsellV3] inside a default [Surface].
 */
internal val upsellV3SurfaceContent: @Composable () -> Unit = {
    Surface {
        UpsellV3(Modifier)
    }
}
