/*
 * Pins the green favorite sites widget whenever an instance is invoked as a plain no-argument
 * function. Passing an instance lets a caller trigger pinning without holding the view model.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import kotlinx.coroutines.CoroutineScope

internal class FavoriteSitesGreenAction(
    private val viewModel: AppWidgetViewModel,
    private val context: Context,
    private val autoPin: Boolean,
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope
) : () -> Unit {
  override fun invoke() {
    // Sends the FavoriteSites type, a fixed string, the autoPin flag and a new
    // FavoriteSitesSnackBarAction. That action wraps this object's snackbar state, context and
    // scope for the view model.
    viewModel.pinAppWidget(
        context,
        AppWidgetType.FavoriteSites,
        "add_fav_sites_green",
        autoPin,
        FavoriteSitesSnackBarAction(snackbarHostState, context, scope))
  }
}
