/*
 * Dialog contract: optional string-resource title and description, plus three no-op callbacks.
 */
package com.torbelix.android.components.browser.passwormanager

interface PmBrowserHelper {
    var title: Int?
    var description: Int?
    fun onPositiveAction() {}
    fun onNegativeAction() {}
    fun onDismiss() {}
}
