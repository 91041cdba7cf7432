/*
 * A text-change callback that stores every new field value and clears the error flag once the text
 * is non-empty.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("FunctionName")
class ManagePasswordScreenTextChange(
    private val textState: MutableState<TextFieldValue>,
    private val errorState: MutableState<Boolean>,
) : (TextFieldValue) -> Unit {

    override operator fun invoke(value: TextFieldValue) {
        textState.value = value
        // Emptying the field leaves the error flag as it was; this callback never sets it to true.
        if (value.text.isNotEmpty()) {
            errorState.value = false
        }
    }
}
