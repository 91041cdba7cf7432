/*
 * Maps a pager page to a V6 upsell screen, switching at a fixed index rather than at the resource
 * list's size.
 */
package com.torbelix.android.composables.upsell

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

import com.torbelix.android.composables.upsell.upsellv6.UpsellV6FirstScreen
import com.torbelix.android.composables.upsell.upsellv6.UpsellV6SecondScreen

@Suppress("ktlint:standard:function-naming")
internal val UpsellCarouselLambda5: @Composable (PagerScope.(Int) -> Unit) = { page ->
    when {
        // Pages 0 and 1 show the first screen with their V6 entry, so that list needs at least two
        // entries; page 2 or above shows the second screen.
        page < 2 -> UpsellV6FirstScreen(
            UpsellVariantResources.V6.resources[page],
        )
        else -> UpsellV6SecondScreen()
    }
}
