package com.torbelix.android.composables.pin

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.torbelix.android.ui.theme.ASBTheme

/**
 * Pin action buttons composable.
 *
 * @param modifier [Modifier]
 * @param keypadText [String] Text to display on keypad
 * @param icon [Int] Nullable icon to show to the content (replaces keypadText)
 * @param testTagPrefix [String]
 * @param onClick [Function0<Unit>]
 */
@Composable
fun PinActionButton(
    modifier: Modifier,
    keypadText: String,
    icon: Int? = null,
	testTagPrefix: String? = "pin_action_button",
    onClick: () -> Unit
) {
	// Read during composition, because the click lambda is not composable and cannot read
	// LocalView itself.
	val view = LocalView.current
    Box(modifier = modifier
	    .clickable {
			// Haptic feedback runs on every tap, before onClick.
			view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
		    onClick()
	    }
	    .testTag("${testTagPrefix}_${keypadText}"),
	    contentAlignment = Alignment.Center
    ) {
		// With an icon, keypadText is not drawn but still becomes its content description and part
		// of the test tag.
		if(icon != null) {
			Image(painter = painterResource(icon), contentDescription = keypadText)
		} else {
			Text(
			    text = keypadText,
			    color = ASBTheme.colors.onSurface,
			    fontSize = 24.sp
			)
		}
    }
}
