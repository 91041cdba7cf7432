/*
 * Password-manager save dialog helper: it supplies the save title and description resources and
 * forwards positive and negative choices to the listener. Dismissal keeps the interface's no-op
 * default.
 */
package com.torbelix.android.components.browser.passwormanager

import com.torbelix.android.ui.R

open class PmBrowserHelperSave private constructor(private val listener: PmBrowserListener) : PmBrowserHelper {

    companion object {
        fun getInstance(listener: PmBrowserListener): PmBrowserHelper {
            // The private constructor is reached through this empty anonymous subclass.
            return object : PmBrowserHelperSave(listener) {

            }
        }
    }

    /**
     * These are resource ids resolved by whoever shows the dialog.
     */
    override var title: Int? = R.string.pass_manager_save_dialog_title
    override var description: Int? = R.string.pass_manager_save_dialog_descr

    override fun onPositiveAction() {
        listener.onPositiveAction()
    }

    override fun onNegativeAction() {
        listener.onNegativeAction()
    }

}
