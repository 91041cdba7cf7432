/*
 * Forwards its stored snackbar host state, context and scope to showAppWidgetsSnackBar when
 * invoked. Its body is identical to FavoriteSitesNeutralSnackBarAction.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class FavoriteSitesSnackBarAction(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val scope: CoroutineScope
) : () -> Unit {
  override fun invoke() {
    showAppWidgetsSnackBar(snackbarHostState, context, scope)
  }
}
