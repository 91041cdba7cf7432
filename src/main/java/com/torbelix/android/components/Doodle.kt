package com.torbelix.android.components

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.torbelix.android.request.retrieveRequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

/**
 * A simple data class to hold doodle data (ie: images, start and expiration timestamps, click and
 * impression urls, etc.) parsed from json, so that a doodle can be displayed on an image view.
 *
 * Note that this class provides parsing through moshi, and also a few utility functions.
 *
 * @see localizedImageUrl
 * @see applyTo
 * @see valid
 * @see fromJson
 */
@JsonClass(generateAdapter = true)
data class Doodle(
        @Json(name = "doodle_key") internal val key: String,
        @Json(name = "images") internal val images: Map<String, String>,
        @Json(name = "click_url") internal val clickUrl: String?,
        @Json(name = "impression_url") internal val impressionUrl: String?,
        @Json(name = "interaction_url") internal val interactionUrl: String?,
        @Json(name = "starts_at") internal val startTime: Date?,
        internal val started: Boolean = startTime?.before(Date()) ?: true, // if no start date, consider it "started"
        @Json(name = "expires_at") internal val expirationTime: Date?,
        internal val expired: Boolean = expirationTime?.before(Date()) ?: false // if no end date, consider it not expired
) {

    companion object {

        /**
         * Parses a JSON list of doodles and returns the first valid one.
         *
         * @param json the raw json string data (can be null)
         * @return a proper Doodle, null otherwise
         * */
        @JvmStatic
        fun fromJson(json: String?): Doodle? {
            if (json.isNullOrBlank()) return null
            // An empty list, or one with no valid doodle, makes get(0) throw, and the catch below
            // turns that into a null result.
            try {
                // Dates are read as RFC 3339 strings; nullSafe lets a JSON null become a null
                // Date, which then counts as unbounded.
                val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
                val type = Types.newParameterizedType(List::class.java, Doodle::class.java)
                val adapter = moshi.adapter<List<Doodle>>(type)
                val jsonList = adapter.fromJson(json)

                // keep only the valid doodles, then just return the first one.
                // (note this will NOT sort by startDate, etc. - it's assumed there is only one valid anyway)
                return jsonList?.filter { it.valid() }?.get(0)

            } catch (e: Exception) {
                // parse errors (or no valid doodle) yield null
            }
            return null
        }
    }

    /** if there's multiple images (in different languages), return our preferred */
    fun localizedImageUrl(): String? =
            with(Locale.getDefault()) {
                // Tried from most to least specific: for an en-US locale, "en-US", then "en", then
                // the "*" wildcard.
                images[this.toLanguageTag()] ?: images[this.language] ?: images["*"] ?: null
            }

    /** return whether this doodle has started, has not expired and has an image */
    fun valid() = started &&
                  !expired &&
                  localizedImageUrl() != null


    /**
     * Shows the localized image with fallback as placeholder and error drawable, wires clicks and
     * posts the impression; returns without touching the view if expired or no usable url.
     */
    fun applyTo(image: ImageView, @DrawableRes fallback: Int, clickHandler: (Uri?) -> Any?) {
        // The expired flag was computed when this object was built, not at this call.
        if(expired) return

        val url = localizedImageUrl()
        if(url == null) return
        if (url.isBlank()) return

        // set the image
        Glide.with(image.context)
                .load(url)
                .placeholder(fallback)
                .error(fallback)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image)

        // listen for clicks
        clickUrl?.let {
            if(!it.isBlank()) {
                image.setOnClickListener {
                    try {
                        // Inside the listener, it is the clicked View, so the url is read from
                        // clickUrl. The interaction is reported only if clickHandler returns
                        // without throwing.
                        clickHandler(Uri.parse(clickUrl))
                        // report the interaction
                        CoroutineScope(Dispatchers.IO).launch {
                            retrieveRequestManager(image.context).load(interactionUrl)
                        }
                    } catch (e: Exception) {
                        // click handling failures are ignored
                    }
                }
            }
        }

        // post impression URL
        impressionUrl?.let {
            if(!it.isBlank()) {
                // Posted on every call that gets this far, so repeated applyTo calls report
                // repeated impressions.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Here it is the impression url from the enclosing let, since launch gives
                        // its block no parameter.
                        retrieveRequestManager(image.context).load(it)
                    } catch (e: Exception) {
                        // impression reporting failures are ignored
                    }
                }
            }
        }
    }
}
