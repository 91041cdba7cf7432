/*
 * Forwards each address-bar focus change, true or false, unchanged to the view model.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.BrowserViewModel

private class AddressBarFocusReference(
    val viewModel: BrowserViewModel
) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        viewModel.onAddressBarFocusChanged(focused)
    }
}
