/*
 * Like LoadThumbnailRefA, forwards a file and a bitmap callback to the view model's loadThumbnail.
 * Any result comes back through that callback, not through invoke.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.graphics.Bitmap
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class LoadThumbnailRefB(
    private val receiver: VaultViewModel
) : (FileInfo, FileManager.Callback<Bitmap>) -> Unit {
    override fun invoke(info: FileInfo, callback: FileManager.Callback<Bitmap>) {
        receiver.loadThumbnail(info, callback)
    }
}
