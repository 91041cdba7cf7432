package com.torbelix.android.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The data holder of sync markers for each datatype.
 * Sync markers or tokens are byte blobs that persist the state of syncing.
 * It is bind to a SyncProfile and is set to be deleted with it.
 */
@Entity(
    tableName = "sync_markers",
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
 * Keyed like SyncFlagEntity: at most one token per datatype per profile, removed with the profile.
 * The token may be null.
 */
class SyncMarkerEntity(
    @ColumnInfo(name = "sp_id")
    val spId: Long,

    @ColumnInfo(name = "datatype_id", defaultValue = "0")
    val datatypeId: Int,

    @ColumnInfo(name = "token", typeAffinity = ColumnInfo.BLOB)
    var token: ByteArray?
) {
    /**
     * A null token and an empty token both print as without token.
     */
    override fun toString(): String =
        "SyncMarker DT[$datatypeId] with${if (token == null || token?.size == 0) "out" else ""} token"
}
