/*
 * Supplies the quick-search install subtitle item for a lazy list, passing the localized summary
 * and the identifier "quick_search_description" to AppWidgetsSubtitle.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R

val SearchInstallSubtitleItem: @Composable LazyItemScope.() -> Unit = {
    AppWidgetsSubtitle(
        stringResource(id = R.string.settings_widget_search_install_summary),
        "quick_search_description"
    )
}
