package com.torbelix.android.vault.ui.compose.appbar

import com.torbelix.android.ui.R

/**
 * Snackbar feedback of a file operation: a string (or plurals, quantity in formatArgs[0])
 * resource with its format arguments; html text is reduced to plain text, canUndo offers undo.
 */
class FileOperationFeedback(
    val message: Int,
    val plural: Boolean = false,
    val html: Boolean = false,
    val canUndo: Boolean = false,
    val formatArgs: Array<out Any> = emptyArray()
) {
    /** The same feedback carrying [args]. */
    fun withArgs(vararg args: Any) = FileOperationFeedback(message, plural, html, canUndo, args)

    companion object {
        val COPY_FILE_SUCCESS = FileOperationFeedback(R.plurals.mv_notification_copy_finished, plural = true)
        val MOVE_FILE_SUCCESS = FileOperationFeedback(R.plurals.mv_notification_move_finished, plural = true)
        val DELETE_FILE_SUCCESS = FileOperationFeedback(R.string.mv_delete_result, canUndo = true)
        val DELETE_FILE_FAIL = FileOperationFeedback(R.string.mv_delete_fails)
        val ENCRYPT_SUCCESS = FileOperationFeedback(R.string.mv_encrypt_done_summary, html = true)
        val DECRYPT_SUCCESS = FileOperationFeedback(R.string.mv_decrypt_done_summary, html = true)
        val FOLDER_CREATION_FAIL = FileOperationFeedback(R.string.mv_folder_create_error, html = true)
        val RENAME_FILE_FAIL = FileOperationFeedback(R.string.mv_rename_error, html = true)
    }
}
