/*
 * Checks and saves an edited login as a function object that can be passed wherever a () -> Unit
 * click handler is wanted.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel

/** Saves the edited login; an empty field gets its error flag set and nothing is saved. */
internal class SaveButtonClick(
    private val viewModel: PasswordManagerViewModel,
    private val onSaved: () -> Unit,
    private val usernameState: MutableState<TextFieldValue>,
    private val usernameErrorState: MutableState<Boolean>,
    private val passwordState: MutableState<TextFieldValue>,
    private val passwordErrorState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both flags are written before either is tested, so two empty fields show both errors at
        // once, and a flag set by an earlier click clears once its field has text.
        usernameErrorState.value = usernameState.value.text.isEmpty()
        passwordErrorState.value = passwordState.value.text.isEmpty()
        if (usernameErrorState.value || passwordErrorState.value) return
        // Reached only when both fields are non-empty; onSaved runs after the save call returns.
        viewModel.savePasswordFormUpdated(usernameState.value.text, passwordState.value.text)
        onSaved()
    }
}
