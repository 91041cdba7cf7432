/*
 * Renders one dropdown menu row inside a DropDownMenuScope, with an optional leading icon and a
 * label from a string resource. A click can close the menu before running the caller's action, and
 * each part gets a test tag derived from tag.
 */
package com.torbelix.android.composables.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.composables.commons.DropDownMenuScope
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun DropDownMenuScope.BrowserMenuItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    @StringRes textRes: Int,
    closeOnClick: Boolean = false,
    enabled: Boolean = true,
    blueText: Boolean = false,
    onClick: () -> Unit,
    tag: String = "browser_menu_item"
) {
    // When closeOnClick is true, closeMenu runs before onClick. The caller's modifier is used on
    // the row here and again on the label text.
    DropdownMenuItem(
        onClick = {
            if (closeOnClick) closeMenu()
            onClick()
        },
        modifier.testTag(tag),
        enabled = enabled
    ) {
        // A null icon draws no icon and no end padding. Otherwise the icon's test tag is its
        // resource id in decimal.
        icon?.let {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.zone_switcher_menu_content_margin))
                    .testTag(icon.toString()),
                tint = ASBTheme.colors.onSurface
            )
        }
        // With the default tag, the label's test tag is "browser_menu_item_text". blueText
        // switches its color from onSurface to accent.
        Text(
            text = stringResource(textRes),
            modifier = modifier.testTag("${tag}_text"),
            color = if (blueText) ASBTheme.colors.accent else ASBTheme.colors.onSurface
        )
    }
}
