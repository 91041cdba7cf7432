/*
 * Runs the callback first and hides the soft keyboard from the given view afterwards.
 */
package com.torbelix.android.composables.browser

import android.view.View
import com.torbelix.android.utils.TentaUtils

private class HideKeyboardThenAction(
    val view: View, val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // If the callback throws, the keyboard is not hidden.
        callback()
        TentaUtils.hideSoftKeyboard(view)
    }
}
