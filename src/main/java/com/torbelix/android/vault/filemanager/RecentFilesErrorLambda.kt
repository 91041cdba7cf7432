package com.torbelix.android.vault.filemanager

/**
 * Returns the exception caught while reading the recent files of a [FileManager].
 */
class RecentFilesErrorLambda(private val exception: Exception) : () -> Any? {

    /**
     * Returns the same exception on every call.
     */
    override fun invoke(): Any? {
        return exception
    }
}
