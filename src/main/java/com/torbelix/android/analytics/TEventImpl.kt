/*
 * Builds one analytics event as a Bundle. Construction stamps the name, a millisecond timestamp, a
 * signature, the aggregator value, the locale and the time-zone id. Chained add calls then append
 * typed parameters, and applyParams feeds a map through those same add overloads. toAppsFlyerEvent
 * copies the finished bundle into a plain map. All instances share one Date formatter, so its use
 * is serialized.
 */
package com.torbelix.android.analytics

import android.os.Bundle
import com.torbelix.android.exceptions.TodoException
import com.torbelix.android.utils.HashUtils
import com.torbelix.android.utils.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class TEventImpl : TEvent {
    companion object {
        /**
         * All events share this one formatter, fixed to UTC and Locale.US, so the text ends like
         * T12:30:05.123Z whatever the device settings are.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    override val name: String
    val bundle = Bundle()

    /**
     * @throws TodoException
     */
    constructor(name: String) {
        this.name = name
        val nameLength = name.length
        if (nameLength > 40)
            TodoException.throwOne("tracked event name cannot be more than 40, currently it's $nameLength for '$name'")
        val ts = Date().time
        // Both arguments include ts, which ties the signature to this timestamp; for name open at
        // ts 1000, the second argument is open1000.
        val sign = HashUtils.HmacSHA256(AnalyticsManagerImpl.fingerprint + ts, "$name$ts")
        bundle.run {
            putString("et", name)
            putLong("t", ts)
            putString("s", sign)
            putLong("aggregator", AnalyticsManagerImpl.aggregator)
            putString("lang", Locale.getDefault().toString())
            putString("ut", TimeZone.getDefault().id)
        }
        Logger.ANALYTICS.i { "created event $this" }
    }

    /**
     * @throws TodoException
     */
    constructor(interactionType: IT) : this(interactionType.name.lowercase())

    /**
     * @throws TodoException
     */
    constructor(interactionType: IT, suffix: String? = null) : this(
        "${interactionType.name}${if (!suffix.isNullOrBlank()) "_$suffix" else ""}"
            .lowercase()
    )

    override fun add(param: String, value: Double): TEventImpl {
        bundle.putDouble(param, value)
        return this
    }

    override fun add(param: String, value: Long): TEventImpl {
        bundle.putLong(param, value)
        return this
    }

    override fun add(param: String, value: String): TEventImpl {
        bundle.putString(param, value)
        return this
    }

    override fun add(param: String, value: Date): TEventImpl {
        // SimpleDateFormat is not thread-safe, so the shared instance is locked while it formats.
        val dateVal = synchronized(dateFormat) { dateFormat.format(value) }
        bundle.putString(param, dateVal)
        return this
    }

    override fun add(param: String, value: Boolean): TEventImpl {
        // Booleans are stored as bytes, 1 for true and 0 for false.
        bundle.putByte(param, if (value) 1 else 0)
        return this
    }

    internal fun applyParams(params: Map<String, Any>?): TEventImpl {
        if (params == null) return this
        for (param: Map.Entry<String, Any> in params.entries) {
            val paramValue = param.value
            // A value that matches none of the typed cases, Double included, is stored as its
            // toString text.
            when (paramValue) {
                is Long -> add(param.key, paramValue)
                is String -> add(param.key, paramValue)
                is Date -> add(param.key, paramValue)
                is Boolean -> add(param.key, paramValue)
                else -> add(param.key, paramValue.toString())
            }
        }
        return this
    }

    override fun toAppsFlyerEvent(): Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            for (key: String in bundle.keySet()) {
                try {
                    this[key] = bundle[key]
                } catch (x: Exception) {
                    { "could not set '$key' for '$name' from $bundle" }
                }
            }
        }
    }

    override fun toString(): String {
        return name
    }
}
