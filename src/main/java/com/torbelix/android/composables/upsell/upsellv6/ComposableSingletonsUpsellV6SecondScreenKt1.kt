/*
 * Renders UpsellV6SecondScreen with no arguments, so any parameters take their defaults.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.runtime.Composable

internal object ComposableSingletonsUpsellV6SecondScreenKt1 {
    val instance: @Composable () -> Unit = {
        UpsellV6SecondScreen()
    }
}
