/*
 * Runs the given action, then shows a short snackbar built from the copied string resource
 * formatted with the message.
 */
package com.torbelix.android.composables.myaccount

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareCopiedAction(
    private val action: () -> Unit,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        action()
        // showSnackbar suspends until the snackbar is dismissed, so it is launched rather than
        // awaited, and invoke returns at once.
        scope.launch {
            snackbarHostState.showSnackbar(
                context.getString(R.string.copied, message),
                duration = SnackbarDuration.Short
            )
        }
    }
}
