/*
 * Packages the quick search bar pin request as a () -> Unit object, usable wherever a no-argument
 * callback is expected. Each call forwards the captured context and pinnable flag to pinAppWidget
 * with a fixed action name and a callback that shows the app-widgets snackbar.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context

import androidx.compose.material.SnackbarHostState

import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType

import kotlinx.coroutines.CoroutineScope

class QuickSearchBarPinAction(
    private val viewModel: AppWidgetViewModel,
    private val context: Context,
    private val pinnable: Boolean,
    private val snackbarState: SnackbarHostState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        viewModel.pinAppWidget(context, AppWidgetType.QuickSearchBar, "add_search_bar", pinnable) {
            showAppWidgetsSnackBar(snackbarState, context, scope)
        }
    }
}
