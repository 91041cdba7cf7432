/*
 * Passes the given composable content straight to NetworkBottomSheet, giving a reusable lambda
 * that shows any content inside that sheet.
 */
package com.torbelix.android.composables.upsell

import androidx.compose.runtime.Composable

import com.torbelix.android.composables.commons.bottomsheets.NetworkBottomSheet

@Suppress("ktlint:standard:function-naming")
internal val UpsellCarouselLambda1: @Composable ((@Composable () -> Unit) -> Unit) = { content ->
    NetworkBottomSheet(content = content)
}
