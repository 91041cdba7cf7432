/*
 * Keyboard action handler that clears focus through the given FocusManager, whatever the action;
 * the scope passed in is ignored.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class PromoCodeClearFocusAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
