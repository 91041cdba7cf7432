/*
 * Builds a log text naming a file system and its root path when invoked.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.filemanager.FileManager

internal class SetSelectedTabLog(private val system: FileManager.FileSystem) : () -> Any {
    override fun invoke() = "here, initial value = $system, path = ${system.rootPath}"
}
