package com.torbelix.android.sync.entities

import androidx.annotation.VisibleForTesting
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.torbelix.android.sync.repo.SyncDataTypes

import java.util.Date

/**
 * The general mapping of a data into an encrypted form inside SyncModule. The data is stored
 * as an encrypted blob.
 * It is tagged with an IdString and a ClientIdString.
 */
@Entity(
    tableName = "sync_entities",
    foreignKeys = [ForeignKey(
        entity = SyncProfileEntity::class,
        parentColumns = ["_id"],
        childColumns = ["sp_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("sp_id"), Index("id_string"), Index(value = ["sp_id", "id_string"], unique = true)]
)
/**
 * At most one row per (sp_id, id_string) pair, enforced by the unique index; rows are deleted
 * along with their SyncProfileEntity. The id setter is private outside tests.
 */
class SyncEncryptedEntity
    (
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    @set : VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var id: Long,


    @ColumnInfo(name = "sp_id")
    val spId: Long,

    @ColumnInfo(name = "id_string")
    var idString: String,

    @ColumnInfo(name = "client_id_string")
    var clientIdString: String,

    @ColumnInfo(name = "datatype_id", defaultValue = "0")
    val datatypeId: Int,

    @ColumnInfo(name = "data")
    var data: ByteArray?,

    @ColumnInfo(name = "deleted")
    var isDeleted: Boolean,

    @ColumnInfo(name = "version", defaultValue = "0")
    var version: Long,


    @ColumnInfo(name = "update_time", defaultValue = "0")
    val updateTime: Date


) {


    /**
     * Ignored constructor.
     * Sets id and version to zero, isDeleted to false and falls back to idString
     * when no clientIdString is given.
     */
    @Ignore
    constructor(
        spId: Long, idString: String, clientIdString: String?,
        datatypeId: Int, data: ByteArray?
    ) : this(
        id = 0L, spId = spId,
        idString = idString, clientIdString = clientIdString ?: idString,
        datatypeId = datatypeId, data = data,
        isDeleted = false, version = 0L, updateTime = Date()
    )


    // id is padded or cut to 3 characters, left-aligned, spId to 5, right-aligned, and each id
    // string to 8, so id 1234 prints as 123. A deleted row starts with ✕, otherwise with a space.
    override fun toString(): String = String.format(
        "%1\$sSE(%2\$s): %3\$-3.3s:%4\$5.5s | [%5\$-8.8s : %6\$-8.8s]",
        if (isDeleted) '✕' else ' ',
        SyncDataTypes.datatypeString(datatypeId), id, spId, idString, clientIdString
    )

    companion object
}
