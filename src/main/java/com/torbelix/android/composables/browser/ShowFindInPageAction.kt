/*
 * Opens find-in-page by setting the view model's showFindInPage flag to true.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.BrowserViewModel

private class ShowFindInPageAction(val viewModel: BrowserViewModel) : () -> Unit {
    override fun invoke() { viewModel.showFindInPage = true }
}
