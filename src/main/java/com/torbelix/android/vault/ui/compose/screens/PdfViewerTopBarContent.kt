/*
 * Stacks a top app bar above a path navigation bar for the given file, both spanning the full
 * width. The app bar has an empty title and just a back button.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.compose.appbar.NavigationBar

/**
 * The AnimatedVisibilityScope receiver means only AnimatedVisibility content can call this.
 */
@Composable
internal fun AnimatedVisibilityScope.PdfViewerTopBarContent(
    file: MediaFile,
    fileSystem: FileManager.FileSystem,
    onBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // The empty title still fills the width, and the colors come from the theme's surface
        // pair.
        TopAppBar(
            title = { Text(text = "", modifier = Modifier.fillMaxWidth()) },
            navigationIcon = { PdfViewerBackButton(onBack) },
            contentColor = ASBTheme.colors.onSurface,
            backgroundColor = ASBTheme.colors.surface
        )
        NavigationBar(file.fileInfo.path, fileSystem = fileSystem)
    }
}
