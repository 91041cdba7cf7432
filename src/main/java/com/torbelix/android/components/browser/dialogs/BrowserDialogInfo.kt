/*
 * Describes a browser dialog: title text, optional button string ids, a listener, Compose body
 * content and handlers for both buttons.
 */
package com.torbelix.android.components.browser.dialogs

import androidx.compose.runtime.Composable

import com.torbelix.android.logic.browser.BrowserDialogListener

interface BrowserDialogInfo {

    var titleRes: String?
    var btnPositiveRes: Int?
    var btnNegativeRes: Int?
    var listener: BrowserDialogListener?

    @Composable
    fun DynamicContent()
    fun onNegativeAction()
    fun onPositiveAction()

}
