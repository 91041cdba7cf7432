/*
 * Holds a user profile and converts it to and from JSON with Moshi, registering a null-safe
 * GmtDateAdapter for the two date fields on each call. fromJson turns null, blank or unparsable
 * text into null rather than throwing, while toJson writes the current field values.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torbelix.android.repo.adapters.GmtDateAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class Profile(
    val id: Long,
    val email: String,
    val brand: String,
    val confirmed: Int?,
    @Json(name = "created_at")
    val createdAt: Date?,
    @Json(name = "updated_at")
    val updatedAt: Date?,
) {

    /**
     * Only the value 1 counts as confirmed; null, 0 or any other number gives false.
     */
    fun isConfirmed(): Boolean {
        return confirmed != null && confirmed == 1
    }

    fun toJson(): String {
        // A new Moshi is built on every call, so the dates here are always written through
        // GmtDateAdapter.
        val moshi = Moshi.Builder()
            .add(Date::class.java, GmtDateAdapter().nullSafe())
            .build()
        val jsonAdapter = moshi.adapter(Profile::class.java)
        return jsonAdapter.toJson(this)
    }

    companion object {

        @Suppress("ReturnCount")
        @JvmStatic
        fun fromJson(json: String?): Profile? {
            if (json == null || json.isBlank()) return null
            try {
                val moshi = Moshi.Builder()
                    .add(Date::class.java, GmtDateAdapter().nullSafe())
                    .build()
                val jsonAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java)
                return jsonAdapter.fromJson(json)
            } catch (exception: Exception) {
                // Malformed input yields no profile
                return null
            }
        }
    }
}
