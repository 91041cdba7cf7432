/*
 * Decodes and encodes Reward as JSON by hand while keeping Kotlin's default value for isActive.
 * fromJson reads each known key through a shared child adapter. Missing or null required fields
 * raise Moshi errors. A bit mask records whether isActive was supplied: if it was, the primary
 * constructor is called, and otherwise a cached reflective handle to the synthetic defaults
 * constructor is used, so Reward computes isActive from its dates. toJson writes all seven
 * properties back under the same names.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

internal class RewardJsonAdapter(moshi: Moshi) : JsonAdapter<Reward>() {

    /**
     * Each name's index is the branch number in fromJson.
     */
    private val options = JsonReader.Options.of(
        "type", "target", "duration", "created_at", "starts_at", "expires_at", "isActive"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "type"
    )

    /**
     * Uses the primitive long type, so a JSON null for duration comes back as null and is rejected
     * in fromJson.
     */
    private val longAdapter = moshi.adapter<Long>(
        java.lang.Long.TYPE, emptySet(),
        "duration"
    )

    /**
     * One Date adapter decodes all three date fields; the name given is only a label.
     */
    private val dateAdapter = moshi.adapter<Date>(
        Date::class.java, emptySet(),
        "createdAt"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        java.lang.Boolean.TYPE, emptySet(),
        "isActive"
    )

    /**
     * Holds the synthetic constructor after its first lookup; a race can only repeat the lookup
     * and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Reward>? = null

    override fun fromJson(reader: JsonReader): Reward {
        var type: String? = null
        var target: String? = null
        var duration: Long? = null
        var createdAt: Date? = null
        var startsAt: Date? = null
        var expiresAt: Date? = null
        // This value is used only when the key appears, because otherwise the defaults constructor
        // computes isActive itself.
        var isActive = false
        // Every bit starts set, and a set bit n tells the defaults constructor to use the default
        // for parameter n.
        var mask = -0x1

        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // An explicit null throws unexpectedNull, while a missing key is caught later by
            // missingProperty.
            0 -> type = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "type", "type",
                    reader
                )
            1 -> target = stringAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "target", "target",
                    reader
                )
            2 -> duration = longAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "duration", "duration",
                    reader
                )
            // Date fields accept null or absence and stay null.
            3 -> createdAt =
                dateAdapter.fromJson(reader)
            4 -> startsAt =
                dateAdapter.fromJson(reader)
            5 -> expiresAt =
                dateAdapter.fromJson(reader)
            6 -> {
                isActive = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "isActive", "isActive", reader
                    )
                // Clears bit 6, the seventh parameter isActive, marking it as supplied.
                mask = mask and 0x40.inv()
            }
            else -> {
            }
        }
        reader.endObject()

        // -1 with bit 0x40 cleared is -65, so this branch runs only when isActive came from the
        // JSON.
        if (mask == -65) {
            // All parameters with default values are present.
            return Reward(
                type ?: throw missingProperty("type", "type", reader),
                target ?: throw missingProperty("target", "target", reader),
                duration ?: throw missingProperty("duration", "duration", reader),
                createdAt,
                startsAt,
                expiresAt,
                isActive
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = constructorRef ?: Reward::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, java.lang.Long.TYPE, Date::class.java,
                Date::class.java, Date::class.java,
                java.lang.Boolean.TYPE, Integer.TYPE, DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The mask still has bit 6 set, so Reward evaluates its isActive default from startsAt
            // and expiresAt; the trailing null fills the constructor-marker slot.
            return localConstructor.newInstance(
                type ?: throw missingProperty("type", "type", reader),
                target ?: throw missingProperty("target", "target", reader),
                duration ?: throw missingProperty("duration", "duration", reader),
                createdAt,
                startsAt,
                expiresAt,
                isActive,
                mask, null
            )
        }
    }

    /**
     * isActive is always written, so decoding this output takes the primary-constructor branch and
     * keeps the flag as stored.
     */
    override fun toJson(writer: JsonWriter, value_: Reward?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("starts_at")
        dateAdapter.toJson(writer, value_.startsAt)
        writer.name("expires_at")
        dateAdapter.toJson(writer, value_.expiresAt)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }

    /**
     * Gives a readable adapter name for logs and error messages.
     */
    override fun toString() = StringBuilder(28)
        .append("GeneratedJsonAdapter(").append("Reward").append(')')
        .toString()
}
