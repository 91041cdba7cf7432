/*
 * Packages the pin request for the neutral quick search box as a () -> Unit object, usable as any
 * no-argument callback. Each call passes the captured context, pinnable flag and
 * "add_search_box_neutral" to pinAppWidget, plus a callback showing the app-widgets snackbar.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context

import androidx.compose.material.SnackbarHostState

import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType

import kotlinx.coroutines.CoroutineScope

class QuickSearchBoxNeutralPinAction(
    private val viewModel: AppWidgetViewModel,
    private val context: Context,
    private val pinnable: Boolean,
    private val snackbarState: SnackbarHostState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        viewModel.pinAppWidget(context, AppWidgetType.QuickSearchBoxNeutral, "add_search_box_neutral", pinnable) {
            showAppWidgetsSnackBar(snackbarState, context, scope)
        }
    }
}
