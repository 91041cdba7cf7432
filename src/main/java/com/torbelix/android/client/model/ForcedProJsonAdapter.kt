/*
 * Reads and writes ForcedPro as a JSON object with Moshi. Reading walks the object once and
 * matches each name against a fixed option list. It also records in a bit mask which of the three
 * defaulted fields appeared. That mask then picks between the plain constructor and a reflective
 * constructor that fills in the absent defaults. Writing emits all six fields, so its own output
 * read back always takes the plain-constructor path.
 */
package com.torbelix.android.client.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForcedProJsonAdapter(moshi: Moshi) : JsonAdapter<ForcedPro>() {
  /**
   * The option order fixes the indexes that selectName returns, and the cases below match on those
   * indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "reason", "notify",
      "isEnabled", "proReason", "shouldNotify")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEnabled")

  private val proReasonAdapter: JsonAdapter<ForcedProReason?> =
      moshi.adapter(ForcedProReason::class.java, emptySet(), "proReason")

  @Volatile
  private var constructorRef: Constructor<ForcedPro>? = null

  override fun fromJson(reader: JsonReader): ForcedPro {
    // Starts with all bits set. Bits 3, 4 and 5 stand for isEnabled, proReason and shouldNotify,
    // and each is cleared when its field is read.
    var mask0 = -1
    var enabled: Boolean? = null
    var reason: String? = null
    var notify: Boolean? = null
    var isEnabled: Boolean = false
    var proReason: ForcedProReason? = null
    var shouldNotify: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> enabled = this.nullableBooleanAdapter.fromJson(reader)
        1 -> reason = this.nullableStringAdapter.fromJson(reader)
        2 -> notify = this.nullableBooleanAdapter.fromJson(reader)
        3 -> {
          // Here and for shouldNotify, a JSON null throws through Util.unexpectedNull instead of
          // falling back to the default.
          isEnabled = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isEnabled", "isEnabled", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          proReason = this.proReasonAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          shouldNotify = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shouldNotify", "shouldNotify", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 with bits 3 to 5 cleared, meaning all three were present. For example,
    // {"enabled":true,"isEnabled":false} clears only bit 3, so the else branch runs: it keeps
    // isEnabled false and derives proReason as null and shouldNotify as false.
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      return ForcedPro(
        enabled,
        reason,
        notify,
        isEnabled,
        proReason,
        shouldNotify
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ForcedPro> = this.constructorRef ?:
          ForcedPro::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
          ForcedProReason::class.java, Boolean::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }

      // The set bits in the mask make the constructor compute those parameters from their default
      // expressions, ignoring the placeholder values passed for them; the final null fills the
      // marker slot.
      return localConstructor.newInstance(
        enabled,
        reason,
        notify,
        isEnabled,
        proReason,
        shouldNotify,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ForcedPro?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enabled")
    this.nullableBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("reason")
    this.nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("notify")
    this.nullableBooleanAdapter.toJson(writer, value_.notify)
    writer.name("isEnabled")
    this.booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("proReason")
    this.proReasonAdapter.toJson(writer, value_.proReason)
    writer.name("shouldNotify")
    this.booleanAdapter.toJson(writer, value_.shouldNotify)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ForcedPro").append(')') }
}
