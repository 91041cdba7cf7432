/*
 * Builds a shape outline out of filled rectangles placed evenly along the width, so the shape
 * draws as a dashed line.
 */
package com.torbelix.android.composables.commons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max
import kotlin.math.roundToInt

/** A horizontal dashed line: one dash and one gap per [step], stretched to fill the width evenly. */
data class DashedShape(val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val stepPx = with(density) { step.toPx() }
        // Example: width 100 px, step 30 px gives 3.33, which rounds to 3 dashes. actualStep is
        // then 33.3 px, so each dash is 16.7 px wide and followed by an equal gap. max keeps at
        // least one dash on very short widths.
        val count = max(1, (size.width / stepPx).roundToInt())
        val actualStep = size.width / count
        val dash = Size(actualStep / 2, size.height)
        return Outline.Generic(Path().apply {
            for (i in 0 until count) addRect(Rect(Offset(i * actualStep, 0f), dash))
        })
    }
}
