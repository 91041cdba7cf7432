/*
 * Reads and writes SlVpnResponse as a JSON object with one boolean key. Reading fails when that
 * key is missing or null, and any other keys are skipped.
 */
package com.torbelix.android.securityscanner.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlVpnResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SlVpnResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("isInVpnTunnel")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isInVpnTunnel")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(")
      append("SlVpnResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): SlVpnResponse {
    // Boxed and null until the key is seen, so a missing key can be detected after the loop.
    var isInVpnTunnel: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isInVpnTunnel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isInVpnTunnel", "isInVpnTunnel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"isInVpnTunnel":true,"x":1} gives isInVpnTunnel = true with x skipped, while
    // {} throws missingProperty.
    return SlVpnResponse(
        isInVpnTunnel = isInVpnTunnel ?: throw Util.missingProperty("isInVpnTunnel",
          "isInVpnTunnel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: SlVpnResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes exactly one key, so the output has the form {"isInVpnTunnel":true} or
    // {"isInVpnTunnel":false}.
    writer.beginObject()
    writer.name("isInVpnTunnel")
    booleanAdapter.toJson(writer, `value`.isInVpnTunnel)
    writer.endObject()
  }
}
