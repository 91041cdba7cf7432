/*
 * Handles an address-bar submission by hiding the soft keyboard from the given view and then
 * passing the text on to the submit callback.
 */
package com.torbelix.android.composables.browser

import android.view.View
import com.torbelix.android.utils.TentaUtils

private class AddressBarSubmit(
    val view: View, val onUrlSubmit: (String, String) -> Unit
) : (String) -> Unit {
    override fun invoke(txt: String) =
        txt.run {
            TentaUtils.hideSoftKeyboard(view)
            // The second argument is a fixed label sent with every submission.
            onUrlSubmit(txt, "addressbar change")
        }
}
