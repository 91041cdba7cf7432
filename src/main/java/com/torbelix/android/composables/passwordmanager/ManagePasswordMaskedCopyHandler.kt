/*
 * Follows the same flow as the plain copy handler, except that the view model is told the input is
 * sensitive.
 */
package com.torbelix.android.composables.passwordmanager

import android.content.Context
import android.view.View
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel
import com.torbelix.android.ui.R as AppResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ManagePasswordMaskedCopyHandler(
    private val viewModel: PasswordManagerViewModel,
    private val view: View,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) {
    operator fun invoke(input: String) {
        // isSensitiveInput = true is the only difference from the plain handler; what it changes
        // is decided inside copyToClipboard.
        val result =
            viewModel.copyToClipboard(
                view = view,
                context = context,
                copiedInput = input,
                isSensitiveInput = true
            )
        // A false result launches the copied snackbar in the given scope; a true one shows
        // nothing.
        if (result.not()) {
            scope.launch {
                snackbarHostState.showSnackbar(
                    context.getString(AppResources.string.copied_to_clipboard)
                )
            }
        }
    }
}
