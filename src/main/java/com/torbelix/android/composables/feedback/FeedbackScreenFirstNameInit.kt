/*
 * Supplies a fresh mutable state whose text field value starts empty, creating a separate instance
 * on every invocation.
 */
package com.torbelix.android.composables.feedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

private object FeedbackScreenFirstNameInit : () -> MutableState<TextFieldValue> {
    override fun invoke() = mutableStateOf(TextFieldValue(""))
}
