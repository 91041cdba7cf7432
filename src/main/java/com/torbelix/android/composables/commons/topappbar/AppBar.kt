/*
 * Material top app bar whose navigation slot shows, in order of precedence, the caller's
 * navigationIcon, a back arrow when showBack is true, or nothing. Elevation applies only to pinned
 * bars, so an unpinned bar is always flat whatever elevation is passed.
 */
package com.torbelix.android.composables.commons.topappbar

import android.view.View
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Top app bar with a title and a back arrow that navigates up in the NavController owning [view].
 * [isPinned] bars stay in place while the screen content scrolls.
 */
@Composable
fun AppBar(
    title: String?,
    view: View,
    isPinned: Boolean = true,
    showBack: Boolean = true,
    elevation: Dp = 0.dp,
    bgColor: Color = ASBTheme.colors.surface,
    textColor: Color = ASBTheme.colors.onSurface,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // A null title leaves the title slot empty rather than showing blank text.
    TopAppBar(
        title = { title?.let { Text(text = it, color = textColor) } },
        navigationIcon = navigationIcon ?: if (showBack) {
            {
                // The NavController is looked up from view at tap time, not during composition, so
                // the view only has to sit inside a navigation host when the arrow is pressed.
                IconButton(onClick = { Navigation.findNavController(view).navigateUp() }) {
                    Icon(
                        Icons.Filled.ArrowBack,
                        contentDescription = stringResource(AppResources.string.back),
                        tint = textColor
                    )
                }
            }
        } else null,
        actions = actions,
        backgroundColor = bgColor,
        elevation = if (isPinned) elevation else 0.dp
    )
}
