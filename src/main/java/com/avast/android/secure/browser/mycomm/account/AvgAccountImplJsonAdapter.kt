/*
 * Reads and writes AvgAccountImpl as a JSON object with the keys uuid, email and ticket. Reading
 * requires uuid and email and records in a bit mask whether ticket appeared. If ticket appeared,
 * the primary constructor runs; if not, a cached synthetic defaults constructor is called
 * reflectively so ticket gets its declared default.
 */
package com.avast.android.secure.browser.mycomm.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AvgAccountImpl].
 */
class AvgAccountImplJsonAdapter(moshi: Moshi) : JsonAdapter<AvgAccountImpl>() {
    /**
     * selectName returns the index in this list, so the order must match cases 0, 1 and 2 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "email", "ticket")

    /**
     * Shared by uuid and email; it can still return null for a JSON null, which is why each read
     * is followed by a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ticket")

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads that race both
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AvgAccountImpl>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AvgAccountImpl").append(')')
    }

    override fun fromJson(reader: JsonReader): AvgAccountImpl {
        var uuid: String? = null
        var email: String? = null
        var ticket: String? = null
        // All bits start set; bit 2 (0x4) stands for ticket and is cleared once the ticket key is
        // read, even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = this.stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        // An explicit null throws here; a key that never appears is caught only
                        // when the account is built.
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                1 -> {
                    email = this.stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                2 -> {
                    ticket = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Example: with ticket present, mask0 is 0xfffffffb (-5) and the primary constructor runs;
        // without ticket, mask0 stays -1 and the defaults constructor supplies ticket.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AvgAccountImpl(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                ticket = ticket
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvgAccountImpl> = this.constructorRef ?:
                    AvgAccountImpl::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The slots hold the three parameters, then the mask that tells the synthetic
            // constructor which defaults to apply, then its marker argument, passed as null.
            val components: Array<Any?> = arrayOfNulls(5)
            components[0] = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
            components[1] = email ?: throw Util.missingProperty("email", "email", reader)
            components[2] = ticket
            components[3] = mask0
            components[4] = null
            return localConstructor.newInstance(*components)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvgAccountImpl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("ticket")
        // A null ticket becomes a null value, which the writer drops together with its name unless
        // serializeNulls is on.
        this.nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
