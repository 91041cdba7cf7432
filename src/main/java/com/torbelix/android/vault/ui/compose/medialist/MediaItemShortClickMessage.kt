/*
 * Builds, only when invoked, a text naming the media file that was short-clicked.
 */
package com.torbelix.android.vault.ui.compose.medialist

import com.torbelix.android.vault.data.MediaFile

private class MediaItemShortClickMessage(

    private val mediaFile: MediaFile

) : () -> String {
    override fun invoke() = "short click on " + mediaFile.fileInfo.name
}
