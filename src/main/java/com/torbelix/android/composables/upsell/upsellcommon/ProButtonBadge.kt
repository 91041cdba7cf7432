/*
 * Renders a short label as a compact pill-shaped badge in the theme's attention colours, with its
 * height, corner radius and padding taken from dimension resources and its text held to one
 * centred bold line.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The caller's modifier comes first in the chain, so anything it adds wraps the badge's own fixed
 * height, background and padding.
 */
@Composable
fun ProButtonBadge(modifier: Modifier = Modifier, text: String) {
    // Height is set before background and padding, so the rounded background fills the whole fixed
    // height and the padding only insets the text inside it; with one line and ellipsis, long text
    // is cut off rather than growing the badge.
    Text(
        modifier = modifier
            .height(dimensionResource(R.dimen.pro_upsell_badge_height))
            .background(
                color = ASBTheme.colors.attention,
                shape = RoundedCornerShape(dimensionResource(R.dimen.pro_upsell_corner_radius))
            )
            .padding(
                vertical = dimensionResource(R.dimen.pro_content_padding_micro),
                horizontal = dimensionResource(R.dimen.pro_upsell_badge_horizontal_padding)
            ),
        text = text,
        color = ASBTheme.colors.onAttention,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
