/*
 * Restore half of a list saver: rebuilds a snapshot state list from the saved plain list, keeping
 * the element order.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

internal object StateListRestorer : (List<Any?>) -> SnapshotStateList<Any?> {

    override fun invoke(list: List<Any?>): SnapshotStateList<Any?> = list.toMutableStateList()
}
