package com.torbelix.android.composables.dns

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Forwards text field value changes to [onValueChange].
 */
private class TextFieldValueChangeAdapter(
    private val onValueChange: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {
    /**
     * Each value is passed through unchanged, with no filtering or transformation.
     */
    override fun invoke(value: TextFieldValue) = onValueChange(value)
}
