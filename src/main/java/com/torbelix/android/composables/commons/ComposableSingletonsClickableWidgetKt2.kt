package com.torbelix.android.composables.commons

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.theme.ASBTheme

/** The clickable widget lambda on a background-coloured surface. */
@Suppress("ClassName")
internal class ComposableSingletonsClickableWidgetKt2 {

    companion object {

        /**
         * Same wrapper pattern as the other surfaces here: ASBTheme background instead of the
         * Surface default, with content from webShieldWidget.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                Surface(
                    color = ASBTheme.colors.background,
                    content = ComposableSingletonsClickableWidgetKt.webShieldWidget,
                )
            }

    }
}
