/*
 * Shows a centered, medium-weight title from a string resource. The same auth_margin dimension
 * sets both its top and bottom padding, and a separate dimension sets its font size.
 */
package com.torbelix.android.composables.myaccount.auth

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun AuthTitle(
    @StringRes titleId: Int,
    modifier: Modifier,
    color: Color = ASBTheme.colors.onBackground,
) {
    // The title size dimension is read as dp, but only its number is used, as sp. The text
    // therefore scales with the user's font size setting, while the margins do not.
    Text(
        text = stringResource(id = titleId),
        modifier = modifier.padding(
            top = dimensionResource(id = R.dimen.auth_margin),
            bottom = dimensionResource(id = R.dimen.auth_margin),
        ),
        color = color,
        fontSize = dimensionResource(id = R.dimen.auth_title_text_size).value.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center
    )
}
