/*
 * Flips a file's membership in the shared selection list based on whether it is selected now.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torbelix.android.vault.fileinfo.FileInfo

internal class ToggleSelection(
    private val list: SnapshotStateList<FileInfo>
) : (FileInfo, Boolean) -> Unit {

    override fun invoke(item: FileInfo, selected: Boolean) {
        // Here selected is the current state. False adds the item, and true removes one equal
        // occurrence.
        if (!selected) list.add(item)
        else list.remove(item)
    }
}
