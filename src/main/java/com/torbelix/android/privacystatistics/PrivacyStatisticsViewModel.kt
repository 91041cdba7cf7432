package com.torbelix.android.privacystatistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository.Duration
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.utils.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class PrivacyStatisticsViewModel @Inject constructor(
    private val prefsRepository: PrefPropsRepository,
    private val statsRepository: PrivacyStatisticsRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    // Local ad blocked counter
    private var adBlockCount = 0

    // Local malware blocked counter
    private var malwareBlockedCount = 0

    // Current duration as a hour list
    private val durationToHoursFlow = MutableStateFlow<List<Int>>(listOf())
    /**
     * This is a read-only view, so updates go only through setDurationToHoursList.
     */
    val durationToHoursList = durationToHoursFlow as StateFlow<List<Int>>

    fun persistAdBlockStats() {
        statsRepository.registerAdBlockStatistic(adBlockCount)
        // The reset means each persisted value counts only the blocks since the previous persist.
        adBlockCount = 0
    }

    fun persistMalwareBlockedStatistic() {
        statsRepository.registerMalwareBlockedStatistic(malwareBlockedCount)
        malwareBlockedCount = 0
    }

    fun registerAdBlockStatistic() {
        adBlockCount++
    }

    fun registerMalwareBlockedStatistic() {
        malwareBlockedCount++
    }

    /**
     * This is read once at construction. All index-based lookups in init depend on this list.
     */
    val availableStats: List<StatType> = statsRepository.getAvailableStats()

    // List of all the domains visited with VPN
    private val domainsVisited: MutableList<String> = mutableListOf()

    // Current Duration as proposed by the user
    val proposedDurationStateFlow: StateFlow<String> =
        prefsRepository.loadString("STAT_DURATION").filterNotNull()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = "PAST_MONTH"
            )

    private val statOrder: MutableMap<String, String?> = mutableMapOf()

    // Boolean flag to mark if the user should see stats or not
    val showStatsStateFlow: StateFlow<Boolean> =
        prefsRepository.loadBool("SHOW_STATS", true).filterNotNull()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = true
            )

    private fun initializeStatOrder() {
        for (stat in availableStats) {
            // Orders are kept as strings. "0" means disabled, and any other number is the tile's
            // position in the active list.
            statOrder[stat.statName()] = stat.order.toString()
            viewModelScope.launch {
                prefsRepository.set(stat.statName(), stat.order)
            }
        }
    }

    init {
        val prefsFlow = prefsRepository.loadAllForKeys(*availableStats.map { it.statName() }.toTypedArray())

        // one time read of the stored stat order while the process is started
        val owner = ProcessLifecycleOwner.get()
        viewModelScope.launch {
            // This runs in viewModelScope, so it ends when this ViewModel is cleared. The block
            // restarts on every return to STARTED, and take(1) limits each
            // restart to a single read.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                prefsFlow.take(1)
                    .collect { stats ->
                        stats.forEachIndexed { index, s ->
                            if (s != null) {
                                // Each emitted value is matched back to availableStats by index,
                                // so the values must arrive in the same order as the keys passed
                                // to loadAllForKeys. A null value leaves that stat out of
                                // statOrder.
                                statOrder[availableStats[index].statName()] = s
                            }
                        }
                        // Defaults are seeded only when no stat had a stored order, so a partly
                        // stored set is kept as it is.
                        if (statOrder.isEmpty()) {
                            initializeStatOrder()
                        }
                    }
            }
        }
    }

    private suspend fun disableStat(statType: StatType): Boolean {
        // don't do anything if disabled already
        if (statOrder[statType.statName()]?.toInt() == 0) {
            // An already disabled stat is reported as success, and no tiles are shifted.
            return true
        }

        val position = statOrder[statType.statName()]?.toInt()
        if (position == null) {
            Logger.PSTAT.v { "Invalid stat type! not moving tile" }
            return false
        }

        // move the tiles below the disabled tile up the list.
        moveStatsUp(position + 1, availableStats.size + 1)

        // finally mark the tile as disabled
        statOrder[statType.statName()] = "0"
        prefsRepository.set(statType.statName(), "0")

        return true
    }

    private suspend fun enableStat(statType: StatType, position: Int?) {
        // a disabled stat is first placed after the highest order
        if (statOrder[statType.statName()]?.toInt() == 0) {
            // find the highest order, need to move this stat to last before moving
            val maxOrder = statOrder
                .values.map { it?.toInt() }.sortedBy { it }.last()

            if (maxOrder != null) {
                statOrder[statType.statName()] = (maxOrder+1).toString()
                prefsRepository.set(statType.statName(), (maxOrder + 1))
            }
        }

        // only move to position if it exists
        position?.let {
            moveStat(statType, position)
        }
    }

    /**
     * Shifts the stats between the current and the target position by one unit and moves the
     * {@param statType} to {@param position}
     */
    private suspend fun moveStat(statType: StatType, position: Int): Boolean {
        val startPosition = statOrder[statType.statName()]?.toInt()
        if (startPosition == null) {
            Logger.PSTAT.v { "Invalid stat type! not moving tile" }
            return false
        }

        // Moving down the list, for example from 1 to 3, shifts the tiles at 2 and 3 up to 1 and
        // 2. Moving up the list, for example from 3 to 1, shifts the tiles at 1 and 2 down to 2
        // and 3. Either way the moved tile's target slot is left free.
        if (startPosition <= position) {
            moveStatsUp(startPosition+1, position + 1)
        } else {
            moveStatsDown(position, startPosition)
        }

        statOrder[statType.statName()] = position.toString()
        prefsRepository.set(statType.statName(), position)
        // Unlike disableStat, this also updates the enum's order.
        statType.order = position
        return true
    }

    /**
     * Mark the next stat and below itself upto {@param endPosition} to be moved up by 1
     */
    private suspend fun moveStatsUp(nextPosition: Int, endPosition: Int) {

        statOrder
            .filterNot { it.value == null }
            .filter { it.value!!.toInt() in nextPosition until endPosition }
            .forEach {
                val mutVal = it.value!!.toInt()-1
                statOrder[it.key] = mutVal.toString()
                prefsRepository.set(it.key, mutVal)
            }
    }

    /**
     * Mark the stats from {@param startPosition} up to {@param endPosition} (exclusive) to be moved down by 1
     */
    private suspend fun moveStatsDown(startPosition: Int, endPosition: Int) {

        statOrder
            .filterNot { it.value == null }
            .filter { it.value!!.toInt() in startPosition until endPosition }
            .forEach {
                val mutVal = it.value!!.toInt() + 1
                statOrder[it.key] = mutVal.toString()
                prefsRepository.set(it.key, mutVal)
            }
    }

    /**
     * Add {@param domain} and persist the count periodically
     */
    fun addDomainVisitedWithVPN(domain: String) {
        domainsVisited.add(domain)

        // persist count after visiting every 10 domains.
        if (domainsVisited.isNotEmpty() && domainsVisited.size % 10 == 0) {
            statsRepository.persistDomainCount(domainsVisited)
        }
    }

    /**
     * Persist the visited domain count right away
     */
    fun forceUpdateDomainCount() {
        Logger.PSTAT.d { "forcing update" }
        // An empty list is never persisted.
        if (domainsVisited.isNotEmpty()) {
            statsRepository.persistDomainCount(domainsVisited)
        }
    }

    /**
     * Remove all visited domains.
     */
    fun clearDomainsVisited() {
        domainsVisited.clear()
    }

    /**
     * @param duration to enum equivalent, defaults to PAST_MONTH when null
     * @return An enum equivalent of the {@param duration}
     */
    fun getProposedDuration(duration: String?): Duration {
        // A string that names no Duration constant makes valueOf throw IllegalArgumentException.
        return Duration.valueOf(duration ?: "PAST_MONTH")
    }

    /**
     * @param statType Strictly the enum provided by {@code StatType}
     * @param duration the duration select by the user
     * @return return the {@code StatData} for the respective types
     */
    fun getStatDataFromStatType(statType: StatType, duration: Duration): StatData? {
        return when (statType) {
            StatType.PRIVATE_DATA ->
                StatData.PrivateData(duration, statsRepository.getPrivateBrowsingStatistics(duration))
            StatType.MALWARE_BLOCKED ->
                StatData.MalwareBlocked(duration, statsRepository.getMalwareBlockedStatistics(duration))
            StatType.ADS_BLOCKED ->
                StatData.AdsBlocked(duration, statsRepository.getAdBlockStatistics(duration))
            StatType.REAL_IP ->
                StatData.RealIpHidden(duration, statsRepository.getRealIpStatistics(duration))
            else -> null
        }
    }

    /**
     * Fetch all the stats as they should be displayed / ordered, followed by the disabled stats
     */
    fun getStatisticsForScreen(duration: Duration): List<Any> {
        val stats = mutableListOf<Any>()
        // return@forEach skips stat types that have no StatData, and the rest of the list is still
        // added.
        getActiveStatisticsInOrder().forEach { stats.add(getStatDataFromStatType(it, duration) ?: return@forEach) }

        // add a helper tile for separate active and available stats
        stats.add("StatData.Ui.Helper.Available.Header")

        // add the disabled stats
        getInactiveStatistics().forEach { stats.add(getStatDataFromStatType(it, duration) ?: return@forEach) }

        return stats
    }

    /**
     * Fetches all the statistics that should be displayed in order and remove the disabled stats
     */
    private fun getActiveStatisticsInOrder(): List<StatType> {
        val sortedStats = statOrder
            .filterNot { it.value == "0" }
            .toList()
            .sortedBy { it.second?.toInt() }
            .toMap()

        return sortedStats.keys.map { StatType.getFromFullName(it) }
    }

    /**
     * Fetch all the stats that are disabled
     */
    private fun getInactiveStatistics(): List<StatType> {
        // sort order doesn't matter for this list.
        return statOrder.filter { it.value == "0" }.keys.map { StatType.getFromFullName(it) }
    }

    /**
     * @return Return a list of StatData that represents the active stats in order
     */
    fun buildStatDataList(duration: String?): List<StatData> {
        val durationEnum = getProposedDuration(duration)
        return getActiveStatisticsInOrder().mapNotNull {
            getStatDataFromStatType(it, durationEnum)
        }
    }

    /**
     * Propose a new duration for the user.
     * @param duration User selected
     */
    fun proposeDuration(duration: Duration) {
        viewModelScope.launch {
            prefsRepository.set("STAT_DURATION",duration.name)
        }
    }

    /**
     * @param position the selected position, 0 is ignored
     * @param duration the selected duration in hours
     *
     * Convert value to Duration enum value and list of hours needed to build the UI
     */
    fun setProposedDuration(position: Int, duration: Int) {

        // ignore position 0
        if (position == 0) {
            return
        }

        proposeDuration(
            when (duration) {
                // Only 24 and 168 map to their own durations. Any other hour count falls back to
                // the month.
                24 -> Duration.PAST_DAY
                168 -> Duration.PAST_WEEK
                else -> Duration.PAST_MONTH
            }
        )

        // The selected duration moves to the front and the rest follow in ascending order. For
        // example, 168 with [720, 24, 168] gives [168, 24, 720].
        setDurationToHoursList(sortProposedDuration(duration, durationToHoursList.value))
        analyticsManager.recordInteraction(
            TrackedScreen.PrivacyStatistics,
            ANALYTIC_ID_TIME_PERIOD,
            when (duration) {
                24 -> ANALYTIC_TIME_PERIOD_24H
                168 -> ANALYTIC_TIME_PERIOD_7D
                else -> ANALYTIC_TIME_PERIOD_30D
            }
        )
    }

    /**
     * Sort the proposed duration to the first in time list
     */
    fun sortProposedDuration(proposedDuration: Int, unsortedHoursList: List<Int>?): List<Int> {
        val sortedList: MutableList<Int> = mutableListOf()
        // A null list gives an empty result. Repeated copies of the proposed value collapse into
        // one entry.
        unsortedHoursList?.let {
            // add the proposed duration
            it.firstOrNull { ditem ->
                ditem == proposedDuration
            }?.let {
                sortedList.add(it)
            }

            // sort the rest of it
            sortedList.addAll(it.filter { ditem ->
                ditem != proposedDuration
            }.sortedBy { ditem -> ditem })
        }

        return sortedList
    }

    /**
     * Boolean value to mark if the stats hiding is switches
     * @param state When true, stats are available else not available.
     */
    fun toggleStatistics(state: Boolean) {
        Logger.PSTAT.i { "Show statistics: $state" }
        analyticsManager.recordInteraction(TrackedScreen.PrivacyStatistics,ANALYTIC_ID_SHOW_STATISTICS, if(state) ANALYTIC_SHOW else ANALYTIC_HIDE)
        viewModelScope.launch {
            prefsRepository.set("SHOW_STATS",state)
        }
    }

    /**
     * Updates the list of hours for the durations
     */
    fun setDurationToHoursList(durationToHoursList: List<Int>) {
        durationToHoursFlow.value = durationToHoursList
    }


    /**
     * The user can swipe/modify a stat tile and this method syncs it with the repository
     */
    fun onStatWidget(statData: StatData?, enable: Boolean, position: Int? = null) {
        if (statData == null) {
            return
        }

        // This when is used as an expression, so it must cover every StatData subtype, and a new
        // subtype fails to compile until it is added here.
        val statType = when (statData) {
            is StatData.MalwareBlocked -> StatType.MALWARE_BLOCKED
            is StatData.AdsBlocked -> StatType.ADS_BLOCKED
            is StatData.PrivateData -> StatType.PRIVATE_DATA
            is StatData.RealIpHidden -> StatType.REAL_IP
        }

        // The reorder runs asynchronously, so the analytics event below is recorded before the
        // change is persisted.
        viewModelScope.launch {
            if (enable) {
                enableStat(statType, position)
            } else {
                disableStat(statType)
            }
        }

        val statIdentifier = when (statType) {
            StatType.PRIVATE_DATA -> ANALYTIC_STAT_PRIVATE_BROWSING_DATA
            StatType.MALWARE_BLOCKED -> ANALYTIC_STAT_MALWARE_BLOCKED
            StatType.ADS_BLOCKED -> ANALYTIC_STAT_ADS_BLOCKED
            StatType.REAL_IP -> ANALYTIC_STAT_REAL_IP_HIDDEN
            else -> null
        }

        if (statIdentifier != null) {
            analyticsManager.recordInteraction(TrackedScreen.PrivacyStatistics,statIdentifier,if(enable) ANALYTIC_STAT_ENABLED else ANALYTIC_STAT_DISABLED)
        }
    }

    /**
     * Command all the stats to be disabled.
     */
    suspend fun disableAllStats() {
        availableStats.forEach {
            // This also zeroes each enum's order, which disableStat does not do. No tiles are
            // shifted because every tile ends up disabled.
            it.order = 0
            statOrder[it.statName()] = it.order.toString()
            prefsRepository.set(it.statName(), it.order)
        }
    }

    companion object {
        private const val ANALYTIC_ID_TIME_PERIOD = "selected_time_period"
        private const val ANALYTIC_TIME_PERIOD_24H = "24hours"
        private const val ANALYTIC_TIME_PERIOD_7D = "7days"
        private const val ANALYTIC_TIME_PERIOD_30D = "30days"

        private const val ANALYTIC_ID_SHOW_STATISTICS = "switch_show_statistics"
        private const val ANALYTIC_SHOW = "ON"
        private const val ANALYTIC_HIDE = "OFF"

        private const val ANALYTIC_STAT_ADS_BLOCKED = "ads_blocked"
        private const val ANALYTIC_STAT_MALWARE_BLOCKED = "malware_blocked"
        private const val ANALYTIC_STAT_PRIVATE_BROWSING_DATA = "private_browsing_data"
        private const val ANALYTIC_STAT_REAL_IP_HIDDEN = "real_ip_hidden"
        private const val ANALYTIC_STAT_ENABLED = "1"
        private const val ANALYTIC_STAT_DISABLED = "0"
    }
}
