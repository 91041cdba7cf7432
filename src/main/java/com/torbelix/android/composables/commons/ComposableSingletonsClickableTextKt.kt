package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the clickable text. */
object ComposableSingletonsClickableTextKt {

    internal val `lambda-1`: @Composable () -> Unit =
        ComposableSingletonsClickableTextKt1.INSTANCE

    /**
     * lambda-2 wraps lambda-1 in a surface; both share one clickable-text definition.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        ComposableSingletonsClickableTextKt2.INSTANCE
}
