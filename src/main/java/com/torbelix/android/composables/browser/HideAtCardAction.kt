/*
 * Hides the At card by setting the view model's showAtCard to false.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.BrowserViewModel

private class HideAtCardAction(val viewModel: BrowserViewModel) : () -> Unit {
    override fun invoke() { viewModel.showAtCard = false }
}
