/*
 * Draws the Material top app bar for the image viewer, with a fixed localized title and a back
 * arrow whose click calls the caller's onBack handler.
 */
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
 * Top bar for the image viewer. The AnimatedVisibilityScope receiver is never read; it keeps the
 * bar to animated content.
 */
@Composable
internal fun AnimatedVisibilityScope.ImageTopBar(
    onBack: () -> Unit,
) {
        // Colors come from the app theme's surface and onSurface pair, so the title and icon use
        // the content color meant for the bar's background.
        TopAppBar(
            title = { Text(stringResource(R.string.media_viewer)) },
            navigationIcon = {
                IconButton(onClick = { onBack() }) {
                    // The back arrow has a localized content description, so screen readers
                    // announce it as a back button.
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
