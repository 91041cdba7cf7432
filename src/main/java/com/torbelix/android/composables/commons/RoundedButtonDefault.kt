/*
 * Draws a Material button with the given shape and text, coloured from ASBTheme. Colours are read
 * on each composition, so the button follows the current theme. The caller's padding is applied to
 * the text inside the button rather than to the button itself.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType

@Composable
fun RoundedButtonDefault(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    verticalPadding: Dp = 0.dp,
    shape: RoundedCornerShape,
    textStyle: TextStyle = onboardingType.button,
    onClick: () -> Unit
) {
    // Enabled and disabled states each get their own background and content colour, and Button
    // picks the pair from the enabled flag.
    val buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = ASBTheme.colors.brand,
        contentColor = ASBTheme.colors.onBrand,
        disabledBackgroundColor = ASBTheme.colors.onBackgroundDisabled,
        disabledContentColor = ASBTheme.colors.onSurfaceSecondary
    )

    Button(
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        onClick = onClick
    ) {
        // Padding on the Text adds to Button's own content padding rather than replacing it, so
        // 0.dp leaves the default height.
        Text(
            modifier = Modifier.padding(
                vertical = verticalPadding
            ),
            text = text,
            style = textStyle
        )
    }
}
