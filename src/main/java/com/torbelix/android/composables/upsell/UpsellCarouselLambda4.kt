/*
 * Maps a pager page to a V4 upsell screen: pages inside the V4 resource list show the first screen
 * with that entry.
 */
package com.torbelix.android.composables.upsell

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

import com.torbelix.android.composables.upsell.upsellv4.UpsellV4FirstScreen
import com.torbelix.android.composables.upsell.upsellv4.UpsellV4SecondScreen

@Suppress("ktlint:standard:function-naming")
internal val UpsellCarouselLambda4: @Composable (PagerScope.(Int) -> Unit) = { page ->
    val resources = UpsellVariantResources.V4.resources
    when {
        // Any page past the last entry shows the second screen; with three resources, pages 0–2
        // get the first screen and page 3 the second.
        page > resources.lastIndex -> UpsellV4SecondScreen()
        else -> UpsellV4FirstScreen(resources[page])
    }
}
