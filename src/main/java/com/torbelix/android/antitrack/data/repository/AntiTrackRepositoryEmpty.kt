/*
 * Implements the tracking repository with fixed results: every read gives an empty map or list, a
 * zero count or TabStatus.EMPTY, and every write is ignored.
 */
package com.torbelix.android.antitrack.data.repository

import com.torbelix.android.antitrack.data.entity.ExclusionEntity
import com.torbelix.android.antitrack.data.entity.TrackerEntity
import com.torbelix.android.antitrack.data.model.Relationship
import com.torbelix.android.antitrack.data.model.TabStatus
import com.torbelix.android.antitrack.data.model.TopTrackerView
import com.torbelix.android.antitrack.data.model.Tracker
import com.torbelix.android.antitrack.util.Duration
import com.torbelix.android.antitrack.util.ExclusionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AntiTrackRepositoryEmpty : AntiTrackRepository {
	/**
	 * The setter discards its value, so a read after any write still gives TabStatus.EMPTY.
	 */
	override var workingTabStatus: TabStatus
		get() = TabStatus.EMPTY
		set(value) {}
	override val trackers: Map<String, Tracker> =
		emptyMap()
	override val relationships: List<Relationship> = emptyList()
	override val exclusions: List<ExclusionEntity> = emptyList()
	override val obfuscations: List<ExclusionEntity> = emptyList()
	/**
	 * flow {} completes without emitting, so collectors receive no list at all rather than an
	 * empty one, and a terminal call such as first() would throw NoSuchElementException.
	 */
	override val exclusionsFlow: Flow<List<ExclusionEntity>> = flow {}
	override val obfuscationsFlow: Flow<List<ExclusionEntity>> = flow {}

	override fun getAntiTrackStatistics(duration: Duration): List<TrackerEntity> {
		return emptyList()
	}

	override fun getAntiFingerprintStatistics(duration: Duration): Long {
		return 0L
	}

	override fun getTrackersByOriginalDomain(domain: String): List<TrackerEntity>  = emptyList()

	/**
	 * Like the exclusion flows, this emits no count, not even 0, unlike the plain Long getters
	 * that return 0L.
	 */
	override fun getCountTrackersAndFingerprinting(domain: String): Flow<Long> = flow { }

	override fun getAntiFingerprintStatisticsByDomain(domain: String, duration: Duration): Long {
		return 0L
	}

	override fun getTopTrackers(duration: Duration): List<TopTrackerView> {
		return emptyList()
	}

	override fun excludeUrl(url: String) { // nop
	}

	override suspend fun removeExclusion(exclusionEntity: ExclusionEntity) { // nop
	}

	override fun deleteExclusionsByTypeAndDomain(exclusionType: ExclusionType, url: String) { // nop
	}

	override fun fixUrl(url: String) { // nop
	}

	override fun excludeTabUrlOnce() { // nop
	}
}
