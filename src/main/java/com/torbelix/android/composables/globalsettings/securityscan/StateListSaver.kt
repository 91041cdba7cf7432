/*
 * Save half of a list saver: copies the snapshot state list into a plain list after checking that
 * the SaverScope can save its first element.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList

internal object StateListSaver : (SaverScope, SnapshotStateList<Any?>) -> List<Any?> {

    override fun invoke(saverScope: SaverScope, stateList: SnapshotStateList<Any?>): List<Any?> {
        // The check should be against the first item.
        if (!stateList.isEmpty()) {
            val first = stateList.first()
            if (!saverScope.canBeSaved(first!!))
                // Fails at save time, with the element's class named in the message.
                error("${first::class} cannot be saved. By default only types which can be stored in the Bundle class can be saved.")
        }
        return stateList.toList()
    }
}
