package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import kotlinx.coroutines.CoroutineScope

/**
 * Each available widget type adds three items: header, description, then its row. Sections always
 * appear in this order, and unavailable types add nothing.
 */
internal fun LazyListScope.appWidgetItems(
    viewModel: AppWidgetViewModel,
    context: Context,
    enabled: Boolean,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    if (AppWidgetType.qsAvailable) {
        item { qsWidgetHeader() }
        item { qsWidgetDescription() }
        item { qsWidgetRow(viewModel, context, enabled, snackbarHostState, coroutineScope) }
    }
    // This section needs both the view model's flag and the type's availability.
    if (viewModel.dwVpnAvailable && AppWidgetType.dwAvailable) {
        item { dwWidgetHeader() }
        item { dwWidgetDescription() }
        item { dwWidgetRow(viewModel, context, enabled, snackbarHostState, coroutineScope) }
    }
    if (AppWidgetType.favSitesAvailable) {
        item { favSitesWidgetHeader() }
        item { favSitesWidgetDescription() }
        item { favSitesWidgetRow(viewModel, context, enabled, snackbarHostState, coroutineScope) }
    }
    if (AppWidgetType.BlogNews.available()) {
        item { blogNewsWidgetHeader() }
        item { blogNewsWidgetDescription() }
        item { blogNewsWidgetRow(viewModel, context, enabled, snackbarHostState, coroutineScope) }
    }
}
