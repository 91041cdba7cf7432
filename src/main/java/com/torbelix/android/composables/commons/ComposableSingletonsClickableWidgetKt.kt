package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the clickable widget. */
object ComposableSingletonsClickableWidgetKt {

    internal val webShieldWidget: @Composable () -> Unit =
        ComposableSingletonsClickableWidgetKt1.INSTANCE

    /**
     * webShieldWidgetOnSurface shows webShieldWidget on a surface; edit that to change both.
     */
    internal val webShieldWidgetOnSurface: @Composable () -> Unit =
        ComposableSingletonsClickableWidgetKt2.INSTANCE
}
