/*
 * Wraps SplashIcon with a plain modifier, initialValue set to true and an empty
 * updateAnimationFinished callback, so nothing reacts when its animation finishes.
 */
package com.torbelix.android.composables.splash.ComposableSingletons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.composables.splash.SplashIcon

object SplashIconKt {
    @JvmStatic
    val staticIcon =
        @Composable {
            SplashIcon(
                modifier = Modifier,
                initialValue = true,
                updateAnimationFinished = {}
            )
        }
}
