/*
 * No-op AntiFpManager: it reports the feature as unpaid and unavailable, with no current-tab
 * exclusion and no engine, and it ignores activation and attempt calls.
 */
package com.torbelix.android.antitrack

import com.torbelix.android.antitrack.data.model.TabStatus
import com.torbelix.android.antitrack.data.model.Tracker

internal class AntiFpManagerEmpty : AntiFpManager {
    override val paidFeature = false
    override val available = false
    override val isCurrentTabExcluded = false
    override val antiFpEngine: String? = null
    override fun activateAntiFP(tracker: Tracker, tabStatus: TabStatus) {}
    override fun registerFpAttempt(trackerDomain: String) {}
}
