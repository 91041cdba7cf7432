package com.torbelix.android.antitrack.data.repository

import com.torbelix.android.antitrack.data.entity.ExclusionEntity
import com.torbelix.android.antitrack.data.entity.TrackerEntity
import com.torbelix.android.antitrack.data.model.Relationship
import com.torbelix.android.antitrack.data.model.TabStatus
import com.torbelix.android.antitrack.data.model.TopTrackerView
import com.torbelix.android.antitrack.data.model.Tracker
import com.torbelix.android.antitrack.util.Duration
import com.torbelix.android.antitrack.util.ExclusionType
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
interface AntiTrackRepository {
	val trackers: Map<String, Tracker>
	val relationships: List<Relationship>
	/**
	 * This is the only mutable property, and implementations may ignore writes, as the empty one
	 * does.
	 */
	var workingTabStatus: TabStatus

	fun getAntiTrackStatistics(duration: Duration): List<TrackerEntity>
	fun getAntiFingerprintStatistics(duration: Duration): Long
	fun getTrackersByOriginalDomain(domain: String): List<TrackerEntity>
	/**
	 * Returned as a Flow, so the count for a domain can be observed rather than fetched once.
	 */
	fun getCountTrackersAndFingerprinting(domain: String): Flow<Long>
	fun getAntiFingerprintStatisticsByDomain(domain: String, duration: Duration): Long
	fun getTopTrackers(duration: Duration): List<TopTrackerView>

	val exclusions: List<ExclusionEntity>
	val exclusionsFlow: Flow<List<ExclusionEntity>>
	val obfuscations: List<ExclusionEntity>
	val obfuscationsFlow: Flow<List<ExclusionEntity>>
	fun excludeUrl(url: String)
	/**
	 * This is the only suspend member, so it must be called from a coroutine.
	 */
	suspend fun removeExclusion(exclusionEntity: ExclusionEntity)
	fun deleteExclusionsByTypeAndDomain(exclusionType: ExclusionType, url: String)
	fun fixUrl(url: String)
	fun excludeTabUrlOnce()
}
