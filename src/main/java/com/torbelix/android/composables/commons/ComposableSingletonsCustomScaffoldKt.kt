/*
 * Collects four slot lambdas for the custom scaffold: three that emit nothing and one
 * snackbar-host lambda that receives a SnackbarHostState.
 */
package com.torbelix.android.composables.commons

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/** Holds the composable lambdas of the custom scaffold. */
object ComposableSingletonsCustomScaffoldKt {

    internal val `lambda-1`: @Composable () -> Unit =
        ComposableSingletonsCustomScaffoldKt1.INSTANCE

    internal val `lambda-2`: @Composable () -> Unit =
        ComposableSingletonsCustomScaffoldKt2.INSTANCE

    /**
     * This is the only slot that takes an argument; its caller supplies the SnackbarHostState that
     * CustomSnackBarHost displays.
     */
    internal val `lambda-3`: @Composable (SnackbarHostState) -> Unit =
        ComposableSingletonsCustomScaffoldKt3.INSTANCE

    internal val `lambda-4`: @Composable () -> Unit =
        ComposableSingletonsCustomScaffoldKt4.INSTANCE
}
