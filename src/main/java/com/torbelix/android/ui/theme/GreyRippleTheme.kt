/*
 * Ripple theme that uses the current palette's onBackgroundDisabled color for a muted ripple.
 * Alpha levels are computed as in the other ripple themes, from black content and system dark
 * mode.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GreyRippleTheme : RippleTheme {    @Composable
    override fun defaultColor() = ASBTheme.colors.onBackgroundDisabled

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = Color.Black, lightTheme = !isSystemInDarkTheme()
    )
}
