/*
 * Models a switch read from JSON in which the three raw fields feed defaulted values: isEnabled
 * treats null as false, proReason is resolved only when enabled, and shouldNotify needs both a
 * reason and notify equal to true.
 */
package com.torbelix.android.client.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ForcedPro(
    @Json(name = "enabled") internal val enabled: Boolean?,
    @Json(name = "reason") internal val reason: String?,
    @Json(name = "notify") internal val notify: Boolean?,
    val isEnabled: Boolean = enabled ?: false,
    val proReason: ForcedProReason? = when (isEnabled) { true -> ForcedProReason.forName(reason); false -> null },
    val shouldNotify: Boolean = when (proReason) { null -> false; else -> true == notify }
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): ForcedPro? = when { null == json || json.isBlank() -> ForcedPro(false, null, false )
            else -> try {
                Moshi.Builder().build().adapter(ForcedPro::class.java).fromJson(json)
            } catch (e: Exception) { ForcedPro(false, null, false ) }
        }
    }
}
