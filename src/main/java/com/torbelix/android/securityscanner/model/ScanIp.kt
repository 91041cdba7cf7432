/*
 * Holds an IP lookup result read from JSON by Moshi; the keys ip, country and countryName map onto
 * properties with other names, and only isp is required.
 */
package com.torbelix.android.securityscanner.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ScanIp(
    @Json(name = "ip")
    val ipAddress: String?,

    @Json(name = "country")
    val countryCode: String?,

    @Json(name = "countryName")
    val country: String?,

    val city: String?,

    val isp: String
) {
    companion object {
        /**
         * Builds a new Moshi instance on every call and parses the whole string in one pass.
         */
        fun fromJson(json: String): ScanIp? = Moshi
            .Builder()
            .build()
            .adapter(ScanIp::class.java)
            .fromJson(json)
    }
}
