/*
 * Wraps RoundedButtonDefault so the button always carries a test tag, passing every other argument
 * through unchanged; its defaults for padding and text style match the wrapped function's.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torbelix.android.ui.theme.onboardingType

@Composable
fun RoundedButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    verticalPadding: Dp = 0.dp,
    shape: RoundedCornerShape,
    textStyle: TextStyle = onboardingType.button,
    onClick: () -> Unit,
    testTag : String = "rounded_button"
) {
    // The tag is appended after the caller's modifier, so callers that omit testTag all share the
    // tag rounded_button.
    RoundedButtonDefault(
        modifier = modifier.testTag(testTag),
        enabled = enabled,
        text = text,
        verticalPadding = verticalPadding,
        shape = shape,
        textStyle = textStyle,
        onClick = onClick
    )
}
