/*
 * Replaces the address-bar input with the given text and places a collapsed cursor at its end.
 */
package com.torbelix.android.composables.browser

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.fragments.main.BrowserViewModel

private class AddressBarTextSetter(
    val viewModel: BrowserViewModel
) : (String) -> Unit {
    /**
     * TextRange(txt.length) puts the caret after the last character: "abc" gives position 3, and
     * "" gives 0.
     */
    override fun invoke(txt: String) =
        TextFieldValue(txt, TextRange(txt.length))
            .let { viewModel.setAddressBarInput(it) }
}
