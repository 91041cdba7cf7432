/*
 * Click handler for the vault tab; it only records VAULT as the selected tab in the view model.
 */
package com.torbelix.android.vault.ui.compose.appbar

import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class SelectVaultTabAction(
    private val viewModel: VaultViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setSelectedTab(FileManager.FileSystem.VAULT)
    }
}
