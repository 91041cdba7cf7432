/*
 * Fills a LazyColumn with one entry per file and renders each entry through ItemsIndexedItem,
 * using the shared selection list.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torbelix.android.vault.fileinfo.FileInfo

internal class FilesListScope(
    private val items: List<FileInfo>,
    private val selected: SnapshotStateList<FileInfo>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = scope.run {
        val content = ItemsIndexedItem(items, selected)
        // With a null key, entries are identified by position. The content type lambda looks up
        // each index and returns null for it.
        items(
            count = items.size,
            key = null,
            contentType = ItemsIndexedKey(items),
            itemContent = { index -> content(this, index) },
        )
    }
}
