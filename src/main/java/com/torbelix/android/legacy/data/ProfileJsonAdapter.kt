/*
 * Reads and writes Profile as a JSON object field by field, streaming through Moshi's JsonReader
 * and JsonWriter with one delegate adapter per field type. fromJson collects values into local
 * nullable variables as keys arrive in any order, then checks the required ones once the object
 * closes. toJson writes all six keys in a fixed order. The Date adapter is whichever one the
 * passed Moshi has registered, so the caller's Moshi sets the date text format.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {

    /**
     * The position of each name in this list is the index selectName returns, so this list must
     * stay aligned with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "brand", "confirmed", "created_at",
        "updated_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "confirmed")

    /**
     * This one instance serves both created_at and updated_at, just as stringAdapter serves both
     * email and brand.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): Profile {
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
        var id: Long? = null
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER") var email: String? = null
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER") var brand: String? = null
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER") var confirmed: Int? = null
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER") var createdAt: Date? = null
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER") var updatedAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unknown key gives -1, and both the
            // key and its value are skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null for id, email or brand fails at once with unexpectedNull,
                // whereas the optional fields simply keep null.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                2 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)
                3 -> confirmed = integerAdapter.fromJson(reader)
                4 -> createdAt = dateAdapter.fromJson(reader)
                5 -> updatedAt = dateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is reported only here, after endObject, through
        // missingProperty.
        return Profile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            confirmed = confirmed,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("confirmed")
        integerAdapter.toJson(writer, value_.confirmed)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact length: 21 characters of prefix, 7 for Profile and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString (29) {
        append("GeneratedJsonAdapter(")
            append("Profile")
        append(')')
    }
}
