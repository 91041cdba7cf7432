/*
 * Hosts the widget settings as a LazyColumn with the theme background, medium padding from a
 * dimension resource and the "main_block" test tag. The rows themselves come from appWidgetItems.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import kotlinx.coroutines.CoroutineScope

@Composable
fun AppWidgetsMainBlock(
    viewModel: AppWidgetViewModel,
    context: Context,
    enabled: Boolean,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    // main block section
    LazyColumn(
        modifier = Modifier
            .background(ASBTheme.colors.background)
            .padding(dimensionResource(R.dimen.appwidgets_padding_med))
            .testTag("main_block")
    ) {
        // The caller's arguments are passed on unchanged, so the enabled flag and scope used by
        // every row are chosen here by the caller.
        appWidgetItems(viewModel, context, enabled, snackbarHostState, coroutineScope)
    }
}
