/*
 * Renders one pager page as a V1 upsell screen from the V1 resource list, so page must be a valid
 * index into that list.
 */
package com.torbelix.android.composables.upsell

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

import com.torbelix.android.composables.upsell.upsellv1.UpsellV1

@Suppress("ktlint:standard:function-naming")
internal val UpsellCarouselLambda2: @Composable (PagerScope.(Int) -> Unit) = { page ->
    UpsellV1(UpsellVariantResources.V1.resources[page])
}
