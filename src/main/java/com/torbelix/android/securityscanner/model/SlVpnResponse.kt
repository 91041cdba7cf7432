/*
 * Wraps the single isInVpnTunnel flag from a JSON response; fromJson builds a new Moshi each call
 * and uses the generated adapter.
 */
package com.torbelix.android.securityscanner.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SlVpnResponse(
    val isInVpnTunnel: Boolean
) {

    companion object {
        fun fromJson(json: String): SlVpnResponse? =
            Moshi.Builder().build()
                .adapter(SlVpnResponse::class.java)
                .fromJson(json)
    }

}
