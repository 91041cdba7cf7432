package com.torbelix.android.vault.filemanager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the recent files of [manager] and hands them to [callback] on the main thread.
 */
suspend fun listRecent(manager:FileManager, limit: Int, callback: FileManager.Callback<FileManager.RecentFiles>) {
    // Runs on the caller's dispatcher; only the callback moves to the main thread.
    val recentFiles = manager.getRecentFiles(limit, manager)
    withContext(Dispatchers.Main) { callback.onSuccess(recentFiles) }
}
