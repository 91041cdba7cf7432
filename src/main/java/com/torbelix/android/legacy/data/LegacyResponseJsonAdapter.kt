/*
 * Converts LegacyResponse to and from a JSON object with keys status, type, message, code, data
 * and success, where data carries the body property. fromJson matches keys by index in options,
 * decodes each through a per-type adapter from the given Moshi, and records in a bitmask whether
 * success appeared. That mask picks either the primary constructor or Kotlin's default-argument
 * constructor, which is found by reflection and cached. toJson writes the same six keys in a fixed
 * order.
 */
package com.torbelix.android.legacy.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LegacyResponse].
 */
class LegacyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyResponse>() {
  /**
   * The position in this list is the index selectName returns, and it must match the when branches
   * in fromJson; index 4, data, fills body.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "type", "message", "code", "data",
      "success")

  /**
   * This adapter is also used for type, so both status and type must be non-null strings.
   */
  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  private val codeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "code")

  private val bodyAdapter: JsonAdapter<ResponseBody?> = moshi.adapter(ResponseBody::class.java, emptySet(), "body")

  private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "success")

  /**
   * Holds the default-argument constructor, looked up on first need and reused; Volatile makes the
   * stored value visible to other threads.
   */
  @Volatile
  private var constructor: Constructor<LegacyResponse>? = null

  override fun fromJson(reader: JsonReader): LegacyResponse {
    var status: String? = null
    var type: String? = null
    var message: String? = null
    var code: Long? = null
    var body: ResponseBody? = null
    var success: Boolean? = false
    reader.beginObject()
    // All bits set means every parameter takes its default, and only bit 5, for success, is ever
    // cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws here, while an absent key fails later
        // with missingProperty; a repeated key keeps its last value.
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> type = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> message = messageAdapter.fromJson(reader)
        3 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        4 -> body = bodyAdapter.fromJson(reader)
        5 -> {
          success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
          // 0xffffffdf is -1 with bit 5 (0x20) cleared, which marks success as supplied.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the mask equals 0xffffffdf, success was read and the primary constructor is called
    // directly; otherwise the declared default for success must apply.
    return if (mask0 == 0xffffffdf.toInt()) {
      LegacyResponse(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          message = message,
          code = code ?: throw Util.missingProperty("code", "code", reader),
          body = body,
          success = success as Boolean
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<LegacyResponse> =
          this.constructor ?: LegacyResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Long::class.javaPrimitiveType, ResponseBody::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The declared parameters come first, then the mask and a null marker; the false placeholder
      // for success is ignored because its mask bit is still set.
      localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          message,
          code ?: throw Util.missingProperty("code", "code", reader),
          body,
          success,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LegacyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("type")
    statusAdapter.toJson(writer, value_.type)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    // The body is written under data, the same key fromJson reads it from.
    writer.name("data")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("success")
    successAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("LegacyResponse").append(')')
  }
}
