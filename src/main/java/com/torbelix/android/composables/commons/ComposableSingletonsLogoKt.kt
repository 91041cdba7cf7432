package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the logo. */
object ComposableSingletonsLogoKt {

    /**
     * Single shared instance of the medium logo lambda for all callers.
     */
    internal val mediumLogo: @Composable () -> Unit =
        ComposableSingletonsLogoKt1.INSTANCE
}
