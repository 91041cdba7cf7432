/*
 * Reads and writes ScanIp as a JSON object using Moshi's streaming reader and writer. fromJson
 * walks the object's keys and matches each one to an index in the options table. It fills a local
 * variable for each matched key and builds the ScanIp only after the object has ended. toJson
 * writes all five keys in a fixed order, sending the optional values through the nullable adapter.
 */
package com.torbelix.android.securityscanner.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanIpJsonAdapter(moshi: Moshi) : JsonAdapter<ScanIp>() {


    /**
     * The index order here must match the when branches in fromJson: ip is 0, country is 1,
     * countryName is 2, city is 3 and isp is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ip", "country", "countryName",
            "city", "isp")


    /**
     * Shared by the four optional keys, so a JSON null for any of them becomes a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ipAddress")

    /**
     * Used only for isp; if it returns null, fromJson throws instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "isp")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("ScanIp")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ScanIp {

        var ipAddress: String? = null

        var countryCode: String? = null

        var countryName: String? = null

        var city: String? = null

        var isp: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ipAddress = nullableStringAdapter.fromJson(reader)

                1 -> countryCode = nullableStringAdapter.fromJson(reader)

                2 -> countryName = nullableStringAdapter.fromJson(reader)

                3 -> city = nullableStringAdapter.fromJson(reader)

                // An explicit null for isp fails here, while a missing isp key fails later, when
                // the ScanIp is built.
                4 -> isp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isp", "isp",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }


        reader.endObject()
        // If a key appears more than once, the last value read wins, because each branch
        // overwrites its variable.
        return ScanIp(
                ipAddress = ipAddress,
                countryCode = countryCode,
                country = countryName,
                city = city,
                isp = isp?: throw Util.missingProperty("isp", "isp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScanIp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ip")
        nullableStringAdapter.toJson(writer, value.ipAddress)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value.countryCode)

        writer.name("countryName")
        nullableStringAdapter.toJson(writer, value.country)

        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)

        writer.name("isp")
        stringAdapter.toJson(writer, value.isp)

        writer.endObject()
    }
}
