/*
 * True whenever state is false; otherwise true only for the LOCAL file system.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.filemanager.FileManager

internal suspend fun showSearchIcon(state: Boolean, system: FileManager.FileSystem) =
    !state || system == FileManager.FileSystem.LOCAL
