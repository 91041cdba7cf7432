/*
 * Declares how fingerprinting attempts are recorded against a tracker domain, and how trackers are
 * linked to the domain they appeared under.
 */
package com.torbelix.android.antitrack.data.repository

import com.torbelix.android.antitrack.data.model.TabStatus
import com.torbelix.android.antitrack.data.model.Tracker
import javax.inject.Singleton

@Singleton
interface AntiFpRepository {
	fun registerFpAttempt(trackerDomain: String, tracker: Tracker?, workingTabStatus: TabStatus?)
	fun addTrackerToDomain(originalDomain: String, tracker: Tracker)
}
