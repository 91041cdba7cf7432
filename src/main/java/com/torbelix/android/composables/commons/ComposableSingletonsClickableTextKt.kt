package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the clickable text. */
object ComposableSingletonsClickableTextKt {

    internal val loginLinkText: @Composable () -> Unit =
        ComposableSingletonsClickableTextKt1.INSTANCE

    /**
     * loginLinkTextOnSurface wraps loginLinkText in a surface; both share one definition.
     */
    internal val loginLinkTextOnSurface: @Composable () -> Unit =
        ComposableSingletonsClickableTextKt2.INSTANCE
}
