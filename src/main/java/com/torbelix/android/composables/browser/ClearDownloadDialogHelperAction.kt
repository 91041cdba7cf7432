/*
 * Clears the download-to dialog helper by passing null to the view model's setup method.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.BrowserViewModel

private class ClearDownloadDialogHelperAction(val viewModel: BrowserViewModel) : () -> Unit {
    override fun invoke() { viewModel.setupDownloadToDialogHelper(null) }
}
