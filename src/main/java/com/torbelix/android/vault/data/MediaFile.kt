/*
 * Wraps a FileInfo with three flags (selected, soft-deleted, disabled from file operations) and
 * derives a Uri from its path. Each flag is stored in a Compose mutableStateOf, so composables
 * that read the Boolean properties recompose when the flags change.
 */
package com.torbelix.android.vault.data

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.utils.PathUtil

class MediaFile(val fileInfo: FileInfo) {
    private val selected = mutableStateOf(false)
    private val softDeleted = mutableStateOf(false)
    private val disabledFromFileOperations = mutableStateOf(false)

    var isSelected: Boolean
        get() = selected.value
        set(value) {
            selected.value = value
        }

    var isSoftDeleted: Boolean
        get() = softDeleted.value
        set(value) {
            softDeleted.value = value
        }

    var isDisabledFromFileOperations: Boolean
        get() = disabledFromFileOperations.value
        set(value) {
            disabledFromFileOperations.value = value
        }

    /**
     * The Uri is parsed again on every read from the path with its root trimmed by
     * PathUtil.trimPathRoot. ExoRepository builds its playback Uri the same way.
     */
    val uri: Uri
        get() = Uri.parse(PathUtil.trimPathRoot(fileInfo.path))
}
