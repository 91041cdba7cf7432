package com.torbelix.android.sync.models

import com.torbelix.android.sync.entities.ISyncy
import com.torbelix.android.sync.entities.SyncEncryptedEntity

/**
 * A pending change between a local row ([data]) and its sync entity ([entity]); ordered by [state].
 */
interface IChanges<out T : ISyncy> : Comparable<IChanges<@UnsafeVariance T>?> {
    val entity: SyncEncryptedEntity?
    val data: T?
    val state: Byte
    val dataTypeId: Int
}
