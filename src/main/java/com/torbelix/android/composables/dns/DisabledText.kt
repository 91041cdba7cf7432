/*
 * Shows a label in the theme's disabled on-background color, applying textStyle only when enabled
 * is true.
 */
package com.torbelix.android.composables.dns

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.torbelix.android.ui.theme.ASBTheme

@Composable
private fun DisabledText(enabled: Boolean, text: String, textStyle: TextStyle) =
    if (!enabled)
        /**
         * When disabled, style is omitted, so Text uses its default style; the color is the same
         * as in the enabled branch.
         */
        Text(
            text = text, color = ASBTheme.colors.onBackgroundDisabled
        )
    else
        Text(
            text = text,
            color = ASBTheme.colors.onBackgroundDisabled,
            style = textStyle
        )
