/*
 * Supplies the blog-news title item for a lazy list, handing the localized title string and the
 * fixed identifier "blog_news_title" to AppWidgetsTitle.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.R

val BlogNewsTitleItem: @Composable LazyItemScope.() -> Unit = {
    AppWidgetsTitle(
        stringResource(id = R.string.settings_widget_blog_news_title),
        "blog_news_title"
    )
}
