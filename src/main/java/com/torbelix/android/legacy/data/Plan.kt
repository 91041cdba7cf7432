package com.torbelix.android.legacy.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.torbelix.android.repo.adapters.GmtDateAdapter
import java.util.Date

@JsonClass(generateAdapter = true)
data class Plan(
  @Json(name = "product_id")
  val productId: Long,
  val name: String,
  @Json(name = "purchased_at")
  val purchasedAt: Date?,
  @Json(name = "next_billing_date")
  val nextBillingDate: Date?,
  val state: String?,
  val sku: String?
) {

  /**
   * Builds a new Moshi on each call. The null-safe GmtDateAdapter writes absent dates as JSON
   * null.
   */
  fun toJson(): String {
    val moshi = Moshi.Builder()
      .add(Date::class.java, GmtDateAdapter().nullSafe())
      .build()
    val adapter = moshi.adapter(Plan::class.java)
    return adapter.toJson(this)
  }

  companion object {
    /**
     * Returns a [Plan] fetched from a given json string.
     *
     * @param json json string with plan data.
     * @return a [Plan] object with plan details or null if the string is blank or parsing failed.
     */
    @JvmStatic
    fun fromJson(json: String?): Plan? {
      // Null or blank input, malformed JSON, and a missing or null product_id or name all yield
      // null instead of an exception.
      return if (json == null || json.isBlank()) null
      else try {
        val moshi = Moshi.Builder()
          .add(Date::class.java, GmtDateAdapter().nullSafe())
          .build()
        val adapter = moshi.adapter(Plan::class.java)
        adapter.fromJson(json)
      } catch (e: Exception) {
        null
      }
    }
  }
}
