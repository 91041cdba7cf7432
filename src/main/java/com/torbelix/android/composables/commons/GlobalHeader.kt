/*
 * Shows a string resource as padded text that is flagged as a heading in the semantics tree, so
 * screen readers can jump between headings. The text style, color and each of the four paddings
 * default to theme or dimension-resource values, and callers can override any one of them alone.
 */
package com.torbelix.android.composables.commons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.settingsType

/**
 * By default the top and start sides use the same header dimension, and the end and bottom sides
 * use the widget_padding_none dimension.
 */
@Composable
fun GlobalHeader(
    modifier: Modifier = Modifier,
    @StringRes resString: Int,
    textStyle: TextStyle = settingsType.subtitle2,
    textColor: Color = ASBTheme.colors.onBackgroundSecondary,
    paddingTop: Dp = dimensionResource(id = AppResources.dimen.gs_header_padding),
    paddingBottom: Dp = dimensionResource(id = AppResources.dimen.widget_padding_none),
    paddingStart: Dp = dimensionResource(id = AppResources.dimen.gs_header_padding),
    paddingEnd: Dp = dimensionResource(id = AppResources.dimen.widget_padding_none)
) {
    // The caller's modifier comes before the padding, so its own size or offset applies outside
    // that padding; mergeDescendants set to false keeps the heading flag on this node only.
    Text(
        text = stringResource(id = resString),
        modifier = modifier
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
            .semantics(mergeDescendants = false) { heading() },
        color = textColor,
        style = textStyle
    )
}
