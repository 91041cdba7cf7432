package com.torbelix.android.antitrack

import com.torbelix.android.antitrack.data.model.TabStatus
import com.torbelix.android.antitrack.data.model.Tracker
import com.torbelix.android.feature.BrowserFeature
import javax.inject.Singleton

@Singleton
interface AntiFpManager : BrowserFeature {
    /**
     * Both values are compared against strings received from JavaScript in
     * AntiFpJSInterface.sendMessage.
     */
    companion object {
        const val ID_FINGERPRINTING = "TRACKER_FINGERPRINTING"
        const val TRACKER_SUBFRAME = "_TRACKER_SUBFRAME_"
    }

    /**
     * Null when there is no engine, as in AntiFpManagerEmpty.
     */
    val antiFpEngine: String?
    val isCurrentTabExcluded: Boolean

    /**
     * Activates anti-fingerprinting for the given tracker and tab
     */
    fun activateAntiFP(tracker: Tracker, tabStatus: TabStatus)

    /**
     * Registers an attempt of fingerprinting by the given tracker domain
     */
    fun registerFpAttempt(trackerDomain: String)
}
