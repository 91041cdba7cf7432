/*
 * Renders CustomSnackBarHost bound to the snackbar host state supplied when the object is
 * constructed.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.torbelix.android.composables.commons.CustomSnackBarHost

@Suppress("FunctionName")
private class ManagePasswordScreenSnackbarHost(private val snackbarHostState: SnackbarHostState) {

    @Composable operator fun invoke(it: SnackbarHostState) {
        CustomSnackBarHost(hostState = snackbarHostState)
    }
}
