/*
 * Supplies a ripple that is always white, with alpha levels taken from the defaults for black
 * content.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.ui.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@SuppressLint("CompositionLocalNaming")
object WhiteRippleTheme : RippleTheme {

	@Composable
	override fun defaultColor(): Color = Color.White

	/**
	 * The lightTheme argument comes from the system setting, not from ASBTheme's darkTheme
	 * parameter.
	 */
	@Composable
	override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
		Color.Black,
		isSystemInDarkTheme().not()
	)
}
