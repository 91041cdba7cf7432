/*
 * Shows the history screen's snackbars by passing the given host state to the shared custom
 * snackbar host.
 */
package com.torbelix.android.composables.history

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.torbelix.android.composables.commons.CustomSnackBarHost

@Composable
fun HistoryScreenSnackbarHost(snackbarHostState: SnackbarHostState) {
    CustomSnackBarHost(
        hostState = snackbarHostState
    )
}
