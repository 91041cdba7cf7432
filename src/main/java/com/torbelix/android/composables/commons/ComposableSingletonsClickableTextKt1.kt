/*
 * Shares one lambda that renders ClickableText for the login link string with bare modifiers and
 * the default text style.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.torbelix.android.ui.R

/** Clickable login link text with a click handler that does nothing. */
@Suppress("ClassName")
internal class ComposableSingletonsClickableTextKt1 {

    companion object {

        /**
         * TextStyle.Default and plain Modifier values are passed explicitly, so ClickableText's
         * own defaults for these parameters are never used.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                ClickableText(
                    textId = R.string.pro_link_login,
                    modifier = Modifier,
                    textType = TextStyle.Default,
                    textModifier = Modifier,
                    onClick = {},
                )
            }

    }
}
