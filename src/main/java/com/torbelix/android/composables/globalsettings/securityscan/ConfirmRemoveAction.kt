/*
 * Click action for confirming removal: it passes the current selection to onConfirm with a flag
 * telling whether it still covers every original item, then empties the selection.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ConfirmRemoveAction(
    val onConfirm: (SnapshotStateList<VirusItem>, Boolean) -> Unit,
    val files: SnapshotStateList<VirusItem>,
    val originalFiles: List<VirusItem>
) : Function0<Unit> {
    override fun invoke() {
        // Only sizes are compared, not contents; for example, 3 selected of 3 original gives true,
        // and 2 of 3 gives false.
        val allFilesRemoved = originalFiles.size == files.size
        onConfirm(files, allFilesRemoved)
        // This runs after onConfirm has received this same list, so onConfirm must read or copy
        // the items before it returns.
        files.clear()
    }
}
