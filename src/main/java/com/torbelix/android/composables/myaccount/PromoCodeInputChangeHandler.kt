/*
 * Value-change callback that passes every new TextFieldValue, with both its text and its
 * selection, straight to onValueChange.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.ui.text.input.TextFieldValue

private class PromoCodeInputChangeHandler(private val onValueChange: (TextFieldValue) -> Unit) :
    (TextFieldValue) -> Unit {
    override fun invoke(newInput: TextFieldValue) {
        onValueChange(newInput)
    }
}
