package com.torbelix.android.adblock

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Provides an API to query and interact with the whitelist engine.
 */
interface WhiteListApi {

    /**
     * [Flow] of the whitelist entries.
     */
    val whitelistEntries: Flow<List<Any?>?>

    /**
     * [Flow] that signals changes to the ad-block whitelist.
     */
    val adBlockChangeFlow: Flow<Boolean>

    /**
     * @return `true` if this [url] is whitelisted, either in the global or
     * local whitelist.
     */
    fun isWhitelisted(url: String?): Boolean {
        // Default reports nothing as whitelisted unless an implementation overrides it.
        return false
    }

    /**
     * @return `true` if the [url] is whitelisted in the global whitelist.
     */
    fun isGlobalWhitelisted(url: String?): Boolean {
        // Defaults to false, the same as isWhitelisted.
        return false
    }

    /**
     * @return `true` if the [url] is whitelisted in the local whitelist.
     */
    fun isLocalWhitelisted(url: String?): Boolean {
        // Defaults to false, the same as isWhitelisted.
        return false
    }

    /**
     * Add this [url] to the local whitelist.
     */
    fun addToLocalWhitelist(url: String, title: String?): Job

    /**
     * Remove this [url] from the local whitelist.
     */
    fun removeFromLocalWhitelist(url: String): Job

    /**
     * Remove this [entry] from the whitelist.
     */
    fun onDelete(entry: Any)
}
