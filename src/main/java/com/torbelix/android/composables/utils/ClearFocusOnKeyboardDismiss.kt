package com.torbelix.android.composables.utils

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Clears focus once the soft keyboard is dismissed after having been open.
 * [onFocusChange] is called whenever the new focus state differs from [clearOnFocusLoss].
 */
fun Modifier.clearFocusOnKeyboardDismiss(
  /** Enables watching the keyboard; also resets the "keyboard was open" flag on focus loss */
  clearOnFocusLoss: Boolean,
  /** Whether to clear focus when the keyboard closes after having been open */
  clearOnDismiss: Boolean = true,
  onFocusChange: (Boolean) -> Unit,
): Modifier = composed {
  val keyboardWasOpen = remember { mutableStateOf(false) }
  val isKeyboardOpen = rememberIsKeyboardOpen()

  if (clearOnFocusLoss) {
    val focusManager = LocalFocusManager.current
    // Keyed on the open state, so it reruns on every open or close. A close only clears focus
    // after an open was recorded, so a keyboard that started closed never triggers it.
    LaunchedEffect(isKeyboardOpen.value) {
      when {
        isKeyboardOpen.value -> keyboardWasOpen.value = true
        keyboardWasOpen.value && clearOnDismiss -> focusManager.clearFocus()
      }
    }
  }

  return@composed onFocusEvent { focusState ->
    if (clearOnFocusLoss != focusState.isFocused) {
      onFocusChange(focusState.isFocused)

      // Resetting on focus loss means a later close cannot clear focus again until the keyboard
      // reopens.
      if (clearOnFocusLoss) keyboardWasOpen.value = false
    }
  }
}
