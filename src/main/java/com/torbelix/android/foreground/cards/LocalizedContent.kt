package com.torbelix.android.foreground.cards

import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

/**
 * utility (mixin) used to help cards with localized content to fetch the content
 * - content is a localized map (language->string): {"key" : {"en":"string_en", "bg":"string_bg"}, ...}
 * - this content will apply certain logic onto that map in order to retrieve the wanted value ('want' = current device locale)
 * - if content is an ordinary (non-localized) String, this is returned as it is
 * - fallbacks are:
 * 1. current "locale tag"       (e.x. en-US)
 * 2. current "language code"    (e.x. en)
 * 3. 'en'                       (default)
 * 4. returns 'null'             (otherwise)
 */
interface LocalizedContent {
    fun getLocalizedString(json: JSONObject, key: String, languageTag: String?, languageCode: String?): String? {
        return try {
            val contentChunk = json.opt(key)
            // Values that are neither an object nor a string, such as numbers or arrays, give
            // null.
            when (contentChunk) {
                is JSONObject -> {
                    // optString gives "" for a missing key, so blank and absent entries fall
                    // through alike. If "en" is also blank, the result is "", not null.
                    var value = contentChunk.optString(languageTag)
                    if (StringUtils.isBlank(value)) {
                        value = contentChunk.optString(languageCode)
                        if (StringUtils.isBlank(value)) value = contentChunk.optString("en")
                    }
                    value
                }
                is String -> contentChunk
                else -> null
            }
        } catch (e: Exception) {
            { "error finding localized string for $languageCode:$key in '${json.toString()}'" } // log spy
            // Any exception yields null instead of propagating to the card.
            null
        }
    }
}
