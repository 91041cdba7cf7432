/*
 * Supplies the blog-news subtitle item for a lazy list, passing the localized summary string and a
 * fixed identifier to AppWidgetsSubtitle.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R

val BlogNewsSubtitleItem: @Composable LazyItemScope.() -> Unit = {
    AppWidgetsSubtitle(
        stringResource(id = R.string.settings_widget_blog_news_summary),
        "blog_news_description"
    )
}
