/*
 * Draw callback that paints a blue line with a 20 px stroke from the top to the bottom of its
 * drawing area, at x = 0.5.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object DrawVerticalDivider : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.apply {
            drawLine(
                Color.Blue, Offset(0.5f, 0.0f),
                Offset(0.5f, size.height), 20.0f
            )
        }
    }
}
