/*
 * Draws a full-width gray separator of fixed resource height, filled through the outline from
 * DashedShape, with padding that can be set per side.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torbelix.android.ui.R


/**
 * The modifier has no default, so callers must pass one. All four paddings default to the same
 * dimension resource.
 */
@Composable
fun DashedSeparator(
    modifier: Modifier,
    top: Dp = dimensionResource(id = R.dimen.pro_upsell_no_padding),
    bottom: Dp = dimensionResource(id = R.dimen.pro_upsell_no_padding),
    start: Dp = dimensionResource(id = R.dimen.pro_upsell_no_padding),
    end: Dp = dimensionResource(id = R.dimen.pro_upsell_no_padding)
) {
    // Padding comes after the width and height, so it shrinks the drawn area inside the fixed
    // height. Background comes last, so the gray fill sits only inside the padded region.
    Box(
        modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.pro_upsell_separator_height))
            .padding(start = start, top = top, end = end, bottom = bottom)
            .background(Color.Gray, DashedShape(10.dp))
    )
}
