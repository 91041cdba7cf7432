/*
 * Wraps a history row as a change whose only Room-mapped field is the embedded data. The encrypted
 * entity is set only through the second constructor; state is always -1, so two history changes
 * compare as 0.
 */
package com.torbelix.android.sync.models

import androidx.room.Embedded
import androidx.room.Ignore
import com.torbelix.android.sync.entities.SyncEncryptedEntity
import com.torbelix.android.sync.entities.ZoneHistoryEntity

class SyncingHistoryChange(@Embedded override val data: ZoneHistoryEntity) : IChanges<ZoneHistoryEntity> {
    @Ignore
    override var entity: SyncEncryptedEntity? = null
    @Ignore
    override val state: Byte = -1
    @Ignore
    override val dataTypeId = 40781

    @Ignore
    constructor(entity: SyncEncryptedEntity, data: ZoneHistoryEntity) : this(data) {
        this.entity = entity
    }

    override fun compareTo(other: IChanges<ZoneHistoryEntity>?): Int {
        return other?.run { this@SyncingHistoryChange.state.compareTo(state)} ?: -1
    }

    /**
     * Log line tagged CHH, with data and entity each cut to 60 characters.
     */
    override fun toString(): String {
        return String.format("%1\$5.5s %2\$2.2s[%3\$-60.60s :: %4\$-60.60s]", "CHH", state, data, entity)
    }

}
