/*
 * Shows the At card by setting the view model's showAtCard to true.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.BrowserViewModel

private class ShowAtCardAction(val viewModel: BrowserViewModel) : () -> Unit {
    override fun invoke() { viewModel.showAtCard = true }
}
