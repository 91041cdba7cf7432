package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the circular progress bar. */
object ComposableSingletonsCircularProgressBarKt {

    internal val progressBar: @Composable () -> Unit =
        ComposableSingletonsCircularProgressBarKt1.INSTANCE

    /**
     * progressBarOnSurface draws progressBar in a surface; changing progressBar changes both.
     */
    internal val progressBarOnSurface: @Composable () -> Unit =
        ComposableSingletonsCircularProgressBarKt2.INSTANCE
}
