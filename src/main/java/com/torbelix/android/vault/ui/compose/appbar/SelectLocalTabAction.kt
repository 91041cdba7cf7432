/*
 * Click handler for the local tab: it runs the caller's callback first, then records LOCAL as the
 * selected tab in the view model.
 */
package com.torbelix.android.vault.ui.compose.appbar

import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class SelectLocalTabAction(
    private val onLocalTabSelected: () -> Unit,
    private val viewModel: VaultViewModel
) : () -> Unit {

    override fun invoke() {
        onLocalTabSelected()
        viewModel.setSelectedTab(FileManager.FileSystem.LOCAL)
    }
}
