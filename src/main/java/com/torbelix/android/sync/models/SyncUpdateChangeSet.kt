package com.torbelix.android.sync.models

import com.torbelix.android.sync.entities.ISyncy

/**
 * Changes received from the sync server, keyed by data type id, then by entity id string.
 */
class SyncUpdateChangeSet(private val changes: Map<Int, Map<String, IChanges<ISyncy>>> = emptyMap()) {
    @Suppress("UNCHECKED_CAST")
    fun <T : ISyncy> getChanges(dataTypeId: Int): Map<String, IChanges<T>> =
        changes[dataTypeId].orEmpty() as Map<String, IChanges<T>>
}
