/*
 * Cleanup for a Compose disposable effect: when the effect leaves composition it replaces any
 * pending error with the sync_encryption_userpass string and hides the soft keyboard.
 */
package com.torbelix.android.composables.myaccount

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torbelix.android.ui.R

internal class SyncEncryptionDisposeEffect(
    private val controller: SoftwareKeyboardController?,
    private val errorState: MutableState<String?>,
    private val context: Context,
) : DisposableEffectResult {

    override fun dispose() {
        // A null error stays null, so the reset only happens while an error is showing.
        if (errorState.value != null) {
            errorState.value = context.getString(R.string.sync_encryption_userpass)
        }

        controller?.hide()
    }
}
