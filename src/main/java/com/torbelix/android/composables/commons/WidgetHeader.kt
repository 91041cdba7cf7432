/*
 * Renders a section header as accent-colored 16sp text from a string resource, with padding on
 * each side that defaults to the shared header padding dimension.
 */
package com.torbelix.android.composables.commons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Default arguments are evaluated in composition, so each unspecified side resolves
 * gs_header_padding at call time, and callers override only the sides they need.
 */
@Composable
fun WidgetHeader(
    @StringRes stringId: Int = R.string.empty,
    start: Dp = dimensionResource(R.dimen.gs_header_padding),
    end: Dp = dimensionResource(R.dimen.gs_header_padding),
    top: Dp = dimensionResource(R.dimen.gs_header_padding),
    bottom: Dp = dimensionResource(R.dimen.gs_header_padding)
) {
    // The font size is fixed here rather than taken from the theme typography.
    Text(
        text = stringResource(id = stringId),
        modifier = Modifier.padding(start = start, top = top, end = end, bottom = bottom),
        color = ASBTheme.colors.accent,
        style = TextStyle(
            fontSize = 16.sp
        )
    )
}
