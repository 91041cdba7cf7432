/*
 * Routes a FileManager thumbnail load result into Compose state that the UI observes.
 */
package com.torbelix.android.vault.ui.compose.medialist

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.torbelix.android.vault.filemanager.FileManager

internal class FileThumbnailCallback(

    private val thumbnailState: MutableState<Bitmap?>

) : FileManager.Callback<Bitmap> {
    override fun onSuccess(result: Bitmap?) {
        thumbnailState.value = result
    }

    /**
     * Failure clears the state, so it reads the same as a null success.
     */
    override fun onFailure() {
        thumbnailState.value = null
    }
}
