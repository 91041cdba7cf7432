/*
 * Wraps the view model's loadThumbnail as a two-argument function. Callers can then hand it a file
 * and a bitmap callback without holding the view model.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.graphics.Bitmap
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class LoadThumbnailRefA(
    private val receiver: VaultViewModel
) : (FileInfo, FileManager.Callback<Bitmap>) -> Unit {
    override fun invoke(info: FileInfo, callback: FileManager.Callback<Bitmap>) {
        receiver.loadThumbnail(info, callback)
    }
}
