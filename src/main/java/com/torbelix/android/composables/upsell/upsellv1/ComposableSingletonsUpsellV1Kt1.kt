/*
 * Holds one reusable lambda that draws UpsellV1 from the V1 variant's first resource.
 */
package com.torbelix.android.composables.upsell.upsellv1

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.upsell.UpsellResources
import com.torbelix.android.composables.upsell.UpsellVariantResources

/** Shows [UpsellV1] with the first V1 resources. */
internal object ComposableSingletonsUpsellV1Kt1 {

    /**
     * The V1 resource list must be non-empty and its first entry must be UpsellResources, or
     * composing this lambda throws.
     */
    val instance: @Composable () -> Unit = {
        UpsellV1(UpsellVariantResources.V1.resources[0] as UpsellResources)
    }
}
