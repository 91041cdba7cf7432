/*
 * Pairs an encrypted sync entity, embedded without prefix, with nigori data loaded by a relation
 * from the entity's _id to entity_id. The two-argument constructor is hidden from Room, leaving
 * the data-only constructor, which starts with a null entity; entity is a var so it can be filled
 * afterwards.
 */
package com.torbelix.android.sync.models

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import com.torbelix.android.sync.entities.SyncEncryptedEntity
import com.torbelix.android.sync.entities.SyncNigoriEntity

/**
 * Represents an Encryption keys update entity
 */
class SyncingNigoriChange @Ignore constructor(entity: SyncEncryptedEntity?, @Relation(parentColumn = "_id", entityColumn = "entity_id", entity = SyncNigoriEntity::class) override var data: SyncNigoriEntity) : IChanges<SyncNigoriEntity> {

    /**
     * Fixed 0 for every instance, so it sorts after state -1 changes and before state 1 changes.
     */
    @Ignore
    override val state: Byte = 0

    @Embedded
    override var entity: SyncEncryptedEntity? = entity

    @Ignore
    override val dataTypeId = 47745

    override fun compareTo(other: IChanges<SyncNigoriEntity>?): Int {
        return other?.run { this@SyncingNigoriChange.state.compareTo(state)} ?: -1
    }

    constructor(data: SyncNigoriEntity) : this(null, data)

    override fun toString(): String {
        return String.format("%1\$5.5s %2\$2.2s[%3\$-60.60s :: %4\$-60.60s]", "CHN", state, data, entity)
    }

}
