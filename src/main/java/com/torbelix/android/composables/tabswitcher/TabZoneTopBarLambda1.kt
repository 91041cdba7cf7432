/*
 * Provides composable content that draws the ic_close drawable as an icon tinted with the theme's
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
private sealed interface TabZoneTopBarLambda1 {
    /**
     * The label comes from the content_desc string resource rather than a null description, so
     * screen readers announce it.
     */
    val instance: @Composable() () -> Unit
        get() =
            {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.content_desc),
                    tint = ASBTheme.colors.onSurface
                )
            }
}
