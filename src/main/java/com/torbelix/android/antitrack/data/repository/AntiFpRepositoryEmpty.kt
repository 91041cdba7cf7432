/*
 * Implements the fingerprinting repository with bodies that ignore every argument, so nothing is
 * recorded or linked and no state is kept.
 */
package com.torbelix.android.antitrack.data.repository

import com.torbelix.android.antitrack.data.model.TabStatus
import com.torbelix.android.antitrack.data.model.Tracker

class AntiFpRepositoryEmpty : AntiFpRepository {
	override fun registerFpAttempt(trackerDomain: String, tracker: Tracker?, workingTabStatus: TabStatus?) { // nop
	}

	override fun addTrackerToDomain(originalDomain: String, tracker: Tracker) { // nop
	}
}
