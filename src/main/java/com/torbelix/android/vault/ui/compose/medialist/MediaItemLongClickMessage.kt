/*
 * Builds, only when invoked, a text naming the media file that was long-clicked.
 */
package com.torbelix.android.vault.ui.compose.medialist

import com.torbelix.android.vault.data.MediaFile

private class MediaItemLongClickMessage(

    private val mediaFile: MediaFile

) : () -> String {
    override fun invoke() = "long click on " + mediaFile.fileInfo.name
}
