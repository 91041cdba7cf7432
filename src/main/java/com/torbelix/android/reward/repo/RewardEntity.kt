/*
 * Maps one row of the Room table reward_history, which ties a deal id and a user id to a role, a
 * description and a rewarded time span. The unique index over deal_id, user_id and cr_time allows
 * at most one row per deal, user and creation time; cr_time is not declared in this class, so it
 * comes from the ATentaData columns.
 */
package com.torbelix.android.reward.repo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.torbelix.android.repo.main.entities.ATentaData
import java.time.Duration
import java.util.Date

/**
 * This entity holds information on a rewards history.
 */
@Entity(
    tableName = "reward_history",
    indices = [Index(
        value = ["deal_id", "user_id", "cr_time"],
        unique = true
    )],
    inheritSuperIndices = true
)
/**
 * RewardsDao reads only rows whose active column is 1 and can set that column to 0 on all rows at
 * once, so old history is hidden rather than deleted.
 */
class RewardEntity(
    id: Long,
    state: Byte,
    creationTime: Date,

    @ColumnInfo(name = "deal_id", defaultValue = "0")
    val dealId: Long,

    @ColumnInfo(name = "user_id", defaultValue = "0")
    val userId: Long,

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "role")
    val role: String,

    @ColumnInfo(name = "duration", defaultValue = "0")
    val duration: Long,

    @ColumnInfo(name = "period", defaultValue = "P0D")
    val period: Duration,

    @ColumnInfo(name = "starts_at", defaultValue = "0")
    val startsAt: Date,

    @ColumnInfo(name = "ends_at", defaultValue = "0")
    val endsAt: Date
) : ATentaData(id, state, creationTime) {

    /**
     * Prints id and all columns declared here; state and creationTime are omitted.
     */
    override fun toString(): String = buildString {
        append("RewardEntity(")
        append(id)

        append(" | ")
        append("dealId=").append(dealId)
        append(", userId=").append(userId)
        append(", description='").append(description)
        append("', role='").append(role)
        append("', duration=").append(duration)
        append(", period=").append(period)
        append(", startsAt=").append(startsAt)
        append(", endsAt=").append(endsAt)
        append(")")
    }
}
