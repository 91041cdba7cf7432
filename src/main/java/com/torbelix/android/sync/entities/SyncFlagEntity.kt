package com.torbelix.android.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The data holder of a datatype type.
 * It holds all the flags of various datatypes and their quick access to enabled/disabled state.
 * This entity is bind to a SyncProfile and is set to be deleted with it.
 */
@Entity(
    tableName = "sync_flags",
    foreignKeys = [ForeignKey(
        entity = SyncProfileEntity::class,
        parentColumns = ["_id"],
        childColumns = ["sp_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("sp_id"), Index(value = ["sp_id", "datatype_id"], unique = true)],
    primaryKeys = ["datatype_id", "sp_id"]
)
/**
 * The composite key (datatype_id, sp_id) allows one flag per datatype per profile; the unique
 * index repeats it in sp_id-first order. Rows are removed with their profile.
 */
class SyncFlagEntity(

    @ColumnInfo(name = "sp_id")
    val spId: Long,

    @ColumnInfo(name = "datatype_id", defaultValue = "0")
    val datatypeId: Int,

    @ColumnInfo(name = "enabled")
    var isEnabled: Boolean
) {

    override fun toString(): String {
        return "SyncFlag DT[$datatypeId] " + if (isEnabled) "enabled" else "disabled"
    }
}
