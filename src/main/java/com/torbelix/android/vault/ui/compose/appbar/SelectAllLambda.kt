/*
 * Toggle handler for the select-all checkbox: it deselects everything when every file is already
 * selected, and selects all otherwise.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.runtime.State
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class SelectAllLambda(
    private val viewModel: VaultViewModel,
    private val files: State<List<MediaFile>>
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        when {
            // An empty file list counts as all selected, so it calls deselectAll.
            files.value.all { mediaFile -> mediaFile.isSelected } -> viewModel.deselectAll()
            else -> viewModel.selectAll()
        }
    }
}
