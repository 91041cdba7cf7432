package com.torbelix.android.antitrack.data.model

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * In-Memory object for tracking required states of active Tab
 *
 * @param [tabId] tab id
 * @param [originalUrl] original url
 * @param [host] host
 * @param [domain] domain
 * @param [trackers] detected trackers
 */
class TabStatus(
    val tabId: Long,
    val domain: String,
    val host: String,
    val originalUrl: String,
    val trackers: MutableMap<String, Tracker> = mutableMapOf(),
) {
    /**
     * isDisabledOnce and fixedTemporarily share this one flag, so setter writes reach collectors.
     */
    private val fixedTemporarilyState = MutableStateFlow(false)
    val isDisabledOnce: StateFlow<Boolean> = fixedTemporarilyState

    var fixedTemporarily: Boolean
        get() = fixedTemporarilyState.value
        set(set) { fixedTemporarilyState.value = set }

    companion object {
        /**
         * Placeholder with id -1 and empty strings; one instance, so its mutable trackers map is
         * shared by every user.
         */
        val EMPTY = TabStatus(-1L, "", "", "")
    }
}
