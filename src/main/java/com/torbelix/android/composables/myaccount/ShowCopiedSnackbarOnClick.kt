/*
 * Wraps a click callback so that, after it runs, a short snackbar reports that the given text was
 * copied. The callback runs first and synchronously. The snackbar is shown in a coroutine on the
 * supplied scope because showSnackbar suspends until the snackbar is dismissed.
 */
package com.torbelix.android.composables.myaccount

import android.content.Context

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState

import com.torbelix.android.ui.R as AppResources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowCopiedSnackbarOnClick(
    private val onClick: () -> Unit,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        onClick()
        scope.launch {
            // The copied string resource receives message as its format argument.
            val copiedMessage = context.getString(AppResources.string.copied, message)
            snackbarHostState.showSnackbar(
                message = copiedMessage,
                actionLabel = null,
                duration = SnackbarDuration.Short
            )
        }
    }
}
