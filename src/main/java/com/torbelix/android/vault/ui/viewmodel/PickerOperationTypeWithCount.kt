/*
 * Logs at info level, then returns the picker type carrying the number of files.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType

internal suspend fun pickerOperationTypeWithCount(
    type: PickerOperationType?,
    files: List<MediaFile>,
) = run {
    Logger.VAULT.i(PickerLogMessage)
    // A null type yields null.
    type?.withCount(files.size)
}
