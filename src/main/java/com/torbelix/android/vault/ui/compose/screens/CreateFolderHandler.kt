/*
 * Turns a folder-name callback into a createFolder request on the view model, and passes the name
 * through unchanged.
 */
package com.torbelix.android.vault.ui.compose.screens

import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class CreateFolderHandler(
    private val viewModel: VaultViewModel
) : (String) -> Unit {
    override fun invoke(folderName: String) {
        viewModel.createFolder(folderName)
    }
}
