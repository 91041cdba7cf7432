/*
 * Shared lambda that ignores its file and its callback, so that callback is never invoked.
 */
package com.torbelix.android.vault.ui.compose.medialist

import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager

internal val NO_OP_CALLBACK_CONSUMER: (FileInfo, FileManager.Callback<*>) -> Unit = { _, _ -> }
