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
 * @param text [String] Text to display on keypad
 * @param icon [Int] Nullable icon to show to the content (replaces text)
 * @param testTagPrefix [String]
 * @param clickAction [Function0<Unit>]
 */
@Composable
fun PinActionButton(
    modifier: Modifier,
    text: String,
    icon: Int? = null,
	testTagPrefix: String? = "pin_action_button",
    clickAction: () -> Unit
) {
	// Read during composition, because the click lambda is not composable and cannot read
	// LocalView itself.
	val view = LocalView.current
    Box(modifier = modifier
	    .clickable {
			// Haptic feedback runs on every tap, before clickAction.
			view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
		    clickAction()
	    }
	    .testTag("${testTagPrefix}_${text}"),
	    contentAlignment = Alignment.Center
    ) {
		// With an icon, text is not drawn but still becomes its content description and part
		// of the test tag.
		if(icon != null) {
			Image(painter = painterResource(icon), contentDescription = text)
		} else {
			Text(
			    text = text,
			    color = ASBTheme.colors.onSurface,
			    fontSize = 24.sp
			)
		}
    }
}
