/*
 * Adapts CustomSnackBarHost to the scaffold's snackbar slot, which passes in a SnackbarHostState.
 */
package com.torbelix.android.composables.commons

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/** Snackbar host slot showing a [CustomSnackBarHost]. */
@Suppress("ClassName")
internal class ComposableSingletonsCustomScaffoldKt3 {

    companion object {

        /**
         * Forwards the given state unchanged, so the snackbars shown are the ones queued on the
         * caller's state.
         */
        @JvmField
        val INSTANCE: @Composable (SnackbarHostState) -> Unit =
            { snackbarHostState ->
                CustomSnackBarHost(snackbarHostState)
            }

    }
}
