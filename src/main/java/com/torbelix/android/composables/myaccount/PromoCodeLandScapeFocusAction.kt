/*
 * Keyboard action handler that ignores its scope and clears the current focus through
 * focusManager.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class PromoCodeLandScapeFocusAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
