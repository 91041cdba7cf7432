/*
 * Reads and writes AccountTicket as a JSON object with the string fields "type" and "value". One
 * Moshi String adapter serves both fields, and both fields are required when reading.
 */
package com.avast.android.core.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class AccountTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountTicket>() {

    /**
     * The order of the names sets the indices that selectName returns: 0 for "type", 1 for
     * "value", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): AccountTicket {
        var type: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws at once. A field that is absent throws
                // only after the whole object has been read.
                0 -> type = adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> value = adapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields must have been seen by this point. For example, {"type":"DEVT"} alone fails
        // here on the missing value.
        return AccountTicket(
            type ?: throw Util.missingProperty("type", "type", reader),
            value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AccountTicket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are written in a fixed order, type and then value, which are the same two names
        // the reader accepts.
        writer.beginObject()
        writer.name("type")
        this.adapter.toJson(writer, value_.type)
        writer.name("value")
        this.adapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountTicket)".toString()

}
