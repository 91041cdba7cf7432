/*
 * Draws an onboarding progress indicator: a centered percentage label above a rounded bar.
 * LinearProgressIndicator lays out the label from percent and passes progress to ProgressBar.
 * ProgressBar paints a full-width grey track, then an accent line over it on the same Canvas. The
 * two values are passed separately, so the label text and the bar fill are never derived from each
 * other.
 */
package com.torbelix.android.composables.commons.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType

@Composable
fun LinearProgressIndicator(modifier: Modifier, progress : Float, percent : Int) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.padding(
            dimensionResource(
                id = AppResources.dimen.onboardingv3_screen_padding_horizontal
            )
        )
    ) {
        Text(
            text = "$percent%",
            modifier = Modifier.padding(
                bottom = dimensionResource(
                    id = AppResources.dimen.onboardingv3_progress_text_padding
                )
            ),
            color = ASBTheme.colors.onBackground,
            style = onboardingType.body2
        )

        // Height is set before the horizontal padding, so the bar keeps the dimension's full
        // height while the padding narrows the Canvas width that ProgressBar measures against.
        ProgressBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    dimensionResource(
                        id = AppResources.dimen.onboardingv3_progress_bar_height
                    )
                )
                .padding(
                    horizontal = dimensionResource(
                        id = AppResources.dimen.onboardingv3_screen_padding_horizontal
                    )
                ),
            progress = progress)
    }

}

@ExperimentalMaterialApi
@Preview()
@Composable
fun PreviewLinearProgressIndicator() {
    ASBTheme(darkTheme = false) {
        // The bar fill comes from the 75f progress and the label from 10, since the two parameters
        // are not linked.
        LinearProgressIndicator(modifier = Modifier, 75f, 10)
    }
}


@Composable
fun ProgressBar(
    modifier: Modifier = Modifier,
    progress : Float
) {
    val coreAccent = ASBTheme.colors.accent
    val iosMidGrey = ASBTheme.colors.onBackgroundLight
    Canvas(modifier = modifier) {
         // Stroke width equals the Canvas height, and both lines run along the vertical middle, so
         // each line covers the bar's full height; round caps extend half that thickness past each
         // end.
         val thickness = size.height
        drawLine(
            color = iosMidGrey,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = thickness,
            cap = StrokeCap.Round
        )

        // progress is given in percent
        val progressWidth = size.width * (progress / 100)

        // Drawn after the track so the accent overlays it; for a 300 px wide canvas and progress
        // 45f, progressWidth is 300 × (45 / 100) = 135 px.
        drawLine(
            color = coreAccent,
            start = Offset(0f, size.height / 2),
            end = Offset(progressWidth, size.height / 2),
            strokeWidth = thickness,
            cap = StrokeCap.Round
        )
    }
}

private val main: @Composable () -> Unit = {
    Surface(color = ASBTheme.colors.background) {
        LinearProgressIndicator(Modifier, 45f, 45)
    }
}
