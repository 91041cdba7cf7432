/*
 * Models a server response in which the profile or user, plan, rewards, tokens and purchase are
 * all optional. It parses from text with the same null-on-failure pattern as Profile, and at
 * construction it builds a LegacySession from the parsed identity and tokens.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torbelix.android.repo.adapters.GmtDateAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class ResponseBody(
    val profile: Profile?,
    val user: Profile?,
    val plan: Plan?,
    @Json(name ="reward_summary")
    val rewardSummary: RewardSummary?,
    val rewards: List<Reward>?,
    @Json(name ="active_rewards")
    val activeRewards: List<Reward>?,
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "purchase")
    val confirmedPurchase: ConfirmedPurchase?,
) {

    /**
     * Computed once when the object is created. Profile takes precedence over user, so a body that
     * has only user still yields a session holding that user. When neither is present, the session
     * gets null.
     */
    val legacySession = LegacySession(
        profile ?: user,
        accessToken,
        refreshToken
    )

    companion object {

        @Suppress("ReturnCount")
        @JvmStatic
        fun fromJson(json: String?): ResponseBody? {
            if (json.isNullOrBlank()) return null
            try {
                val moshi = Moshi.Builder()
                    .add(Date::class.java, GmtDateAdapter().nullSafe())
                    .build()
                val jsonAdapter: JsonAdapter<ResponseBody> = moshi.adapter(ResponseBody::class.java)
                return jsonAdapter.fromJson(json)
            } catch (exception: Exception) {
                // Malformed input yields no response body
                return null
            }
        }

    }
}
