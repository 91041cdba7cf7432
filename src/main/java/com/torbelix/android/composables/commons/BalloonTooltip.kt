/*
 * Wraps the Balloon library's composable into a tooltip whose default look is built from the given
 * colour, the arrow side and integer resources. A builder passed by the caller replaces that
 * default as a whole.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.torbelix.android.ui.R

@Composable
fun BalloonTooltip(
    modifier: Modifier = Modifier,
    builder: Balloon.Builder? = null,
    backgroundColor: Color,
    arrowOrientation: ArrowOrientation,
    balloonContent: @Composable () -> Unit,
    content: @Composable (BalloonWindow) -> Unit
) {
    val context = LocalContext.current

    // The default builder is set up on every call, even when the caller gives a builder, but it is
    // used only when builder is null.
    val defaultBuilder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setWidthRatio(0.75f)
        setBackgroundColor(backgroundColor)
        setArrowOrientation(arrowOrientation)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        // Arrow size, padding and horizontal margin come from integer resources and are passed as
        // plain numbers; only the corner radius is converted to Float.
        setArrowSize(context.resources.getInteger(R.integer.tooltip_arrow_size))
        setArrowPosition(0.5f)
        setPadding(context.resources.getInteger(R.integer.tooltip_padding))
        setMarginHorizontal(context.resources.getInteger(R.integer.tooltip_margin_horizontal))
        setCornerRadius(context.resources.getInteger(R.integer.tooltip_corner_radius).toFloat())
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }


    // When builder is non-null, backgroundColor and arrowOrientation have no effect, because they
    // only feed the default builder.
    Balloon(
        modifier = modifier,
        builder = builder ?: defaultBuilder,
        balloonContent = balloonContent,
    ) {
        // The BalloonWindow is handed to the anchor content so that it can show or dismiss the
        // balloon.
        content(it)
    }
}
