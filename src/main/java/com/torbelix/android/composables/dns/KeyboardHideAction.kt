/*
 * Keyboard action that hides the software keyboard; when the controller is null, it does nothing
 * and returns Unit.
 */
package com.torbelix.android.composables.dns

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class HideKeyboardAction(private val keyboardController: SoftwareKeyboardController?) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) = keyboardController?.hide() ?: Unit
}
