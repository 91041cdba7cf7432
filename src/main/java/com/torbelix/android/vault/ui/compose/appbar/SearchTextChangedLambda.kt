/*
 * Forwards each edit of the search field's text straight to the view model as a function object.
 */
package com.torbelix.android.vault.ui.compose.appbar

import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class SearchTextChangedLambda(
    private val viewModel: VaultViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        viewModel.onSearchTextChanged(text)
    }
}
