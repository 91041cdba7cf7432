/*
 * Ripple theme that draws plain black ripples. The library picks its alpha levels from the black
 * content color and whether the system, not the app, is in dark mode.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object BlackRippleTheme : RippleTheme {    @Composable
    override fun defaultColor() = Color.Black

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = Color.Black, lightTheme = !isSystemInDarkTheme()
    )
}
