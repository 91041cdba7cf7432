package com.torbelix.android.composables.upsell.upsellv4

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.composables.upsell.UpsellVariantResources

internal object ComposableSingletonsUpsellV4FirstScreenKt {

    // Preview content: the first screen with the first V4 resource set
    val `lambda-1`: @Composable () -> Unit = {
        UpsellV4FirstScreen(
            UpsellVariantResources.V4.resources[0]
        )
    }

    /**
     * Surface gives a themed background; `lambda-1` reads resources[0], so V4 needs at least one
     * entry.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }
}
