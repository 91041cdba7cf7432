/*
 * Draws the done button and checks the password form on click. It shares the text and error states
 * with the text-change handlers, which clear those errors again.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.composables.commons.PasswordManagerDoneButton
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel
import com.torbelix.android.ui.R as AppResources

internal class DoneButtonContent(
    private val viewModel: PasswordManagerViewModel,
    private val onDone: () -> Unit,
    private val passwordState: MutableState<TextFieldValue>,
    private val passwordErrorState: MutableState<Boolean>,
    private val confirmState: MutableState<TextFieldValue>,
    private val confirmErrorState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        PasswordManagerDoneButton(
            text = stringResource(AppResources.string.done),
            onClick = {
                if (passwordState.value.text.isEmpty()) {
                    passwordErrorState.value = true
                } else if (confirmState.value.text.isEmpty()) {
                    confirmErrorState.value = true
                } else {
                    // Both fields are non-empty here. The two texts go to the view model
                    // unchanged, and onDone runs right after the save call returns.
                    viewModel.savePasswordFormUpdated(
                        password = passwordState.value.text,
                        confirmPassword = confirmState.value.text
                    )
                    onDone.invoke()
                }
            })
    }
}
