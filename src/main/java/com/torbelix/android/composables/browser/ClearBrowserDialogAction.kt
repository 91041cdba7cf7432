/*
 * Closes the browser dialog by passing null to the view model's setupBrowserDialog.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.BrowserViewModel

private class ClearBrowserDialogAction(val viewModel: BrowserViewModel) : () -> Unit {
    override fun invoke() { viewModel.setupBrowserDialog(null) }
}
