/*
 * Ripple theme tinted with the current palette's accent, read through ASBTheme.colors during
 * composition. Alpha levels still come from black content and the system's dark-mode setting.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GreenRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = ASBTheme.colors.accent

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = Color.Black, lightTheme = !isSystemInDarkTheme()
    )
}
