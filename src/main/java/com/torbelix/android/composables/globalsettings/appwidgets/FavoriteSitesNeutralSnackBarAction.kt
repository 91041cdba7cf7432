/*
 * Shows the app-widgets snackbar when invoked as a no-argument function. It forwards its stored
 * host state, context and coroutine scope to showAppWidgetsSnackBar.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class FavoriteSitesNeutralSnackBarAction(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val scope: CoroutineScope
) : () -> Unit {
  override fun invoke() {
    showAppWidgetsSnackBar(snackbarHostState, context, scope)
  }
}
