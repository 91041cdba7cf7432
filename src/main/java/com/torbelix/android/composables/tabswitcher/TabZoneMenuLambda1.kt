/*
 * Provides composable content that draws the ic_more drawable as an icon tinted with the theme's
 * onSurface color.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Suppress("ClassName", "unused")
private sealed interface TabZoneMenuLambda1 {
    /**
     * The description is read from the edit string resource, so screen readers announce that text
     * for this icon.
     */
    val instance: @Composable() () -> Unit
        get() = {
            Icon(
                painter = painterResource(id = R.drawable.ic_more),
                contentDescription = stringResource(id = R.string.edit),
                tint = ASBTheme.colors.onSurface
            )
        }
}
