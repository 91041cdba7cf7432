/*
 * Exposes the view model's startSelectMode as a no-argument action that a click handler can use.
 */
package com.torbelix.android.vault.ui.compose.screens

import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class StartSelectModeAction(
    private val viewModel: VaultViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.startSelectMode()
    }
}
