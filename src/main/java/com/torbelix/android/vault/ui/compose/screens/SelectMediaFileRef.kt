/*
 * Forwards a media file and its selected flag to the view model's selectMediaFile as a plain
 * two-argument function.
 */
package com.torbelix.android.vault.ui.compose.screens

import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class SelectMediaFileRef(
    private val receiver: VaultViewModel
) : (MediaFile, Boolean) -> Unit {
    override fun invoke(file: MediaFile, selected: Boolean) {
        receiver.selectMediaFile(file, selected)
    }
}
