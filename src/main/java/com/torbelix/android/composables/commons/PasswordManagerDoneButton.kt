/*
 * Draws a button filled with the theme's brand color whose label uses the password-management
 * button style and the on-brand color by default, and passes clicks to the caller's handler.
 */
package com.torbelix.android.composables.commons

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.managePasswordType

@Composable
fun PasswordManagerDoneButton(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = managePasswordType.button,
    color: Color = ASBTheme.colors.onBrand,
    onClick: (() -> Unit),
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ASBTheme.colors.brand,
        ),
    ) {
        // Giving the color directly means the label ignores the content color that the button's
        // colors would supply.
        Text(
            text = text,
            color = color,
            style = style,
        )
    }
}
