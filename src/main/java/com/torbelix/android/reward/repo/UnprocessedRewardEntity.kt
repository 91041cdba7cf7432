/*
 * Maps one row of table rewards_unprocessed, built either from column values or from a JSON
 * object. The JSON constructor reads each key by a direct cast and turns createdAt from seconds
 * into a Date in milliseconds. It fixes state at 1 and passes everything to the main constructor.
 * That constructor derives monthCount, which is not stored as a column.
 */
package com.torbelix.android.reward.repo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Entity for table "rewards_unprocessed". Represents an
 * unprocessed reward.
 */
@Entity(tableName = "rewards_unprocessed",
        inheritSuperIndices = true,
        indices = [Index(value = ["deal_id", "user_id", "cr_time"], unique = true)])
/**
 * The parent's indices are kept, and the added unique index allows only one row for each deal,
 * user and creation time combination.
 */
class UnprocessedRewardEntity: ATentaData
{
    // Columns.
    /** Deal id */
    @ColumnInfo(name = "deal_id", defaultValue = "0") val dealId: Long
    /** User id */
    @ColumnInfo(name = "user_id", defaultValue = "0") val userId: Long
    /** The reward description. */
    @ColumnInfo(name = "description") val description: String
    /** The role of the user. */
    @ColumnInfo(name = "role") val role: String
    /** Reward duration, seconds */
    @ColumnInfo(name = "duration", defaultValue = "0") val duration: Long
    /** Reward duration in whole 30-day months, computed from duration */
    @Ignore val monthCount: Int

    // Both construction paths end here, so monthCount is always set from duration.
    constructor(
            id: Long,
            state: Byte,
            creationTime: Date,
            dealId: Long,
            userId: Long,
            description: String,
            role: String,
            duration: Long): super(id, state, creationTime)
    {
        this.dealId = dealId
        this.userId = userId
        this.description = description
        this.role = role
        this.duration = duration
        // Integer division truncates, so a duration of 5184000 seconds is 60 days and gives 2
        // months, while 2591999, one second short of 30 days, gives 0.
        this.monthCount = (duration/60/60/24/30).toInt()
    }

    /** JSON constructor. */
    @Throws(JSONException::class)
    constructor(jo: JSONObject): this(
            (jo["RewardId"] as Int).toLong(),
            1,
            Date((jo["createdAt"] as Number).toLong() * 1000),
            ((jo["dealId"] as Int)).toLong(),
            (jo["userId"] as Int).toLong(),
            jo["description"] as String,
            jo["role"] as String,
            (jo["duration"] as Int).toLong())

    //----------------------------------------------------------------------------------------------
    override fun toString(): String =
            "UnprocessedRewardEntity($id | dealId=$dealId, userId=$userId, description='$description', " +
            "role='$role', duration=$duration)"
}
