/*
 * Holds a reward balance carried as JSON: two required Long counts and two optional dates, keyed
 * by the snake_case names in the @Json annotations. fromJson and toJson each build a new Moshi
 * instance with GmtDateAdapter registered for Date, so both directions handle dates through the
 * same adapter.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torbelix.android.repo.adapters.GmtDateAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class RewardSummary(
    @Json(name = "bonus_months")
    val bondusMonth: Long,
    @Json(name = "bonus_seconds")
    val bonusSeconds: Long,
    @Json(name = "next_billing_date")
    val nextBillingDate: Date?,
    @Json(name = "next_billing_date_pushed")
    val purchasedAt: Date?,
) {

    companion object {
        @JvmStatic
        fun fromJson(json: String?): RewardSummary? {
            // Null, empty or whitespace-only input returns null before any Moshi work is done.
            if (json.isNullOrBlank())
                return null

            return try {
                val adapter: JsonAdapter<RewardSummary> = Moshi.Builder()
                    .add(Date::class.java, GmtDateAdapter().nullSafe())
                    .build()
                    .adapter(RewardSummary::class.java)
                adapter.fromJson(json)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun toJson(): String =
        Moshi.Builder()
            .add(Date::class.java, GmtDateAdapter().nullSafe())
            .build()
            .adapter(RewardSummary::class.java)
            .toJson(this)

}
