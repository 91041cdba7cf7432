/*
 * Renders one row of the file list. It looks up the file at the index, works out from the shared
 * list whether that file is selected, and passes a toggle callback to ListItemMvFile.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torbelix.android.vault.fileinfo.FileInfo

internal class ItemsIndexedItem(
    private val items: List<FileInfo>,
    private val selected: SnapshotStateList<FileInfo>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // This reads the snapshot list during composition, so the row recomposes when the
        // selection changes. The lookup is linear in the size of the selection.
        val isSelected = selected.contains(item)
        // The toggle is recreated only when a different selection list is passed in.
        val updateSelected = remember(selected) { ToggleSelection(selected) }

        ListItemMvFile(item, isSelected, updateSelected)
    }
}
