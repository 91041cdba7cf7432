/*
 * Puts the holder's checkedSwitch lambda on a Surface in the theme background instead of Surface's
 * default colour.
 */
package com.torbelix.android.composables.commons

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

/** The giant switch lambda on a background-coloured surface. */
@Suppress("ClassName")
internal class ComposableSingletonsGiantSwitchKt2 {

    companion object {

        /**
         * checkedSwitch is fetched from the holder only when this lambda composes, so depending on
         * the holder creates no initialisation loop.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                Surface(
                    color = ASBTheme.colors.background,
                    content = ComposableSingletonsGiantSwitchKt.checkedSwitch,
                )
            }

    }
}
