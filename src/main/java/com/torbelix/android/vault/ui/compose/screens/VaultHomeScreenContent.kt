/*
 * Holds every argument of VaultHomeScreen so the screen can run later as a composable with no
 * parameters. The fields are passed back by position, in constructor order.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.metafs.repo.models.MetaFsDownloadCounter
import com.torbelix.android.vault.data.MediaFile

internal class VaultHomeScreenContent(
    private val items: List<MediaFile>,
    private val onItemClick: (MediaFile) -> Unit,
    private val onBackClick: () -> Unit,
    private val onNewFolderClick: () -> Unit,
    private val onSelectModeClick: () -> Unit,
    private val thumbnailContent: @Composable () -> Unit,
    private val downloadCounter: MetaFsDownloadCounter?,
    private val isSelecting: Boolean,
    private val onSelectionChange: (MediaFile) -> Unit,
    private val modifier: Modifier
) {
    // Runs VaultHomeScreen again with the captured arguments when its scope recomposes.
    @Composable
    operator fun invoke() {
        // The order must match VaultHomeScreen's parameters. Several callbacks share the type ()
        // -> Unit, so swapping two of them would still compile but wire the wrong action.
        VaultHomeScreen(
            items,
            onItemClick,
            onBackClick,
            onNewFolderClick,
            onSelectModeClick,
            thumbnailContent,
            downloadCounter,
            isSelecting,
            onSelectionChange,
            modifier
        )
    }
}
