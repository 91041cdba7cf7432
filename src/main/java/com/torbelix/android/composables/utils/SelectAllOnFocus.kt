/*
 * Selects a text field's whole text each time it gains focus. A remembered nullable flag changes
 * on every focus gain, so the keyed LaunchedEffect reruns and hands selectAll a copy of
 * textFieldValue selecting 0 through the text length.
 */
package com.torbelix.android.composables.utils

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

fun Modifier.onFocusSelectAll(
    textFieldValue: TextFieldValue,
    selectAll: (TextFieldValue) -> Unit
): Modifier = composed {
    // Stays null until the first focus, so nothing is selected on initial composition.
    val isFocusState = remember {
        mutableStateOf<Boolean?>(null)
    }
    val isFocused = isFocusState.value
    if (isFocused != null) {
        LaunchedEffect(isFocused) {
            selectAll(
                textFieldValue.copy(selection = TextRange(start = 0, end = textFieldValue.text.length))
            )
        }
    }
    // Toggles on every focus gain so the effect above is relaunched each time
    Modifier.onFocusChanged { focusState ->
        if (focusState.isFocused) {
            val wasFocused = isFocusState.value
            // Example: null becomes true, then false, then true on later gains.
            isFocusState.value = if (wasFocused != null) {
                !wasFocused
            } else true
        }
    }
}
