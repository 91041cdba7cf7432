package com.torbelix.android.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import com.torbelix.android.repo.entities.zone.ZoneEntity
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.Date

/**
 * An entity to hold the sync target data (account or email) and profile info of a zone.
 *
 * @param targetZoneId the identifier of the zone of this profile.
 * @param email the email (or other-id) to be used as the sync target.
 * @param chips the server chips of this profile.
 * @param lastUpdateTime the time of the latest update.
 * @param lastCommitTime the time of the latest commit.
 */
@Entity(
        tableName = "sync_profile",
        foreignKeys = [ForeignKey(entity = ZoneEntity::class, childColumns = ["target_zone_id"],
                parentColumns = ["_id"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("target_zone_id", unique = true)],
        inheritSuperIndices = true
)
/**
 * The unique index on target_zone_id allows at most one sync profile per zone. Deleting the zone
 * deletes its profile by cascade.
 */
class SyncProfileEntity(

        id: Long,
        state: Byte,
        creationTime: Date,

        @ColumnInfo(name = "target_zone_id", defaultValue = "0") val targetZoneId: Long,

        @ColumnInfo(name = "email_address") val email: String?,

        @ColumnInfo(name = "store_birthday") var storeBirthday: String?,

        @ColumnInfo(name = "server_chips", typeAffinity = ColumnInfo.BLOB) var chips: ByteArray?,

        @ColumnInfo(name = "last_update_time", defaultValue = "0") var lastUpdateTime: Long = 0,

        @ColumnInfo(name = "last_commit_time", defaultValue = "0") var lastCommitTime: Long = 0

) : ATentaData(id, state, creationTime) {

    /**
     * The uuid argument is stored as storeBirthday. The new row gets id 0, state 1, the current
     * time, null chips and zero update and commit times.
     */
    @Ignore
    constructor(targetZoneId: Long, email: String?, uuid: String?)
            : this(0, 1, Date(), targetZoneId, email, uuid, null, 0, 0)

    override fun toString(): String {
        // "with" plus "out" is printed when chips is null or has zero length. For example, null
        // chips give "without chips".
        val builder = StringBuilder()
                .append("Sync/").append(targetZoneId)
                .append(" ").append(email)
                .append(" U[").append(lastUpdateTime)
                .append("], C[").append(lastCommitTime)
                .append("], with").append(if (chips?.size ?: 0 == 0) "out" else "")
        return builder.append(" chips, bday ").append(storeBirthday).toString()
    }

}
