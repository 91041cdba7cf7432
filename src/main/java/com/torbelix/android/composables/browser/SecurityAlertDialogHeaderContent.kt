/*
 * Builds a lazy grid item lambda that shows a string resource as a bold, full-width header line.
 * The line is padded on top by the dialog content gap and coloured with the theme's onBackground
 * colour.
 */
package com.torbelix.android.composables.browser

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Header item for a lazy grid
 *
 * @param textResId The text resource identifier for header string.
 * @return Bold header text content
 */
internal fun SecurityAlertDialogHeaderContent(@StringRes textResId: Int)
: @Composable LazyGridItemScope.() -> Unit
{
    // The string and dimension resources are looked up inside the returned lambda, so they are
    // read only when the grid composes the item, not when this builder is called.
    return {
        Text(modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.bdialog_content_gap)
            ),
            text = stringResource(textResId),
            color = ASBTheme.colors.onBackground,
            fontWeight = FontWeight.Bold)
    }
}
