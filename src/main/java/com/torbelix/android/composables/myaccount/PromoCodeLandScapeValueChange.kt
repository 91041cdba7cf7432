/*
 * Function object that passes each new TextFieldValue straight to onValueChange, without filtering
 * or transforming it.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.ui.text.input.TextFieldValue

internal class PromoCodeLandScapeValueChange(
    private val onValueChange: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(newInput: TextFieldValue) {
        onValueChange(newInput)
    }
}
