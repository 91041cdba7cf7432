package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the giant switch. */
object ComposableSingletonsGiantSwitchKt {

    internal val checkedSwitch: @Composable () -> Unit =
        ComposableSingletonsGiantSwitchKt1.INSTANCE

    /**
     * checkedSwitchOnSurface shows checkedSwitch on a themed surface; both depend on checkedSwitch.
     */
    internal val checkedSwitchOnSurface: @Composable () -> Unit =
        ComposableSingletonsGiantSwitchKt2.INSTANCE
}
