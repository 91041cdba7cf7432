package com.torbelix.android.composables.commons.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.torbelix.android.ui.theme.ASBTheme

/**
 * File-private empty action row, so sibling files can reuse the name emptyActions.
 */
private val emptyActions: @Composable RowScope.() -> Unit = {}

/** Flat app bar in the theme's surface colours showing [title] and optional [actions]. */
@Composable
fun StandardTopAppBar(
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = emptyActions
) {
    TopAppBar(
        title = title,
        actions = actions,
        backgroundColor = ASBTheme.colors.surface,
        contentColor = ASBTheme.colors.onSurface,
        elevation = 0.dp
    )
}
