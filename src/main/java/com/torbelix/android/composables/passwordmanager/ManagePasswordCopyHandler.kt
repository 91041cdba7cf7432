/*
 * Copies text to the clipboard through the view model as non-sensitive input. When the call
 * returns false, it shows a copied snackbar from a coroutine.
 */
package com.torbelix.android.composables.passwordmanager

import android.content.Context
import android.view.View
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel
import com.torbelix.android.ui.R as AppResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ManagePasswordCopyHandler(
    private val viewModel: PasswordManagerViewModel,
    private val view: View,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) {
    operator fun invoke(input: String) {
        val result =
            viewModel.copyToClipboard(
                view = view,
                context = context,
                copiedInput = input,
                isSensitiveInput = false
            )
        // The snackbar appears only when copyToClipboard returns false; a true result ends the
        // call with no message.
        if (result.not()) {
            // showSnackbar suspends while the message is shown, so it runs in the given scope
            // rather than in the caller.
            scope.launch {
                snackbarHostState.showSnackbar(
                    context.getString(AppResources.string.copied_to_clipboard)
                )
            }
        }
    }
}
