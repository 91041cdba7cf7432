/*
 * Passes each edited address-bar value, both its text and its selection, straight to the view
 * model as the new input.
 */
package com.torbelix.android.composables.browser

import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.fragments.main.BrowserViewModel

private class AddressBarInputReference(
    val viewModel: BrowserViewModel
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        viewModel.setAddressBarInput(value)
    }
}
