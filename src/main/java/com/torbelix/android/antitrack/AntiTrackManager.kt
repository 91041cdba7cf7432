package com.torbelix.android.antitrack

import com.torbelix.android.antitrack.data.model.Tracker
import com.torbelix.android.feature.BrowserFeature
import javax.inject.Singleton

/**
 * The empty implementation invokes neither callback of onBeforeRequestTriggered and excludes
 * nothing.
 */
@Singleton
interface AntiTrackManager : BrowserFeature {
    /**
     * Function to check if an url is excluded for antitracking
     * @param url to be checked
     */
    fun isExcluded(url: String): Boolean

    /**
     * Function to check if an url has been obfuscated
     * @param url Url to be checked
     * @param tracker Tracker the given url belongs to
     */
    fun isObfuscated(url: String, tracker: Tracker): Boolean

    /**
     * Function to be called when there's an onBeforeRequest event
     * @param url triggered url
     * @param tabId tab identifier
     * @param mainPageUrl if it's a main page load
     * @param obfuscateRequest obfuscate request method
     * @param blockRequest block request method
     */
    fun onBeforeRequestTriggered(
        url: String,
        tabId: Long,
        mainPageUrl: Boolean,
        obfuscateRequest: () -> Unit,
        blockRequest: () -> Unit
    )
}
