package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the pro label. */
object ComposableSingletonsProLabelKt {

    internal val proLabel: @Composable () -> Unit =
        ComposableSingletonsProLabelKt1.INSTANCE

    /**
     * proLabelOnSurface wraps proLabel in an unstyled Surface; both show the same label.
     */
    internal val proLabelOnSurface: @Composable () -> Unit =
        ComposableSingletonsProLabelKt2.INSTANCE
}
