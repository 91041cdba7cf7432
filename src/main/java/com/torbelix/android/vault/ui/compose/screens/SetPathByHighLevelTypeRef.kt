/*
 * Exposes the view model's setPathByHighLevelType as a one-argument function, so a type choice in
 * the UI changes the current path.
 */
package com.torbelix.android.vault.ui.compose.screens

import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class SetPathByHighLevelTypeRef(
    private val receiver: VaultViewModel
) : (FileInfo.HighLevelType) -> Unit {
    override fun invoke(type: FileInfo.HighLevelType) {
        receiver.setPathByHighLevelType(type)
    }
}
