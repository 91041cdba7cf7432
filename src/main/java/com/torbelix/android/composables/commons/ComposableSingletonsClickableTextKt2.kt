/*
 * Wraps the holder's loginLinkText lambda in a Surface painted with the theme background.
 */
package com.torbelix.android.composables.commons

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

/** The clickable text lambda on a background-coloured surface. */
@Suppress("ClassName")
internal class ComposableSingletonsClickableTextKt2 {

    companion object {

        /**
         * The holder field is read only when this lambda runs at composition, after the holder has
         * initialised, so the two classes form no initialisation loop.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                Surface(
                    color = ASBTheme.colors.background,
                    content = ComposableSingletonsClickableTextKt.loginLinkText,
                )
            }

    }
}
