/*
 * Renders UpsellV6FirstScreen with the first V6 resource entry.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.upsell.UpsellVariantResources

internal object ComposableSingletonsUpsellV6FirstScreenKt1 {
    /**
     * Index 0 must exist, so V6.resources needs at least one entry.
     */
    val instance: @Composable () -> Unit = {
        UpsellV6FirstScreen(UpsellVariantResources.V6.resources[0])
    }
}
