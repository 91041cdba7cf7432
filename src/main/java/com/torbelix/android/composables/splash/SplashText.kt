/*
 * Draws a piece of splash text that fills the available width. Each side's padding is set
 * separately and defaults to the splash_no_padding dimension.
 */
package com.torbelix.android.composables.splash

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.torbelix.android.ui.R

@Composable
fun SplashText(
    modifier: Modifier = Modifier,
    text: String,
    top: Dp = dimensionResource(id = R.dimen.splash_no_padding),
    bottom: Dp = dimensionResource(id = R.dimen.splash_no_padding),
    start: Dp = dimensionResource(id = R.dimen.splash_no_padding),
    end: Dp = dimensionResource(id = R.dimen.splash_no_padding),
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle,
    color: Color
) {
    // Padding comes before fillMaxWidth, so the text gets the full width minus the start and end
    // padding. The caller's modifier wraps both. Start and end follow the layout direction.
    Text(
        text = text,
        modifier = modifier
            .padding(
                start = start,
                top = top,
                end = end,
                bottom = bottom
            )
            .fillMaxWidth(),
        color = color,
        textAlign = textAlign,
        style = style
    )
}
