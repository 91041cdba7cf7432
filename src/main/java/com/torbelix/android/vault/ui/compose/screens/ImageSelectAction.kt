/*
 * Passes the file at the current index to an optional select callback, and does nothing when the
 * index is out of range or no callback is set.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.State

import com.torbelix.android.vault.data.MediaFile

private class ImageSelectAction(
    private val filesState: State<List<MediaFile>>,
    private val indexState: State<Int>,
    private val onSelect: ((MediaFile) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        val file = filesState.value.getOrNull(indexState.value)
        file?.let { onSelect?.invoke(it) }
    }
}
