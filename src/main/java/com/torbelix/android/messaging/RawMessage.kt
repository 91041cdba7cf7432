/*
 * Parses a JSON message envelope with required "type", "enc" and "data" fields and an optional
 * "timestamp". When "enc" is "base64" or "b64", the data is decoded as UTF-8 JSON; otherwise it is
 * parsed as JSON text. A missing required field throws from getString.
 */
package com.torbelix.android.messaging

import android.util.Base64
import com.torbelix.android.utils.Logger
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * A parser for raw messages.
 */
class RawMessage(json: String) {
    val type: MessageType
    val timestamp: Float
    val data: JSONObject

    init {
        val message = JSONObject(json)
        Logger.MESSAGING.v { message.toString(2) }
        type = MessageType.forType(message.getString("type"))
        val enc = message.getString("enc")
        // A missing timestamp becomes 0.
        timestamp = message.optDouble("timestamp", 0.0).toFloat()
        data = when(enc) {
            "base64", "b64" -> JSONObject(String(Base64.decode(message.getString("data"), Base64.NO_WRAP), StandardCharsets.UTF_8))
            else -> JSONObject(message.getString("data"))
        }
    }

    override fun toString(): String {
        return "raw $type[$timestamp]: $data"
    }

    companion object
}
