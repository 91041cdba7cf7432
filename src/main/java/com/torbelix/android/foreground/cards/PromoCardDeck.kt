/*
 * Turns a JSON config into a list of live promo cards. The constructor takes the card array out of
 * a wrapping object, or keeps the whole string when it isn't one. populate() then parses that
 * array and drops cards that fail to parse or have expired. An empty result throws
 * CardConfigException, which both companion helpers catch, so a bad config only means no
 * notifications or no tracking.
 */
package com.torbelix.android.foreground.cards

import android.content.SharedPreferences
import com.torbelix.android.analytics.IT
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.logic.firebase.RC
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PromoCardDeck : ArrayList<PromoCard> {

    var tiers: JSONArray? = null
    /**
     * Card array text for populate(); a blank config leaves it empty, which makes populate()
     * throw.
     */
    private var source: String = ""

    constructor(): this(RC.PROMO_DECK.string)

    private constructor(config: String?) {

        if (config.isNullOrBlank()) {
            source = ""
            tiers = null
        }
        else {
            try {
                val deckJson = JSONObject(config)

                tiers = deckJson.optJSONArray("active_tiers")
                // Throws when "deck" is missing or not an array, so the catch below then keeps the
                // whole config as the source.
                source = deckJson.getJSONArray("deck").toString();

                { "deckSrc $source" }
            }
            catch (e: JSONException) {
                { "error parsing source as json object, falling back to json array: ${e.message}" }

                // Lets a config that is itself a bare JSON array still be parsed.
                source = config
                tiers = null
            }
        }
    }

    /**
     * Only acts on cards already added, so populate() must run first.
     */
    fun load(): PromoCardDeck {

        for (card in this) {

            card?.load()
        }

        return this
    }

    fun populate(): PromoCardDeck {

        val deckJson = try {
            JSONArray(source)
        }
        catch (e: Exception) {

            throw CardConfigException(
                "Can't build a promo card deck with the provided config: '$source'"
            )
        }

        for (i in 0 until deckJson.length()) {

            try {
                PromoCard(deckJson.getJSONObject(i)).run {

                    // Expired cards are skipped, so they can neither notify nor be tracked.
                    if (!isExpired()) add(this)
                }
            }
            // We don't want to give up if one promo card is bad.
            catch (e: Exception) { { e } }
        }

        // If we don't have any valid configs, we may as well not parse this branch at all.
        if (isEmpty()) {

            throw CardConfigException(
                "Can't build a promo card deck with the provided config: $source"
            )
        }

        return this
    }

    companion object {

        @JvmStatic
        fun checkForNotifications() {
            try {
                for (card in PromoCardDeck().populate()) card?.notifyIfNeeded()
            }
            catch (e: CardConfigException) { { "no notifications to show from promo deck: ${e.message}" } }
            catch (e: Throwable) {

                { "no notifications to show from promo deck: ${e.message}" }
            }
        }

        @JvmStatic
        fun trackCards(prefs: SharedPreferences, key: String, fetchedConfig: String?) {

            try {
                val keysTracked = StringBuilder()

                for (card in PromoCardDeck(fetchedConfig).populate()) {
                    // The flag key is the prefs key, the card key and ".tracked", e.g.
                    // "promo.summer.tracked", so each card is reported once per key.
                    if (!prefs.getBoolean("$key.${card?.key}.tracked", false)) {

                        if (keysTracked.isNotEmpty()) keysTracked.append(", ")

                        keysTracked.append(card?.key)
                        prefs.edit().putBoolean("$key.${card?.key}.tracked", true).apply()
                    }
                }

                // Only newly seen keys, joined with ", ", are recorded; nothing is sent when every
                // card was already tracked.
                if (keysTracked.isNotEmpty()) {
                    retrieveAnalyticsManager().record(
                            IT.RC_FETCHED,
                            params = mapOf(
                                    "key" to key,
                                    "value" to keysTracked.toString()
                            )
                    )
                }
            }
            catch (e: CardConfigException) { { "not tracking promo card: invalid config" } }
            catch (e: Exception) { { e } }
        }
    }
}
