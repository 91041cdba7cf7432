/*
 * Provides a Material button for upsell cards and a preview of it. UpsellButton hands its colours,
 * elevation and click handler straight to Button and draws the label as Text inside it, so callers
 * set the whole look through parameters.
 */
package com.torbelix.android.composables.commons.cardupsell

import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
@Preview
fun ButtonUpsellPreview() {
    // The preview pairs the brand colour with its on-brand label colour and gives an empty click
    // handler, so tapping does nothing.
    UpsellButton(
        buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = ASBTheme.colors.brand
        ),
        label = stringResource(id = R.string.pro_button_purchase),
        labelColor = ASBTheme.colors.onBrand
    ) {

    }
}

/**
 * Button colours come only from buttonColors, which also holds the disabled colours. A null
 * elevation draws the button flat; a null weight lets style decide the font weight.
 */
@Composable
fun UpsellButton(
    modifier: Modifier = Modifier,
    buttonColors: ButtonColors,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    label: String,
    labelColor: Color,
    weight: FontWeight? = FontWeight.SemiBold,
    labelStyle: TextStyle = TextStyle(),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = elevation,
        colors = buttonColors
    ) {
        // A labelColor of Color.Unspecified falls back to labelStyle's colour, and then to the
        // content colour Button provides from buttonColors.
        Text(
            text = label,
            color = labelColor,
            fontWeight = weight,
            style = labelStyle
        )
    }
}
