/*
 * Pins the neutral favorite sites widget when invoked as a no-argument function. It mirrors the
 * green action, but uses a different type, string and snackbar action.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import kotlinx.coroutines.CoroutineScope

internal class FavoriteSitesNeutralAction(
    private val viewModel: AppWidgetViewModel,
    private val context: Context,
    private val autoPin: Boolean,
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope
) : () -> Unit {
  override fun invoke() {
    // Uses FavoriteSitesNeutral and its own fixed string. It hands the view model a
    // FavoriteSitesNeutralSnackBarAction that carries the snackbar state, context and scope.
    viewModel.pinAppWidget(
        context,
        AppWidgetType.FavoriteSitesNeutral,
        "add_fav_sites_neutral",
        autoPin,
        FavoriteSitesNeutralSnackBarAction(snackbarHostState, context, scope))
  }
}
