/*
 * Function object that stores each new TextFieldValue in the shared query state, keeping the text
 * and its selection together.
 */
package com.torbelix.android.composables.history

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** [HistoryScreen] extracted text query change. */
@Suppress("CanBeParameter")
private class HistoryScreenQueryChange(private val queryState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {

  override fun invoke(value: TextFieldValue) {
    queryState.value = value
  }
}
