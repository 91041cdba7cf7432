/*
 * Shows the history popup's delete-all text in the theme's onSurface color.
 */
package com.torbelix.android.composables.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Declared as a RowScope extension, so it can only be called from inside a Row's content.
 */
@Composable
fun RowScope.HistoryDeleteAllLabel()
{
    Text(stringResource(id = R.string.history_popup_delete_all), color = ASBTheme.colors.onSurface)
}
