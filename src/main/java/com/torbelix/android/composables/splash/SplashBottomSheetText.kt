/*
 * Renders centered splash sheet text that spans the available width, with padding set for each
 * edge. All four paddings default to the splash_no_padding dimension. Because modifier, style and
 * color have no defaults, a caller that passes only some paddings must name the later arguments. A
 * preview shows a long paragraph under the app theme.
 */
package com.torbelix.android.composables.splash

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Splash bottom sheet text.
 * @param text text content.
 * @param paddingTop top padding.
 * @param paddingBottom bottom padding.
 * @param paddingStart start padding.
 * @param paddingEnd end padding.
 * @param modifier [Modifier] instance.
 * @param style text style.
 * @param color text color.
 */
@Composable
fun SplashBottomSheetText(
    text: String,
    paddingTop: Dp = dimensionResource(AppResources.dimen.splash_no_padding),
    paddingBottom: Dp = dimensionResource(AppResources.dimen.splash_no_padding),
    paddingStart: Dp = dimensionResource(AppResources.dimen.splash_no_padding),
    paddingEnd: Dp = dimensionResource(AppResources.dimen.splash_no_padding),
    modifier: Modifier,
    style: TextStyle,
    color: Color
) {
    // Padding comes before fillMaxWidth, so the text fills the width left after the start and end
    // padding. TextAlign.Center then centers each line in that space rather than across the full
    // parent.
    Text(
        text = text,
        color = color,
        style = style,
        textAlign = TextAlign.Center,
        modifier = modifier
            .padding(
                start = paddingStart,
                end = paddingEnd,
                top = paddingTop,
                bottom = paddingBottom
            )
            .fillMaxWidth()
    )
}

/**
 * Preview test for [SplashBottomSheetText].
 */
@Preview
@Composable
fun PreviewBottomSheetText() {
    // ASBTheme is needed so that ASBTheme.colors resolves the onPrimary color used below.
    ASBTheme {
        Column {
            // Paddings are passed by position in the order top, bottom, start, end. The top gets
            // the half-normal padding and the other three edges get the normal splash padding,
            // which shows how a long paragraph wraps.
            SplashBottomSheetText(
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                        "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. " +
                        "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. " +
                        "Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
                dimensionResource(AppResources.dimen.splash_half_normal_padding),
                dimensionResource(AppResources.dimen.splash_normal_padding),
                dimensionResource(AppResources.dimen.splash_normal_padding),
                dimensionResource(AppResources.dimen.splash_normal_padding),
                modifier = Modifier,
                style = TextStyle(),
                color = ASBTheme.colors.onPrimary
            )
        }
    }
}
