/*
 * Receives dialog outcomes; every callback defaults to doing nothing.
 */
package com.torbelix.android.components.browser.passwormanager

interface PmBrowserListener {

    fun onPositiveAction() {}
    fun onNegativeAction() {}
    fun onDismiss() {}

}
