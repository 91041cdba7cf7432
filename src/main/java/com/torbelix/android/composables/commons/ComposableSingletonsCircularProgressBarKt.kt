package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the circular progress bar. */
object ComposableSingletonsCircularProgressBarKt {

    internal val `lambda-1`: @Composable () -> Unit =
        ComposableSingletonsCircularProgressBarKt1.INSTANCE

    /**
     * lambda-2 draws lambda-1 inside a surface, so changing lambda-1 changes both.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        ComposableSingletonsCircularProgressBarKt2.INSTANCE
}
