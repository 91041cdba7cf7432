package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.R

/**
 * Top bar for the video viewer. The AnimatedVisibilityScope receiver is never read; implementing
 * this function type lets the bar be passed directly as animated content.
 */
private class ExoTopBar(
    private val onNavigationClick: () -> Unit,
) : @Composable (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(receiver: AnimatedVisibilityScope) {
        // Surface and onSurface theme colors keep the bar consistent with the screen behind it.
        TopAppBar(
            title = { Text(stringResource(R.string.media_viewer)) },
            navigationIcon = {
                IconButton(onClick = onNavigationClick) {
                    Icon(
                        Icons.Default.ArrowBack,
                        contentDescription = stringResource(R.string.back),
                    )
                }
            },
            backgroundColor = ASBTheme.colors.surface,
            contentColor = ASBTheme.colors.onSurface,
        )
    }
}
