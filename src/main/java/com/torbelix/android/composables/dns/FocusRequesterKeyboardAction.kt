/*
 * Keyboard action callback that moves focus to the FocusRequester it was built with, ignoring the
 * action scope.
 */
package com.torbelix.android.composables.dns

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class FocusRequesterKeyboardAction(private val focusRequester: FocusRequester) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusRequester.requestFocus()
    }
}
