/*
 * Reads and writes Plan as a JSON object keyed product_id, name, purchased_at, next_billing_date,
 * state and sku. fromJson matches each key by its index in options and decodes it through one of
 * four adapters from the given Moshi. After the object closes, it checks that product_id and name
 * were present. Both dates share one Date adapter, so the Date adapter registered on that Moshi
 * decides the date format; state and sku share one nullable String adapter.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * [JsonAdapter] for [Plan].
 */
class PlanJsonAdapter(moshi: Moshi) : JsonAdapter<Plan>() {
  /**
   * The position in this list is the index selectName returns, and it must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "name", "purchased_at",
      "next_billing_date", "state", "sku")

  private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "productId")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "purchasedAt")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")

  override fun fromJson(reader: JsonReader): Plan {
    var productId: Long? = null
    var name: String? = null
    var purchasedAt: Date? = null
    var nextBillingDate: Date? = null
    var state: String? = null
    var sku: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, and unknown keys are skipped rather than
    // rejected.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected only for the two required keys; the four optional keys
        // accept null.
        0 -> productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> purchasedAt = dateAdapter.fromJson(reader)
        3 -> nextBillingDate = dateAdapter.fromJson(reader)
        4 -> state = stringAdapter.fromJson(reader)
        5 -> sku = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"x"} has no product_id, so missingProperty for productId is thrown
    // here.
    return Plan(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        purchasedAt = purchasedAt,
        nextBillingDate = nextBillingDate,
        state = state,
        sku = sku
    )
  }

  override fun toJson(writer: JsonWriter, value_: Plan?) {
    // Null is refused; callers wrap this adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("purchased_at")
    dateAdapter.toJson(writer, value_.purchasedAt)
    writer.name("next_billing_date")
    dateAdapter.toJson(writer, value_.nextBillingDate)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Plan").append(')')
  }
}
