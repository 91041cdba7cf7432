package com.torbelix.android.repo.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.torbelix.android.utils.TentaUtils
import java.util.Date

/**
 * Adapter that reads and writes [Date] values as GMT date strings.
 */
class GmtDateAdapter : JsonAdapter<Date>() {

  /**
   * Read a string from a [JsonReader] and parse it as a GMT Date.
   *
   * @param reader The JSON reader.
   * @return The Date extracted from the JSON reader.
   */
  @Synchronized
  override fun fromJson(reader: JsonReader): Date? {
    // A JSON null must be consumed with nextNull(); calling nextString() on a null token throws. A
    // null token yields a null Date.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // The string is parsed by TentaUtils.getGmtDate, which must accept what toGmtDate writes so
    // values round-trip.
    return TentaUtils.getGmtDate(reader.nextString()!!)
  }

  /**
   * Convert a Date to a String (GMT string) and write that string into the provided [JsonWriter].
   * If the Date is null, write a null value into the writer.
   *
   * @param writer The JSON writer.
   * @param value The Date to be written in JSON object.
   */
  @Synchronized
  override fun toJson(writer: JsonWriter, value: Date?) {
    if (value == null)
      writer.nullValue()
    else
      writer.value(TentaUtils.toGmtDate(value))
  }
}
