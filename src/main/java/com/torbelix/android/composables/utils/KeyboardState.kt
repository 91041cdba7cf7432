package com.torbelix.android.composables.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalView

fun View.isKeyboardOpen(): Boolean {
  val r = Rect()
  getWindowVisibleDisplayFrame(r)
  val screenHeight = rootView.height
  // r.bottom is the position above soft keypad or device button.
  // if keypad is shown, the r.bottom is smaller than that before.
  val keypadHeight = screenHeight - r.bottom
  // Example: root height 2000 and frame bottom 1400 give 600, which exceeds 300, so the keyboard
  // counts as open.
  return keypadHeight > screenHeight * 0.15 // 0.15 ratio is perhaps enough to determine keypad height.
}

@Composable
fun rememberIsKeyboardOpen(): State<Boolean> {
  val view = LocalView.current
  // The initial value is read at once, so the first frame is correct before any layout pass.
  return produceState(view.isKeyboardOpen()) {
    val viewTreeObserver = view.viewTreeObserver

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
      value = view.isKeyboardOpen()
    }
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    // Removing the listener on dispose keeps the view tree from updating a finished producer.
    awaitDispose { viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
  }
}
