/*
 * Keeps per-site anti-tracking counts in a Room database. Each site domain gets one row in
 * anti_track_stats, tracker rows link to it by anti_track_stats_id, and exclusions sit in their
 * own table. The two transactional methods map a page domain to its main domain. They then either
 * bump counters on existing rows or create the site row first and attach a tracker row with a
 * count of 1 to the new id. Read queries report all time, the last 30 days or the last 24 hours,
 * and the Flow queries re-emit as their tables change.
 */
package com.torbelix.android.antitrack.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.torbelix.android.antitrack.data.entity.AntiTrackStatsEntity
import com.torbelix.android.antitrack.data.entity.ExclusionEntity
import com.torbelix.android.antitrack.data.entity.TrackerEntity
import com.torbelix.android.antitrack.data.model.TabStatus
import com.torbelix.android.antitrack.data.model.TopTrackerView
import com.torbelix.android.antitrack.data.model.Tracker
import com.torbelix.android.antitrack.util.ExclusionType
import com.torbelix.android.utils.DomainUtils
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
abstract class AntiTrackDao {
    /* Anti-track stats */
    @Insert
    abstract fun insert(antiTrackStatsEntity: AntiTrackStatsEntity): Long

    @Update
    abstract fun update(antiTrackStatsEntity: AntiTrackStatsEntity)

    /**
     * Exact match on domain; a null result is what makes addTracker and addFpAttemptBlocked insert
     * a new site row.
     */
    @Query("SELECT * FROM anti_track_stats WHERE domain = :domain")
    abstract fun getStatByDomain(domain: String): AntiTrackStatsEntity?

    /*
    *   Trackers
    * */
    @Upsert
    abstract fun insert(trackerEntity: TrackerEntity): Long

    @Update
    abstract fun update(trackerEntity: TrackerEntity)

    /**
     * ":domain LIKE ('%'||url)" holds when the passed domain ends with the stored url, so a stored
     * tracker.com matches ads.tracker.com, but only among trackers of this site.
     */
    @Query("SELECT * FROM trackers WHERE anti_track_stats_id = :antiTrackStatsId AND :domain LIKE ('%'||url)")
    abstract fun getTrackersByStatIdAndDomain(antiTrackStatsId: Long, domain: String): TrackerEntity?

    @Query("SELECT * FROM trackers ORDER BY blocked_count DESC")
    abstract fun getTrackersAllTime(): List<TrackerEntity>

    @Query("SELECT * FROM trackers_view ORDER BY blocked_count DESC")
    abstract fun getTopTrackerViewAllTime(): List<TopTrackerView>

    /**
     * hour_stamp is in milliseconds, so dividing by 1000 and casting gives whole Unix seconds, the
     * unit strftime('%s', ...) returns; the window ends at the current moment.
     */
    @Query("SELECT * FROM trackers WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now') ORDER BY blocked_count DESC")
    abstract fun getTrackersLastMonth(): List<TrackerEntity>

    @Query("SELECT * FROM trackers WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now') ORDER BY blocked_count DESC")
    abstract fun getTrackersLastDay(): List<TrackerEntity>

    @Query("SELECT * FROM trackers_view WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now') ORDER BY blocked_count DESC")
    abstract fun getTopTrackerViewLastMonth(): List<TopTrackerView>

    @Query("SELECT * FROM trackers_view WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now') ORDER BY blocked_count DESC")
    abstract fun getTopTrackerViewLastDay(): List<TopTrackerView>

    /*
    * Queries by original domain
    * */
    @Query("SELECT DISTINCT t.* FROM trackers t JOIN anti_track_stats ats ON t.anti_track_stats_id = ats._id WHERE :originalDomain LIKE ('%'||ats.domain)")
    abstract fun getTrackersByOriginalDomain(originalDomain: String): List<TrackerEntity>

    @Query("SELECT COUNT(DISTINCT t._id) FROM trackers t JOIN anti_track_stats ats ON t.anti_track_stats_id = ats._id WHERE :originalDomain LIKE ('%'||ats.domain)")
    abstract fun getTrackerCountByOriginalDomain(originalDomain: String): Flow<Long>

    @Transaction
    open fun addTracker(_domain: String, tracker: Tracker) {
        // Falls back to the raw _domain when no main domain can be derived; otherwise subdomains
        // that getMainDomain maps to one value share a single stats row.
        val domain: String
        val mainDomain = DomainUtils.getMainDomain(_domain)
        if (mainDomain == null || mainDomain.isBlank()) {
            domain = _domain
        } else {
            domain = mainDomain
        }
        val stats = getStatByDomain(domain)
        if (stats != null) {
            update(stats)
            // search for an existing tracker with the same params
            val trackerEntity = getTrackersByStatIdAndDomain(stats.id, tracker.domain)
            if (trackerEntity != null) {
                // Only blockedCount changes; hour_stamp keeps the first insert's date, which the
                // time-window queries then use.
                trackerEntity.blockedCount+=1
                update(trackerEntity)
            } else {
                insert(
                    TrackerEntity(
                        tracker.domain,
                        tracker.category,
                        1,
                        tracker.trackingLevel,
                        stats.id,
                        Date()
                    )
                )
            }
        } else {
            /* This website is new in our anti-track pool, so we add it */
            val id = insert(AntiTrackStatsEntity(domain, 0,Date()))
            // insert returns the new site row id, which links this first tracker row; inside the
            // transaction, an exception in either insert rolls both back.
            insert(
                TrackerEntity(
                    tracker.domain,
                    tracker.category,
                    1,
                    tracker.trackingLevel,
                    id,
                    Date()
                )
            )
        }
    }

    @Transaction
    open fun addFpAttemptBlocked(trackerDomain: String, tracker: Tracker?, workingTabStatus: TabStatus?) {
        // The tab's domain is preferred over trackerDomain. For example, a tab on news.example
        // with fp.tracker keys the stats row by the tab's main domain.
        val possibleDomain = workingTabStatus?.domain ?: trackerDomain
        var domain = DomainUtils.getMainDomain(possibleDomain)
        if (domain == null || domain.isBlank()) {
            domain = workingTabStatus?.domain ?: trackerDomain
        }
        { "AFP saving stats after fingerprint attempted." }
        val entity = getStatByDomain(domain)
        if (entity != null) {
            { "AFP updating stats for $domain, original domain = ${entity.domain}" }
            // A known site only gets its counter raised; no tracker row is written on this path,
            // even when tracker is non-null.
            entity.fpAttemptsBlocked+=1
            update(entity)
        } else {
            /* This website is new in our anti-track pool, so we add it */
            { "AFP adding new stats for $domain" }
            // A new site starts with one blocked attempt, and a tracker row is added only when a
            // tracker is given.
            val id  = insert(AntiTrackStatsEntity(domain, 1, Date()))
            if (tracker != null)
                insert(
                    TrackerEntity(
                        tracker.domain,
                        tracker.category,
                        1,
                        tracker.trackingLevel,
                        id,
                        Date()
                    )
                )
        }
    }


    /* Fingerprint attempts */
    @Query("SELECT COALESCE(COUNT(*),0) FROM anti_track_stats WHERE fp_attempts_blocked > 0")
    abstract fun getFpAttemptsAllTime(): Long

    /**
     * These count site rows with at least one blocked attempt rather than summing the attempts,
     * and the result is 0 when no row matches.
     */
    @Query("SELECT COALESCE(COUNT(*),0) FROM anti_track_stats WHERE fp_attempts_blocked > 0 AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now')")
    abstract fun getFpAttemptsLastMonth(): Long

    @Query("SELECT COALESCE(COUNT(*),0) FROM anti_track_stats WHERE fp_attempts_blocked > 0 AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now')")
    abstract fun getFpAttemptsLastDay(): Long

    /**
     * Adds fp_attempts_blocked over every site row whose domain is a suffix of the given domain.
     */
    @Query("SELECT SUM(fp_attempts_blocked) FROM anti_track_stats WHERE :domain LIKE ('%'||domain)")
    abstract fun getFpAttemptsByDomainAllTime(domain: String): Long

    @Query("SELECT SUM(fp_attempts_blocked) FROM anti_track_stats WHERE :domain LIKE ('%'||domain) AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now')")
    abstract fun getFpAttemptsByDomainLastMonth(domain: String): Long

    @Query("SELECT SUM(fp_attempts_blocked) FROM anti_track_stats WHERE :domain LIKE ('%'||domain) AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now')")
    abstract fun getFpAttemptsByDomainLastDay(domain: String): Long


    /**
     * Like getTrackerCountByOriginalDomain, this counts matching sites, not attempts, and re-emits
     * as anti_track_stats changes.
     */
    @Query("SELECT COALESCE(COUNT(*),0) FROM anti_track_stats ats WHERE :originalDomain LIKE ('%'||ats.domain) AND ats.fp_attempts_blocked > 0")
    abstract fun getFpAttemptsBlockedByOriginalDomain(originalDomain: String): Flow<Long>

    /* Allowlist */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(exclusionEntity: ExclusionEntity): Long

    /**
     * This is the only suspend method here, so it must be called from a coroutine.
     */
    @Delete
    abstract suspend fun delete(exclusionEntity: ExclusionEntity)

    /**
     * Emits the full matching list again whenever the exclusions table changes.
     */
    @Query("SELECT * FROM exclusions WHERE type = :exclusionType")
    abstract fun loadExclusionByType(exclusionType: ExclusionType): Flow<List<ExclusionEntity>>

    /**
     * Observes only EXPLICIT entries.
     */
    fun  loadExplicitExclusions(): Flow<List<ExclusionEntity>> {
        return loadExclusionByType(ExclusionType.EXPLICIT)
    }

    /**
     * Observes only FIXIT entries, through the same query.
     */
    fun  loadObfuscations(): Flow<List<ExclusionEntity>> {
        return loadExclusionByType(ExclusionType.FIXIT)
    }


    /**
     * Removes every exclusion of this type whose stored url is a suffix of url, so passing
     * a.example.com also deletes an entry stored as example.com.
     */
    @Query("DELETE from exclusions WHERE type =:exclusionType AND :url LIKE ('%'||url) ")
    abstract fun deleteExclusionsByTypeAndDomain(exclusionType: ExclusionType, url: String)

}
