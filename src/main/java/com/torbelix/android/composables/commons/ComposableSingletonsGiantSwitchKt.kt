package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the giant switch. */
object ComposableSingletonsGiantSwitchKt {

    internal val `lambda-1`: @Composable () -> Unit =
        ComposableSingletonsGiantSwitchKt1.INSTANCE

    /**
     * lambda-2 shows lambda-1 on a themed surface; both depend on lambda-1.
     */
    internal val `lambda-2`: @Composable () -> Unit =
        ComposableSingletonsGiantSwitchKt2.INSTANCE
}
