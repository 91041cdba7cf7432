/*
 * Reads os.name once to detect a Mac, and builds a modifier whose preview handler consumes key
 * presses that would delete past the text: Ctrl+Backspace (Alt on Mac) on empty text, or Delete at
 * the end.
 */
package com.torbelix.android.composables.utils

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.input.TextFieldValue

val osProperty: String = System.getProperty("os.name", "unknown")

val isMac = osProperty.startsWith("mac", ignoreCase = true)

@ExperimentalComposeUiApi
fun Modifier.preventForwardDelete(value: TextFieldValue): Modifier {
  return this.onPreviewKeyEvent { event ->
    val ctrlBackspace = event.key == Key.Backspace && (event.isCtrlPressed || isMac && event.isAltPressed)
    // A collapsed selection at 2 in "ab" counts as at the end.
    val cursorAtEnd = value.selection.collapsed && value.text.length == value.selection.end
    (ctrlBackspace && value.text.isEmpty()) || (event.key == Key.Delete && cursorAtEnd)
  }
}
