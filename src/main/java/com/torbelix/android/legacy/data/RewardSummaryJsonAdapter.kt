/*
 * Reads and writes RewardSummary as a JSON object by mapping four wire keys to constructor
 * parameters. fromJson collects each value into a local while skipping unknown keys. It builds the
 * object only after the closing brace, so key order in the input does not matter. The two Long
 * fields must be present and non-null; either date may be absent or null.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * JsonAdapter for [RewardSummary].
 */
internal class RewardSummaryJsonAdapter (moshi: Moshi) : JsonAdapter<RewardSummary>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches 0
   * to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bonus_months", "bonus_seconds", "next_billing_date", "next_billing_date_pushed")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "bondusMonth")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "nextBillingDate")

  override fun fromJson(reader: JsonReader): RewardSummary {
    var bondusMonth: Long? = null
    var bonusSeconds: Long? = null
    var nextBillingDate: Date? = null
    var purchasedAt: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a Long key fails here at once, while an absent key is
            // caught later by missingProperty.
            bondusMonth = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bondusMonth", "bonus_months", reader)
        }
        1 -> {
            bonusSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bonusSeconds", "bonus_seconds", reader)
        }
        2 -> {
            nextBillingDate = dateAdapter.fromJson(reader)
        }
        3 -> {
            purchasedAt = dateAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"bonus_months":2,"bonus_seconds":60}, both dates stay null and the object is built;
    // leaving out bonus_seconds throws JsonDataException here instead.
    return RewardSummary(
        bondusMonth = bondusMonth ?: throw Util.missingProperty("bondusMonth", "bonus_months",
            reader),
        bonusSeconds = bonusSeconds ?: throw Util.missingProperty("bonusSeconds", "bonus_seconds",
            reader),
        nextBillingDate = nextBillingDate,
        purchasedAt = purchasedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All four keys are written on every call, in a fixed order, whether or not the dates are
    // null.
    writer.name("bonus_months")
    longAdapter.toJson(writer, value_.bondusMonth)
    writer.name("bonus_seconds")
    longAdapter.toJson(writer, value_.bonusSeconds)
    writer.name("next_billing_date")
    dateAdapter.toJson(writer, value_.nextBillingDate)
    writer.name("next_billing_date_pushed")
    dateAdapter.toJson(writer, value_.purchasedAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RewardSummary").append(')')
  }
}
