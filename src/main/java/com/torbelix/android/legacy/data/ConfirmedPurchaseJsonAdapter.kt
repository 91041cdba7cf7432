/*
 * Reads and writes ConfirmedPurchase JSON objects one field at a time. fromJson walks the object
 * once, matches each name against options by index, and keeps each value in a local nullable; it
 * builds the instance only after endObject. toJson writes all eight names in declaration order.
 * The value adapters come from the Moshi passed to the constructor, so adapters registered on that
 * instance apply here.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmedPurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmedPurchase>() {
    /**
     * The position of each name in this list is the branch number in fromJson's when, so
     * reordering the list must be mirrored there; for example "sku" is index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "autoRenewing",
            "acknowledgementState", "developerPayload", "startTimeMillis", "expiryTimeMillis",
            "state", "sku")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "orderId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "autoRenewing")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "acknowledgementState")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "developerPayload")

    /**
     * startTimeMillis and expiryTimeMillis share this adapter; javaObjectType requests the boxed
     * Long, so a JSON null can come back as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "startTimeMillis")

    override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(").append("ConfirmedPurchase").append(')').toString()

    override fun fromJson(reader: JsonReader): ConfirmedPurchase {
        // Every field starts as null so that an absent key can be told apart from a present one;
        // the three required fields are checked only after the loop.
        var orderId: String? = null
        var autoRenewing: Boolean? = null
        var acknowledgementState: Int? = null
        var developerPayload: String? = null
        var startTimeMillis: Long? = null
        var expiryTimeMillis: Long? = null
        var state: String? = null
        var sku: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For a required field, an explicit JSON null fails here at once with
                // unexpectedNull, while an absent key fails later with missingProperty.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "orderId", reader)
                1 -> autoRenewing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoRenewing",
                        "autoRenewing", reader)
                2 -> acknowledgementState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acknowledgementState",
                        "acknowledgementState", reader)
                // Optional fields accept JSON null and stay null when their key is absent; a key
                // that appears twice overwrites the earlier value, so the last one wins.
                3 -> developerPayload = nullableStringAdapter.fromJson(reader)
                4 -> startTimeMillis = nullableLongAdapter.fromJson(reader)
                5 -> expiryTimeMillis = nullableLongAdapter.fromJson(reader)
                6 -> state = nullableStringAdapter.fromJson(reader)
                7 -> sku = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"orderId":"a","autoRenewing":true} reaches this point and throws
        // missingProperty for acknowledgementState, because that is the only required field left
        // unset.
        return ConfirmedPurchase(
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                autoRenewing = autoRenewing ?: throw Util.missingProperty("autoRenewing",
                        "autoRenewing", reader),
                acknowledgementState = acknowledgementState ?: throw Util.missingProperty(
                        "acknowledgementState", "acknowledgementState", reader),
                developerPayload = developerPayload,
                startTimeMillis = startTimeMillis,
                expiryTimeMillis = expiryTimeMillis,
                state = state,
                sku = sku
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmedPurchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("autoRenewing")
        booleanAdapter.toJson(writer, value_.autoRenewing)
        writer.name("acknowledgementState")
        intAdapter.toJson(writer, value_.acknowledgementState)
        writer.name("developerPayload")
        // Nullable fields are always passed to the writer with their name. Whether a null value
        // keeps its name depends on the writer's serializeNulls setting; with Moshi's default, the
        // name is dropped together with the null.
        nullableStringAdapter.toJson(writer, value_.developerPayload)
        writer.name("startTimeMillis")
        nullableLongAdapter.toJson(writer, value_.startTimeMillis)
        writer.name("expiryTimeMillis")
        nullableLongAdapter.toJson(writer, value_.expiryTimeMillis)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }
}
