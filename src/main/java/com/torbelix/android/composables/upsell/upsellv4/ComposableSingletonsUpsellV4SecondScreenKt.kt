/*
 * Preview lambdas for the V4 second screen that draw the V6 second screen, alone or inside a
 * Surface.
 */
package com.torbelix.android.composables.upsell.upsellv4

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.composables.upsell.upsellv6.UpsellV6SecondScreen

internal object ComposableSingletonsUpsellV4SecondScreenKt {

    /**
     * Called with no arguments.
     */
    val `lambda-1`: @Composable () -> Unit = {
        UpsellV6SecondScreen()
    }

    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }
}
