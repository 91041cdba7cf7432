/*
 * Maps one row of the Room table deals, which describes a reward deal by its codes, link,
 * description and timing. The id, state and creation time are passed to ATentaData, and
 * inheritSuperIndices makes this table also carry any indices declared on that parent class.
 */
package com.torbelix.android.reward.repo

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.torbelix.android.repo.main.entities.ATentaData
import java.time.Duration
import java.util.Date

/**
 * This entity holds information on a reward deal, either active or not.
 */
@Entity(
    tableName = "deals",
    inheritSuperIndices = true
)
/**
 * The row whose dealCode is 'user-referer' supplies the referral link through
 * RewardsDao.loadReferralLink, which returns userCode instead when link is empty.
 */
internal class DealEntity(
    id: Long,
    state: Byte,
    creationTime: Date,

    @ColumnInfo(name = "deal_code")
    val dealCode: String,

    @ColumnInfo(name = "promo_code")
    val promoCode: String,

    @ColumnInfo(name = "user_code")
    val userCode: String,

    @ColumnInfo(name = "link")
    val link: String,

    @ColumnInfo(name = "description")
    val description: String,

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
     * Prints id and every column declared here, with text values in single quotes; state and
     * creationTime are left out.
     */
    override fun toString(): String = buildString {
        append("DealEntity(")
        append(id)

        append(" | ")
        append("dealCode='").append(dealCode)
        append("', promoCode='").append(promoCode)
        append("', userCode='").append(userCode)
        append("', link='").append(link)
        append("', description='").append(description)
        append("', duration=").append(duration)
        append(", period=").append(period)
        append(", startsAt=").append(startsAt)
        append(", endsAt=").append(endsAt)

        append(")")
    }
}
