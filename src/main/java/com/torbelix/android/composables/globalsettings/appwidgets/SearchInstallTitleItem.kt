/*
 * Supplies the quick-search install title item for a lazy list, passing its localized title and
 * the identifier "quick_search_title" to AppWidgetsTitle.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R

val SearchInstallTitleItem: @Composable LazyItemScope.() -> Unit = {
    AppWidgetsTitle(
        stringResource(id = R.string.settings_widget_search_install_title),
        "quick_search_title"
    )
}
