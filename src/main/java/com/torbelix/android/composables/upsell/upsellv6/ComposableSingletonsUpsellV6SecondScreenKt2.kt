/*
 * Wraps the SecondScreen lambda1 in a Surface with no color argument, so Surface's own default
 * color applies, as in the FirstScreen wrapper.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsUpsellV6SecondScreenKt2 {
    val instance: @Composable () -> Unit = {
        Surface(
            content = ComposableSingletonsUpsellV6SecondScreenKt.lambda1,
        )
    }
}
