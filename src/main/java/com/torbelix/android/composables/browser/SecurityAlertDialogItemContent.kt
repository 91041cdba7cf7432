package com.torbelix.android.composables.browser

import androidx.annotation.StringRes
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.theme.ASBTheme

/**
 * Initialise the list item structure
 *
 * @param text Display the index item string
 * @param textResId The text id if the string is not provided
 */
internal fun SecurityAlertDialogItemContent(text: String?, @StringRes textResId: Int)
: @Composable LazyGridItemScope.() -> Unit
{
    return {
        // A non-null text always wins, and textResId is resolved only when text is null.
        Text(text = text ?: stringResource(textResId),
            color = ASBTheme.colors.onBackground)
    }
}
