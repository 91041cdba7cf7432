/*
 * Opens the security info dialog, built from the context and the view model's certificate chain.
 */
package com.torbelix.android.composables.browser

import android.content.Context
import com.torbelix.android.components.browser.dialogs.BrowserDialogInfoSecurity
import com.torbelix.android.fragments.main.BrowserViewModel

private class SecurityDialogAction(
    val viewModel: BrowserViewModel,
    val context: Context
) : () -> Unit {
    /**
     * The chain is read on each invoke, not at construction, so the dialog shows the chain's value
     * at the moment of the call.
     */
    override fun invoke() =
        viewModel.setupBrowserDialog(
            BrowserDialogInfoSecurity.getInstance(
                context,
                viewModel.securityCertificateChain
            )
        )
}
