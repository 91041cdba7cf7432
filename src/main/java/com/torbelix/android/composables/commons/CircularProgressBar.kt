/*
 * Draws a ring-shaped progress indicator on a Canvas: a full circle for the track and, over it, an
 * arc whose sweep is progress's share of max, starting from the top and turned by startAngle.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Both stroke widths default to the same dimension resource, and startAngle is in degrees
 * clockwise from twelve o'clock.
 */
@Composable
fun CircularProgressBar(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    max: Float = 100f,
    progressColor: Color,
    progressStrokeWidth: Dp = dimensionResource(id = R.dimen.onboardingv3_indicator_stoke_width),
    trackColor: Color,
    trackStrokeWidth: Dp = dimensionResource(id = R.dimen.onboardingv3_indicator_stoke_width),
    roundedCap: Boolean = false,
    startAngle: Float = 0f
) {

    // The ring uses the smaller side of the canvas and is inset by half the wider stroke so that
    // neither stroke is clipped: a 100px square with 8px and 12px strokes gives a radius of 50 - 6
    // = 44. Compose measures angles clockwise from three o'clock, so 270 is added to start the arc
    // at the top. The arc's bounds are the square of side 2 × radius around the centre.
    Canvas(
        modifier = modifier.fillMaxSize(),
        onDraw = {
            val diameter = size.minDimension

            val radius = diameter / 2f -  maxOf(trackStrokeWidth, progressStrokeWidth).toPx() / 2f

            drawCircle(
                color = trackColor,
                radius = radius,
                center = center,
                style = Stroke(width = trackStrokeWidth.toPx())
            )

            val sweepAngle = 360f * (progress / max)

            drawArc(
                color = progressColor,
                startAngle = startAngle + 270f,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = center - Offset(radius, radius),
                size = Size(radius * 2f, radius * 2f),
                style = Stroke(
                    width = progressStrokeWidth.toPx(),
                    cap = if(roundedCap) StrokeCap.Round else StrokeCap.Butt
                )
            )
        }
    )
}

@Preview
@Composable
fun CircularProgressBarPreview() {
    ASBTheme {
        // A progress of 25 out of the default max of 100 gives a 90 degree sweep, a quarter of the
        // ring.
        CircularProgressBar(
            progress = 25f,
            progressColor = Color.Red,
            trackColor = Color.Yellow
        )
    }
}
