/*
 * Holds one purchase record and converts it to and from JSON through Moshi, building a new Moshi
 * instance on every call with a null-safe GmtDateAdapter registered for Date. fromJson returns
 * null for null, empty or blank input and also for any exception thrown while parsing, so a caller
 * cannot tell a malformed payload from a missing one.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torbelix.android.repo.adapters.GmtDateAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class ConfirmedPurchase (
	val orderId: String,
	val autoRenewing: Boolean,
	val acknowledgementState: Int,
	val developerPayload: String?,
	val startTimeMillis: Long?,
	val expiryTimeMillis: Long?,
	val state: String?,
	val sku: String?
) {
	companion object {
		@JvmStatic
		fun fromJson(json: String?): ConfirmedPurchase? {
			if (null == json  || json.isBlank()) {
				return  null
			}

			return try {
				val moshi = Moshi.Builder()
						.add(Date::class.java, GmtDateAdapter().nullSafe())
						.build()
				val adapter = moshi.adapter(ConfirmedPurchase::class.java)
				adapter.fromJson(json)
			} catch (ex: Exception) {
				// lazily built error message; it is created but not passed on
				val errorMessage = { ex }
				null
			}
		}
	}

	fun toJson(): String {
		val moshi = Moshi.Builder()
				.add(Date::class.java, GmtDateAdapter().nullSafe())
				.build()
		val adapter = moshi.adapter(ConfirmedPurchase::class.java)
		return adapter.toJson(this)
	}
}
