/*
 * Exposes the empty private tab's icon lambda and its footer bullet, which needs an
 * AnimatedVisibilityScope receiver such as AnimatedVisibility content supplies.
 */
package com.torbelix.android.composables.commons

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the empty private tab. */
object ComposableSingletonsEmptyPrivateTabKt {

    internal val privateModeIcon: @Composable () -> Unit =
        ComposableSingletonsEmptyPrivateTabKt1.INSTANCE

    internal val footerBullet: @Composable AnimatedVisibilityScope.() -> Unit =
        ComposableSingletonsEmptyPrivateTabKt2.INSTANCE
}
