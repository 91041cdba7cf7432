/*
 * Stores every edit in the shared text state and clears the error flag once the text is non-empty.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextChangeHandler(
    private val textState: MutableState<TextFieldValue>,
    private val errorState: MutableState<Boolean>
) {
    operator fun invoke(value: TextFieldValue) {
        textState.value = value
        // This handler never sets the error back to true; emptying the field leaves the flag as it
        // was.
        if (value.text.isNotEmpty()) {
            errorState.value = false
        }
    }
}
