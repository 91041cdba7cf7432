/*
 * Provides composable content that draws the ic_mode_secureprivate drawable as an image tinted
 * with the theme's onAccent color.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Suppress("ClassName", "unused")
private sealed interface TabZonePrivateEmptyIndicatorDefaultLambda1 {
    /**
     * Modifier order matters here: size fixes the box to icon_size_large_padded, then padding
     * insets the drawing by gs_menu_item_padding inside that box. The visible glyph is therefore
     * smaller than the box by twice the padding on each axis; with a 48dp size and 12dp padding,
     * the drawing gets 24dp.
     */
    val instance: @Composable() () -> Unit
        get() =
            {
                Image(
                    painter = painterResource(R.drawable.ic_mode_secureprivate),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.icon_size_large_padded))
                        .padding(
                            dimensionResource(id = R.dimen.gs_menu_item_padding)
                        ),
                    colorFilter = ColorFilter.tint(ASBTheme.colors.onAccent)
                )
            }
}
