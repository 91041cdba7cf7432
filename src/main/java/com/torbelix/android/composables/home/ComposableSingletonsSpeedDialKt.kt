package com.torbelix.android.composables.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * "Sponsored" item of the shortcut menu.
 */
internal val sponsoredShortcutMenuItemContent: @Composable (RowScope) -> Unit = { _ ->
    Text(
        text = stringResource(R.string.sponsored_shortcut),
        color = ASBTheme.colors.onSurface
    )
}

/**
 * "Edit" item of the shortcut menu.
 */
internal val editShortcutMenuItemContent: @Composable (RowScope) -> Unit = { _ ->
    Text(
        text = stringResource(R.string.edit_shortcut),
        color = ASBTheme.colors.onSurface
    )
}

/**
 * "Remove" item of the shortcut menu.
 */
internal val removeShortcutMenuItemContent: @Composable (RowScope) -> Unit = { _ ->
    Text(
        text = stringResource(R.string.bm_remove),
        color = ASBTheme.colors.onSurface
    )
}
