/*
 * True only when state holds and some file is selected.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.data.MediaFile

internal suspend fun showDeleteIcon(state: Boolean, selectedFiles: List<MediaFile>) =
    state && selectedFiles.isNotEmpty()
