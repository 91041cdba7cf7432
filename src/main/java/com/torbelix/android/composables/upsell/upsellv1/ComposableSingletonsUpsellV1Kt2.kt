/*
 * Wraps the shared V1 upsell lambda in a Material Surface with default settings, kept as one
 * reusable composable.
 */
package com.torbelix.android.composables.upsell.upsellv1

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/** Shows [ComposableSingletonsUpsellV1Kt1.instance] on a default [Surface]. */
internal object ComposableSingletonsUpsellV1Kt2 {

    val instance: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsUpsellV1Kt1.instance)
    }
}
