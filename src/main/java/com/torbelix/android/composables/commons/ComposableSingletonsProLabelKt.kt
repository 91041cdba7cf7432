package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the pro label. */
object ComposableSingletonsProLabelKt {

    internal val `lambda-1`: @Composable () -> Unit =
        ComposableSingletonsProLabelKt1.INSTANCE

    /**
     * lambda-2 wraps lambda-1 in an unstyled Surface; both show the same label.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        ComposableSingletonsProLabelKt2.INSTANCE
}
