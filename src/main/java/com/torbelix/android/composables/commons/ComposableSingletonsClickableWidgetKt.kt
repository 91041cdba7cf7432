package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the clickable widget. */
object ComposableSingletonsClickableWidgetKt {

    internal val `lambda-1`: @Composable () -> Unit =
        ComposableSingletonsClickableWidgetKt1.INSTANCE

    /**
     * lambda-2 shows lambda-1 on a surface; edit lambda-1 to change both.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        ComposableSingletonsClickableWidgetKt2.INSTANCE
}
