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
 * The caller's modifier comes first, so its size and background sit outside this padding. Start
 * and top default to the header padding; end and bottom default to none.
 */
@Composable
fun GlobalHeader(
    modifier: Modifier = Modifier,
    @StringRes textId: Int,
    style: TextStyle = settingsType.subtitle2,
    color: Color = ASBTheme.colors.onBackgroundSecondary,
    top: Dp = dimensionResource(id = AppResources.dimen.gs_header_padding),
    bottom: Dp = dimensionResource(id = AppResources.dimen.widget_padding_none),
    start: Dp = dimensionResource(id = AppResources.dimen.gs_header_padding),
    end: Dp = dimensionResource(id = AppResources.dimen.widget_padding_none)
) {
    Text(
        text = stringResource(id = textId),
        modifier = modifier
            .padding(start = start, top = top, end = end, bottom = bottom)
            .semantics(mergeDescendants = false) { heading() },
        color = color,
        style = style
    )
}
