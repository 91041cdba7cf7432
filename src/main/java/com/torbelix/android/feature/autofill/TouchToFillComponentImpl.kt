/*
 * Bridges the engine's touch-to-fill component to app callbacks. Offered credentials are forwarded
 * together with the component's delegate, and choosing to manage passwords triggers navigation.
 */
package com.torbelix.android.feature.autofill

import com.torbelix.xwalk.refactor.XWalkTouchToFillComponent
import com.torbelix.xwalk.refactor.XWalkTouchToFillCredential
import org.chromium.url.GURL

internal class TouchToFillComponentImpl(
    private val handlerShowCredentials: (
        List<XWalkTouchToFillCredential>, XWalkTouchToFillComponent.Delegate
    ) -> Unit,
    private val navigateToPasswordManager: () -> Unit
) : XWalkTouchToFillComponent() {
    override fun showCredentials(
        url: GURL,
        isOriginSecure: Boolean,
        credentials: MutableList<XWalkTouchToFillCredential>
    ) {
        // The url and isOriginSecure values are not passed on. The handler receives the engine's
        // list and the inherited delegate, which it needs in order to report the user's choice
        // back.
        handlerShowCredentials(credentials, delegate)
    }

    override fun onManagePasswordsSelected() {
        navigateToPasswordManager()
    }

    /**
     * Defers entirely to the base class, so the deletion decision for a suggestion follows the
     * base behavior.
     */
    override fun shouldDeleteSuggestion(title: String, body: String): Boolean {
        return super.shouldDeleteSuggestion(title, body)
    }

}
