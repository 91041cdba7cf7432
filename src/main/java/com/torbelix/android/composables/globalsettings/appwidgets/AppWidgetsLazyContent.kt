/*
 * Builds the rows of the widget settings list in up to four groups, in a fixed order: quick
 * search, device-wide, favorite sites and blog news. Each group adds a title row, a subtitle or
 * description row and one interactive row, and appears only when its availability check passes.
 * The interactive rows all receive the same view model, context, enabled flag, snackbar host state
 * and coroutine scope.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SnackbarHostState
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import kotlinx.coroutines.CoroutineScope

internal fun LazyListScope.appWidgetItems(
    viewModel: AppWidgetViewModel,
    context: Context,
    enabled: Boolean,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    // If every check below fails, no items are added and the list stays empty.
    if (AppWidgetType.qsAvailable) {
        item { SearchInstallTitleItem(this) }
        item { SearchInstallSubtitleItem(this) }
        // Rows are rendered in three ways: some are called with the item scope, some run Content
        // with the object as receiver, and some invoke the object with the scope.
        item { with(AppWidgetsQuickSearchItem(viewModel, context, enabled, snackbarHostState, coroutineScope)) { Content() } }
    }
    // This group needs both the view model flag and the widget type flag to be true.
    if (viewModel.dwVpnAvailable && AppWidgetType.dwAvailable) {
        item { with(AppWidgetsDwTitleItem()) { Content() } }
        item { with(AppWidgetsDwSubtitleItem()) { Content() } }
        item { DeviceWideWidgetsItem(viewModel, context, enabled, snackbarHostState, coroutineScope)(this) }
    }
    if (AppWidgetType.favSitesAvailable) {
        item { FavoriteSitesTitleItem()(this) }
        item { FavoriteSitesDescriptionItem()(this) }
        item { FavoriteSitesWidgetsItem(viewModel, context, enabled, snackbarHostState, coroutineScope)(this) }
    }
    if (AppWidgetType.BlogNews.available()) {
        item { BlogNewsTitleItem(this) }
        item { BlogNewsSubtitleItem(this) }
        item { BlogNewsWidgetItem(viewModel, context, enabled, snackbarHostState, coroutineScope)(this) }
    }
}
