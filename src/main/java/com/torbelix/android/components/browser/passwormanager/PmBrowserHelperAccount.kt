/*
 * Password-manager dialog helper for choosing a saved credential, holding the touch-to-fill
 * delegate and credentials for callers to read. It sets no title or description, and only
 * dismissal reaches the listener.
 */
package com.torbelix.android.components.browser.passwormanager

import com.torbelix.xwalk.refactor.XWalkTouchToFillComponent
import com.torbelix.xwalk.refactor.XWalkTouchToFillCredential

open class PmBrowserHelperAccount private constructor(
    val touchToFillDelegate: XWalkTouchToFillComponent.Delegate,
    val credentials: List<XWalkTouchToFillCredential>,
    private val listener: PmBrowserListener
) : PmBrowserHelper {

    companion object {
        fun getInstance(
            touchToFillDelegate: XWalkTouchToFillComponent.Delegate,
            credentials: List<XWalkTouchToFillCredential>,
            listener: PmBrowserListener
        ): PmBrowserHelper {
            // The constructor is private, so the companion returns an empty anonymous subclass of
            // this open class.
            return object : PmBrowserHelperAccount(touchToFillDelegate, credentials, listener) {
            }
        }
    }

    /**
     * Null title and description mean this variant supplies no text resources.
     */
    override var title: Int? = null
    override var description: Int? = null

    /**
     * Positive and negative actions keep the interface's no-op defaults, so only dismissal is
     * forwarded.
     */
    override fun onDismiss() {
        listener.onDismiss()
    }

}
