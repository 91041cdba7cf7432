/*
 * Converts Doodle objects to and from JSON objects with snake_case keys, passing each value to an
 * adapter that the given Moshi supplies at construction. fromJson reads the object once, matches
 * each name against a fixed options table, keeps the last value seen for each key and skips
 * unknown names, while a bit mask records which of the two booleans appeared. When both appeared
 * the plain constructor is called; otherwise a constructor that takes the mask is looked up once,
 * cached and reused.
 */
package com.torbelix.android.components

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

@StabilityInferred(parameters = 0)
class DoodleJsonAdapter(moshi: Moshi) : JsonAdapter<Doodle>() {
    /**
     * selectName returns an index into this list, and those indexes are the branch numbers in
     * fromJson, so reordering or inserting a name shifts every case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("doodle_key", "images",
        "click_url", "impression_url", "interaction_url", "starts_at", "started", "expires_at",
        "expired")

    private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Requested as a parameterized Map<String, String> so Moshi resolves a map adapter with typed
     * keys and values.
     */
    private val imagesAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "images")

    /**
     * Shared by click_url, impression_url and interaction_url.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clickUrl")

    /**
     * Shared by starts_at and expires_at.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startTime")

    /**
     * Shared by started and expired; a JSON null for either is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "started")

    // Synthetic constructor used when some properties fall back to their defaults
    @Volatile
    private var constructorCache: Constructor<Doodle>? = null

    override fun toString(): String {
        return StringBuilder(28)
            .append("GeneratedJsonAdapter(").append("Doodle").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Doodle {
        reader.beginObject()
        var key: String? = null
        var images: Map<String, String>? = null
        var clickUrl: String? = null
        var impressionUrl: String? = null
        var interactionUrl: String? = null
        var startTime: Date? = null
        var enabled: Boolean? = false
        var expirationTime: Date? = null
        var expired: Boolean? = false
        // Starts with every bit set; clearing 0x40 (bit 6) records that started was read and
        // clearing 0x100 (bit 8) that expired was read, matching those parameters' positions in
        // the constructor.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The value is skipped too, so the reader ends up on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A doodle_key that is present but null fails here with unexpectedNull; an
                    // absent one is only caught after the loop by missingProperty.
                    key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                        "doodle_key", reader)
                }
                1 -> {
                    images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                        "images", reader)
                }
                2 -> {
                    // URL and date fields accept JSON null and leave the mask alone, so an absent
                    // key and an explicit null give the same result.
                    clickUrl = stringAdapter.fromJson(reader)
                }
                3 -> {
                    impressionUrl = stringAdapter.fromJson(reader)
                }
                4 -> {
                    interactionUrl = stringAdapter.fromJson(reader)
                }
                5 -> {
                    startTime = dateAdapter.fromJson(reader)
                }
                6 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("started",
                        "started", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    expirationTime = dateAdapter.fromJson(reader)
                }
                8 -> {
                    expired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired",
                        "expired", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -321 is -1 with 0x40 and 0x100 cleared, so this path runs only when both booleans were
        // read and the !! cannot fail; a payload with started but no expired leaves mask at -65
        // and takes the else branch.
        if (mask == -321) {
            return Doodle(key = key ?: throw Util.missingProperty("key", "doodle_key", reader),
                images = images ?: throw Util.missingProperty("images", "images", reader),
                clickUrl = clickUrl, impressionUrl = impressionUrl,
                interactionUrl = interactionUrl, startTime = startTime, started = enabled!!,
                expirationTime = expirationTime, expired = expired!!)
        } else {
            // A set bit in the mask makes that parameter take its declared default, so the false
            // placeholders for missing booleans are ignored. Threads racing here may each look the
            // constructor up; whichever is stored works.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Doodle> =
                this.constructorCache ?:
                    Doodle::class.java.getDeclaredConstructor(String::class.java,
                    Map::class.java, String::class.java, String::class.java, String::class.java,
                    Date::class.java, Boolean::class.javaPrimitiveType, Date::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .apply { this@DoodleJsonAdapter.constructorCache = this }
            return localConstructor.newInstance(
                key ?: throw Util.missingProperty("key", "doodle_key", reader),
                images ?: throw Util.missingProperty("images", "images", reader),
                clickUrl, impressionUrl, interactionUrl, startTime,
                enabled, expirationTime, expired, mask, null)
        }
    }

    /**
     * A null Doodle is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Doodle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the options-table order and every property, including nullable ones,
        // goes through its adapter.
        writer.name("doodle_key")
        this.keyAdapter.toJson(writer, value_.key)
        writer.name("images")
        this.imagesAdapter.toJson(writer, value_.images)
        writer.name("click_url")
        this.stringAdapter.toJson(writer, value_.clickUrl)
        writer.name("impression_url")
        this.stringAdapter.toJson(writer, value_.impressionUrl)
        writer.name("interaction_url")
        this.stringAdapter.toJson(writer, value_.interactionUrl)
        writer.name("starts_at")
        this.dateAdapter.toJson(writer, value_.startTime)
        writer.name("started")
        this.booleanAdapter.toJson(writer, value_.started)
        writer.name("expires_at")
        this.dateAdapter.toJson(writer, value_.expirationTime)
        writer.name("expired")
        this.booleanAdapter.toJson(writer, value_.expired)
        writer.endObject()
    }
}
