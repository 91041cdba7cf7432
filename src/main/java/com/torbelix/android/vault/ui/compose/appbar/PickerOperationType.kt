package com.torbelix.android.vault.ui.compose.appbar

import com.torbelix.android.ui.R

/**
 * Operation of the folder picker. Operations on selected files ([counted]) title the picker bar
 * with a plurals resource and their [count]; the others with a plain string.
 */
enum class PickerOperationType(val titleResId: Int, private val counted: Boolean) {
    COPY(R.plurals.mv_copy_picker_message, true),
    MOVE(R.plurals.mv_move_picker_message, true),
    ENCRYPT_TO(R.plurals.mv_encrypt_picker_message, true),
    DECRYPT_TO(R.plurals.mv_decrypt_picker_message, true),
    DOWNLOAD_TO(R.string.download_to_folder, false),
    HIGH_LEVEL_TYPE_REPATH(R.string.mv_folder_pick, false),
    IMPORT_VIDEOS_FROM(R.string.mv_folder_pick, false);

    var count: Int? = null
        private set

    fun withCount(count: Int): PickerOperationType {
        if (counted) this.count = count
        return this
    }
}
