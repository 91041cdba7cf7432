/*
 * Shares one lambda that draws CircularProgressBar with the theme accent as progressColor and
 * onBackgroundLight as trackColor.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

/** Circular progress bar in the accent and light on-background colours. */
@Suppress("ClassName")
internal class ComposableSingletonsCircularProgressBarKt1 {

    companion object {

        /**
         * Both colours are read inside the lambda body, so each composition reads them afresh
         * instead of once at class load.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                CircularProgressBar(
                    progressColor = ASBTheme.colors.accent,
                    trackColor = ASBTheme.colors.onBackgroundLight,
                )
            }

    }
}
