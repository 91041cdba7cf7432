/*
 * Builds the sync encryption passphrase sheet from state holders supplied by the caller and wires
 * up its callbacks. Each text edit writes its field state and recomputes whether submit is
 * enabled, and that result goes back to the sheet as passphraseMatches. Submitting clears the
 * error, hides the bottom sheet in the given coroutine scope and hands the current profile and
 * passphrase text to the view model. The reset action shows the same fixed toast used elsewhere in
 * this package.
 */
package com.torbelix.android.composables.myaccount

import android.content.Context
import android.widget.Toast
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.sync.models.SyncProfile
import com.torbelix.android.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: every value it shows or changes lives in the holders passed in, so
 * the caller owns them across recompositions.
 */
internal class SyncEncryptionScreenContent(
    private val context: Context,
    private val sheetState: ModalBottomSheetState,
    private val passphraseState: MutableState<TextFieldValue>,
    private val confirmPassphraseState: MutableState<TextFieldValue>,
    private val submitEnabledState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val profileState: State<SyncProfile?>,
    private val controller: SoftwareKeyboardController?,
    private val viewModel: SyncViewModel,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke() {
        // The state values are read here during composition, so any field edit or change in submit
        // enablement makes the sheet recompose.
        SyncEncryptionSheet(
            passphraseValue = passphraseState.value,
            confirmPassphraseValue = confirmPassphraseState.value,
            onPassphraseChange = remember {
                { passphrase: TextFieldValue ->
                    passphraseState.value = passphrase
                    // Submit is enabled only when both fields are non-empty and equal.
                    // Only the text is compared, so selection and composition do not affect it.
                    val submitEnabled = (passphraseState.value.text == confirmPassphraseState.value.text)
                            && passphraseState.value.text.isNotEmpty()
                            && confirmPassphraseState.value.text.isNotEmpty()
                    // The remembered lambdas read the states when they are called rather than when
                    // they are created, so they see current field text even though they are built
                    // once.
                    submitEnabledState.value = submitEnabled
                }
            },
            onConfirmPassphraseChange = remember {
                { confirmPassphrase: TextFieldValue ->
                    confirmPassphraseState.value = confirmPassphrase
                    // This is the same check as in the passphrase callback, run after the confirm
                    // field changes; for example "ab" and "ab" enable submit, while "ab" and "" do
                    // not.
                    val submitEnabled = (passphraseState.value.text == confirmPassphraseState.value.text)
                            && passphraseState.value.text.isNotEmpty()
                            && confirmPassphraseState.value.text.isNotEmpty()
                    // Writing this state changes passphraseMatches on the next recomposition.
                    submitEnabledState.value = submitEnabled
                }
            },
            keyboardController = controller,
            onClickCancel = { scope.launch { sheetState.hide() } },
            onClickSubmit = {
                errorState.value = null
                scope.launch { sheetState.hide() }
                val profile = profileState.value!!
                val profile1 = viewModel.setupWithCustomPassphrase(
                    profile,
                    passphraseState.value.text
                )
                // Description of the change; built but not emitted anywhere.
                val setupMessage = {
                    "setting passphrase ${passphraseState.value} for ${profileState.value} --> $profile1"
                }
            },
            passphraseMatches = submitEnabledState.value,
            resetSync = {
                Toast.makeText(context, R.string.uc, Toast.LENGTH_LONG).show()
            },
        )
    }
}
