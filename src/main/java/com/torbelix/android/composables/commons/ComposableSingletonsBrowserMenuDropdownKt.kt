package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the browser menu dropdown. */
object ComposableSingletonsBrowserMenuDropdownKt {

    /**
     * Shared instance, so every caller gets the same lambda object.
     */
    internal val spcButton: @Composable () -> Unit =
        ComposableSingletonsBrowserMenuDropdownKt1.INSTANCE
}
