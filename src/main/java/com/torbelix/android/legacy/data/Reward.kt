/*
 * Reward describes a time-bounded grant, and isActive is computed from its start and expiry dates
 * unless a value is passed in. toJson and fromJson build a new Moshi on each call with a null-safe
 * GmtDateAdapter for Date fields. fromJson returns null for null, empty or blank input and for any
 * parse exception.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torbelix.android.repo.adapters.GmtDateAdapter
import java.util.Date

/**
 * The isActive default reads the clock when the object is built: if startsAt was an hour ago and
 * expiresAt is tomorrow, it is true, and if either date is null, it is false.
 */
@JsonClass(generateAdapter = true)
data class Reward(
    val type: String,
    val target: String,
    val duration: Long,

    @Json(name = "created_at")
    val createdAt: Date?,
    @Json(name = "starts_at")
    val startsAt: Date?,
    @Json(name = "expires_at")
    val expiresAt: Date?,
    val isActive: Boolean = startsAt != null && startsAt.before(Date()) &&
            expiresAt != null && expiresAt.after(Date())
) {

    internal fun toJson(): String {
        // isActive is written out, so reading this JSON back keeps the stored flag instead of
        // comparing the dates with the current time again.
        return Moshi.Builder().add(Date::class.java, GmtDateAdapter().nullSafe()).build()
            .adapter(Reward::class.java)
            .toJson(this)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String?): Reward? {
            // Blank input short-circuits to null before Moshi is touched.
            return if (json.isNullOrBlank()) {
                null
            } else {
                try {
                    Moshi.Builder().add(Date::class.java, GmtDateAdapter().nullSafe()).build()
                        .adapter(Reward::class.java)
                        .fromJson(json)
                } catch (e: Exception) {
                    // The failure is captured but not reported.
                    val error = { e }
                    null
                }
            }
        }
    }
}
