/*
 * Wraps a server response, with the JSON key "data" read into body, and parses it through a new
 * Moshi instance per call that uses the same Date adapter. success defaults to true only when code
 * equals 200, unless the JSON supplies it. Null, blank or unparsable input yields null.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torbelix.android.repo.adapters.GmtDateAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class LegacyResponse (
		val status: String,
		val type: String,
		val message: String?,
		val code: Long,
		@Json(name = "data") val body: ResponseBody?,
		val success: Boolean = code == 200.toLong()
) {
	companion object {
		@JvmStatic
		fun fromJson(json: String?): LegacyResponse? {
			if (null == json  || json.isBlank()) {
				return  null
			}

			return try {
				val moshi = Moshi.Builder()
						.add(Date::class.java, GmtDateAdapter().nullSafe())
						.build()
				val adapter = moshi.adapter(LegacyResponse::class.java)
				adapter.fromJson(json)
			} catch (ex: Exception) {
				// lazily built error message; it is created but not passed on
				val errorMessage = { "error parsing as legacy response: $json" }
				null
			}
		}
	}
}
