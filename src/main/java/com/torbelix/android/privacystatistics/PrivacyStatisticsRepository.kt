/*
 * Writes privacy counts through four DAOs and reads their sums back for a chosen Duration.
 * Ad-block and malware counts are inserted as rows stamped with the current hour. The real-IP
 * count goes through insertOrUpdate with a remembered row id, so that later calls in the same hour
 * target the same row. For reads, PAST_DAY and PAST_WEEK go to the matching DAO query. Every other
 * Duration, UNINITIALISED included, reads the 30-day sum.
 */
package com.torbelix.android.privacystatistics

import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao
import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsEntity
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsEntity
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsEntity
import java.util.Calendar
import java.util.Date

/**
 * Privacy statistics kept per hour (ads blocked, malware blocked, VPN data, domains whose real IP
 * was hidden) and summed over the last day, week or month.
 */
class PrivacyStatisticsRepository(
    private val adBlockDao: AdBlockStatisticsDao,
    private val webShieldDao: WebShieldStatisticsDao,
    private val vpnDataDao: VpnDataStatisticsDao,
    private val realIpDao: RealIpStatisticsDao
) {
    enum class Duration { UNINITIALISED, PAST_DAY, PAST_WEEK, PAST_MONTH }

    /**
     * Id and hour of the real-IP row written last. The id is cleared when the hour changes, so a
     * new hour starts from a null id.
     */
    private var realIpRowId: Long? = null
    private var realIpRowHour: Date? = null
    /**
     * Size of the domain list at the previous persistDomainCount call. It is used to count only
     * the entries added since then.
     */
    private var persistedDomainCount = 0

    /**
     * The current time truncated to the start of its hour in the default time zone. For example,
     * 14:37:12.250 becomes 14:00:00.000. Every row written here carries such a stamp.
     */
    private fun currentHour(): Date = Calendar.getInstance().apply {
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    fun getAvailableStats(): List<StatType> = StatType.entries.filter { it.available }

    /**
     * A count of zero or less writes nothing, so no empty rows are stored.
     */
    fun registerAdBlockStatistic(count: Int) {
        if (count > 0) adBlockDao.insert(AdBlockStatisticsEntity(currentHour(), count))
    }

    fun registerMalwareBlockedStatistic(count: Int) {
        if (count > 0) webShieldDao.insert(WebShieldStatisticsEntity(currentHour(), count))
    }

    /** Adds the domains of [domains] not yet counted (the list only grows until it is cleared). */
    @Synchronized
    fun persistDomainCount(domains: List<String>) {
        // A shorter list means it was cleared and refilled, so all its entries count as new. For
        // example, with 5 counted, a list of 2 adds 2, while a list of 8 adds 3.
        val added = if (domains.size >= persistedDomainCount) domains.size - persistedDomainCount else domains.size
        persistedDomainCount = domains.size
        if (added == 0) return
        val hour = currentHour()
        // A row id from an earlier hour is dropped, so insertOrUpdate gets null and the count
        // lands in a row for the new hour.
        if (realIpRowHour != hour) realIpRowId = null
        realIpRowId = realIpDao.insertOrUpdate(realIpRowId, RealIpStatisticsEntity(hour, added.toLong()))
        realIpRowHour = hour
    }

    fun getAdBlockStatistics(duration: Duration): Int = when (duration) {
        Duration.PAST_DAY -> adBlockDao.getCountLastDay()
        Duration.PAST_WEEK -> adBlockDao.getCountLastWeek()
        else -> adBlockDao.getCountLastMonth()
    }

    fun getMalwareBlockedStatistics(duration: Duration): Int = when (duration) {
        Duration.PAST_DAY -> webShieldDao.getCountLastDay()
        Duration.PAST_WEEK -> webShieldDao.getCountLastWeek()
        else -> webShieldDao.getCountLastMonth()
    }

    fun getPrivateBrowsingStatistics(duration: Duration): Long = when (duration) {
        Duration.PAST_DAY -> vpnDataDao.getDataSizeLastDay()
        Duration.PAST_WEEK -> vpnDataDao.getDataSizeLastWeek()
        else -> vpnDataDao.getDataSizeLastMonth()
    }

    fun getRealIpStatistics(duration: Duration): Int = when (duration) {
        Duration.PAST_DAY -> realIpDao.getRealIpCountLastDay()
        Duration.PAST_WEEK -> realIpDao.getRealIpCountLastWeek()
        else -> realIpDao.getRealIpCountLastMonth()
    }

    /** Drops the rows older than 30 days. */
    fun deleteOldStatistics() {
        // The four deletes run one after another in separate DAO calls. An exception from one
        // stops the deletes after it.
        adBlockDao.deleteOldStatistics()
        webShieldDao.deleteOldStatistics()
        vpnDataDao.deleteOldStatistics()
        realIpDao.deleteOldStatistics()
    }
}
