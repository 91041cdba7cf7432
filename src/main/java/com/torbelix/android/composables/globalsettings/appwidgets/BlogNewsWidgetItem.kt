/*
 * Builds the lazy-list item that previews the blog-news widget and offers to pin it. The factory
 * captures the view model, context, pinnable flag, snackbar state and scope, so each composition
 * of the returned lambda reuses those same objects. The action given to AppWidget forwards them to
 * pinAppWidget.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import com.torbelix.android.widgets.R

import kotlinx.coroutines.CoroutineScope

fun BlogNewsWidgetItem(
    viewModel: AppWidgetViewModel,
    context: Context,
    pinnable: Boolean,
    snackbarState: SnackbarHostState,
    scope: CoroutineScope
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(0.5f),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The preview drawable comes from the imported widgets R, while the dimension label is
        // fully qualified because it lives in the ui module's R.
        AppWidget(
            Modifier,
            painterResource(id = R.drawable.preview_blog_news_widget),
            stringResource(id = com.torbelix.android.ui.R.string.settings_widget_blog_news_dimen),
            { viewModel.pinAppWidget(context, AppWidgetType.BlogNews, "add_blog_news", pinnable) {
                // pinAppWidget decides whether and when to run this snackbar callback;
                // "add_blog_news" and pinnable pass through unchanged.
                showAppWidgetsSnackBar(snackbarState, context, scope)
            }
            },
            "blog_news_widget"
        )
    }
}
