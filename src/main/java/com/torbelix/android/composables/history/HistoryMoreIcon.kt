/*
 * Draws the filled vertical three-dot icon, tinted onBackground over a background-colored fill,
 * with padding from a dimension resource.
 */
package com.torbelix.android.composables.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun HistoryMoreIcon()
{
    // The null contentDescription marks the icon as decorative. Background is applied before
    // padding, so the fill also covers the padded margin around the glyph.
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = null,
        tint = ASBTheme.colors.onBackground,
        modifier = Modifier
                .background(ASBTheme.colors.background)
                .padding(dimensionResource(id = R.dimen.zone_history_widget_image_padding)))
}
