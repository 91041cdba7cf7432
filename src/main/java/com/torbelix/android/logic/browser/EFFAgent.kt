/*
 * Wraps a decoded HTTPS rewrite rule set. setup builds the single shared instance from
 * eff_https.bin. Loading tries the external files directory first and the bundled asset second,
 * and upgrade rewrites non-HTTPS URLs through the loaded engine.
 */
package com.torbelix.android.logic.browser

import android.content.Context
import https.HtEvSt
import https.Https
import org.apache.commons.lang3.StringUtils
import java.io.File
import java.io.FileInputStream

class EFFAgent private constructor(val assetName: String, context: Context) {
    private var engine: HtEvSt? = null

    init { load(context) }

    private fun load(context: Context) {
        // prefer a rule set from external storage, fall back to the bundled asset
        val stream = try {
            val f = File(context.getExternalFilesDir(null), assetName)
            FileInputStream(f)
        } catch (ex: Exception) {
            try {
                context.assets.open(assetName)
            } catch (ex: Exception) {
                return
            }
        }

        try {
            stream.use {
                val arr = stream.readBytes()

                val decoded = Https.decode(arr)

                val testUrl = "http://www.google.com/"
                // The test rewrite runs before engine is assigned, so a rule set that throws on it
                // is never installed.
                val testRewrite = decoded.tryRewrite(testUrl)
                engine = decoded
            }
        } catch (ex: Exception) {
            // the engine stays unset when the rules can't be loaded
            return
        }
    }

    override fun toString(): String = "EFFAgent $assetName"

    fun upgrade(url: String?): String? {
        return try {
            // Blank input and anything starting with lowercase https pass through unchanged.
            // Otherwise any exception, including one from an unset engine, makes the result null.
            if (StringUtils.isBlank(url) || StringUtils.startsWith(url, "https")) {
                url
            } else {
                engine!!.tryRewrite(url)
            }
        } catch (ex: Exception) {
            null
        }
    }

    companion object {

        private var instance: EFFAgent? = null

        fun get(): EFFAgent? = instance

        /**
         * Each call replaces the instance, and get returns null until the first call.
         */
        fun setup(context: Context) {
            Https.setLogEnabled(false)
            instance = EFFAgent("eff_https.bin", context)
        }
    }
}
