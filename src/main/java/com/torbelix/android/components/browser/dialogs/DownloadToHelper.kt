/*
 * Contract for a download-destination prompt: its title, file name and path, plus callbacks for
 * path input and for confirming.
 */
package com.torbelix.android.components.browser.dialogs

interface DownloadToHelper {

    val title: String
    val fileName: String
    val downloadPath: String

    fun onDownloadPathInput(fileNameInput: String, downloadPathInput: String)
    fun onPositiveAction(fileNameInput: String)

}
