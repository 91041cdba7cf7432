/*
 * Renders every pager page as a V4 first screen from the V4 resource list, with no second screen,
 * so page must index into that list.
 */
package com.torbelix.android.composables.upsell

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

import com.torbelix.android.composables.upsell.upsellv4.UpsellV4FirstScreen

@Suppress("ktlint:standard:function-naming")
internal val UpsellCarouselLambda6: @Composable (PagerScope.(Int) -> Unit) = { page ->
    UpsellV4FirstScreen(
        UpsellVariantResources.V4.resources[page],
    )
}
