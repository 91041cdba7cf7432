package com.torbelix.android.composables.commons

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the selector widget. */
object ComposableSingletonsSelectorWidgetKt {

    /**
     * Only runs inside animated-visibility content, as its receiver type requires.
     */
    internal val accentSpacer: @Composable AnimatedVisibilityScope.() -> Unit =
        ComposableSingletonsSelectorWidgetKt1.INSTANCE
}
