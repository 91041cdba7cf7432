package com.torbelix.android.composables.commons.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.torbelix.android.composables.commons.CustomSnackBarHost

private val lambda1: @Composable RowScope.() -> Unit = {}

private val lambda2: @Composable () -> Unit = {}

/**
 * Passes the given SnackbarHostState to CustomSnackBarHost, so snackbars use the app's own host.
 */
private val lambda3: @Composable (SnackbarHostState) -> Unit = { CustomSnackBarHost(it) }

private val lambda4: @Composable () -> Unit = {}
