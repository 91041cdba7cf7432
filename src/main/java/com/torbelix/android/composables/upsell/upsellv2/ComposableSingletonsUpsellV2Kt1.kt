package com.torbelix.android.composables.upsell.upsellv2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows [UpsellV2] with the default [Modifier]. */
internal object ComposableSingletonsUpsellV2Kt1 {

    /**
     * The bare Modifier companion adds no size, padding or other decoration.
     */
    val instance: @Composable () -> Unit = {
        UpsellV2(Modifier)
    }
}
