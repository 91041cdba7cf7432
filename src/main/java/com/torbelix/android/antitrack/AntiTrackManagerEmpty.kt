package com.torbelix.android.antitrack

import com.torbelix.android.antitrack.data.model.Tracker

internal class AntiTrackManagerEmpty : AntiTrackManager {
    override val paidFeature = false
    override val available = false
    override fun isExcluded(url: String) = false
    override fun isObfuscated(url: String, tracker: Tracker) = false
    override fun onBeforeRequestTriggered(
        url: String,
        tabId: Long,
        mainPageUrl: Boolean,
        obfuscateRequest: () -> Unit,
        blockRequest: () -> Unit
    ) {
    }
}
