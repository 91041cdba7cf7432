/*
 * Draws a small label that reads the pro string, with on-accent caption text on an accent fill.
 * Only the top-end and bottom-start corners are rounded, by the scan item corner radius, while
 * top-start and bottom-end stay square. The background is applied before the padding, so the
 * accent fill covers the padded area around the text as well as the text itself.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.securityScanType

/**
 * Rectangle with 'PRO' text as indicator of payment required.
 *
 */
//region Public API

@Composable
fun ProLabel(modifier: Modifier = Modifier) = Text(
    text = stringResource(R.string.pro),
    modifier = modifier
        .wrapContentSize()
        .background(
            ASBTheme.colors.accent, RoundedCornerShape(
                topStart = 0.dp,
                bottomStart = dimensionResource(R.dimen.scan_item_corner_radius),
                topEnd = dimensionResource(R.dimen.scan_item_corner_radius),
                bottomEnd = 0.dp
            )
        )
        .padding(dimensionResource(R.dimen.card_component_margin)),
    color = ASBTheme.colors.onAccent,
    style = securityScanType.caption
)

/**
 * The preview wraps the label in ASBTheme because the label reads its colors from ASBTheme.
 */
@Preview
@Composable
fun PreviewProLabel() = ASBTheme {
    ProLabel()
}

//endregion Public API
