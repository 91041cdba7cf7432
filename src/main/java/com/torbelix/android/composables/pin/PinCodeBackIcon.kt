/*
 * Provides the back-arrow icon as a stored composable lambda that callers can pass wherever
 * composable content is expected.
 */
package com.torbelix.android.composables.pin

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable

import com.torbelix.android.ui.theme.ASBTheme

/**
 * Back icon for the Pin Code.
 */
internal object PinCodeBackIcon {
	/**
	 * Tinted with the theme's onSurface color, matching the keypad's text labels.
	 */
	val instance: @Composable () -> Unit = {
		Icon(
		    imageVector = Icons.Outlined.ArrowBack,
		    contentDescription = "Back",
		    tint = ASBTheme.colors.onSurface
		)
	}
}
