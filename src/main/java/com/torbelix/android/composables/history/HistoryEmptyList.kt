/*
 * Shows a message that the history list is empty, using the history h1 text style and the theme's
 * onBackground color.
 */
package com.torbelix.android.composables.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.zoneHistoryType

@Composable
fun HistoryEmptyList()
{
    // Scrolls vertically, so a message taller than the available height can still be scrolled into
    // view.
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()))
    {
        // align comes from the Box's scope and centers the text within the Box.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(id = R.string.history_empty_list),
            style = zoneHistoryType.h1,
            color = ASBTheme.colors.onBackground)
    }
}
