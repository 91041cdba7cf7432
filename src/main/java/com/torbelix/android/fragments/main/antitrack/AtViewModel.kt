package com.torbelix.android.fragments.main.antitrack

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.antitrack.AntiTrackManager
import com.torbelix.android.antitrack.data.entity.ExclusionEntity
import com.torbelix.android.antitrack.data.entity.TrackerEntity
import com.torbelix.android.antitrack.data.repository.AntiTrackRepository
import com.torbelix.android.antitrack.util.Duration
import com.torbelix.android.antitrack.util.ExclusionType
import com.torbelix.android.antitrack.util.TrackingCategory
import com.torbelix.android.antitrack.util.TrackingLevel
import com.torbelix.android.fragments.main.BrowserFragment
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TentaUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class AtViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: AntiTrackRepository,
    private val analyticsManager: AnalyticsManager,
    private val antiTrackManager: AntiTrackManager
) : ViewModel() {

    companion object {
        // Saved state key holding the current anti-track domain.
        private const val KEY_DOMAIN = "Key.AntiTrack.Domain"
    }

    /**
     * Set through setupListener. The disable, enable and fix actions call it directly or from
     * their callbacks, so using it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var listener: BrowserFragment.AntiTrackListener

    val atAvailable = antiTrackManager.available

    /**
     * WhileSubscribed(5000L) keeps the repository collection running for five seconds after the
     * last collector leaves, so a short gap such as a configuration change does not restart it.
     * emptyList() is shown until the first value arrives.
     */
    val exclusions = repository.exclusionsFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    val obfuscations = repository.obfuscationsFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    /**
     * A cold merge of both lists that is not shared. Each onAnyExclusionUpdate call starts its own
     * collection and reacts to whichever flow emits first.
     */
    private val exclusionsAndObfuscations = merge(repository.exclusionsFlow, repository.obfuscationsFlow)

    /**
     * Uses the same key as atDomain, so setting atDomain pushes the new domain here and the flows
     * below switch to it.
     */
    private val domainFlow = savedStateHandle.getStateFlow(KEY_DOMAIN, "")

    /**
     * flatMapLatest cancels the count query for the previous domain when the domain changes. The
     * value is 0 until the first count arrives.
     */
    private val trackersAndFingerprintingCount = domainFlow.flatMapLatest { domain ->
        repository.getCountTrackersAndFingerprinting(domain)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0L)

    private val urlExcluded = domainFlow.flatMapLatest { domain ->
        repository.exclusionsFlow.map { exclusions ->
            exclusions.any { exclusion ->
                val url = TentaUtils.getHost(exclusion.url)
                val regex = "(^|[./@])${Regex.escape(url)}([/:]|$)".toRegex()
                regex.containsMatchIn(domain)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val urlObfuscated = domainFlow.flatMapLatest { domain ->
        repository.obfuscationsFlow.map { obfuscations ->
            obfuscations.any { obfuscation ->
                val url = TentaUtils.getHost(obfuscation.url)
                val regex = "(^|[./@])${Regex.escape(url)}([/:]|$)".toRegex()
                regex.containsMatchIn(domain)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    fun getTrackersAndFingerprintingCountStateFlow() = trackersAndFingerprintingCount

    fun isUrlExcludedStateFlow() = urlExcluded

    fun isUrlObfuscatedStateFlow() = urlObfuscated

    /**
     * The getter re-reads repository.workingTabStatus on each access rather than holding one flow.
     */
    val isExcludedOnce: StateFlow<Boolean> get() = repository.workingTabStatus.isDisabledOnce

    val workingTabStatus get() = repository.workingTabStatus

    var atDomain: String
        get() = savedStateHandle[KEY_DOMAIN] ?: ""
        set(value) { savedStateHandle[KEY_DOMAIN] = value }

    /**
     * Run callback after any one of the exclusions flow update
     */
    fun onAnyExclusionUpdate(callback: () -> Unit) {
        // take(1) ends collection after the first emission, so the callback runs at most once. If
        // no value comes before the ViewModel is cleared, it is cancelled with viewModelScope.
        viewModelScope.launch {
            exclusionsAndObfuscations.take(1).collect {
                callback()
            }
        }
    }

    fun setupListener(value: BrowserFragment.AntiTrackListener) { this.listener = value }

    fun getAntiFingerprintStatisticsByDomain(domain: String, duration: Duration) = repository.getAntiFingerprintStatisticsByDomain(domain, duration)

    fun getAntiFingerprintStatisticsCount(duration: Duration) = repository.getAntiFingerprintStatistics(duration)

    fun getAntiTrackStatistics(duration: Duration) = repository.getAntiTrackStatistics(duration)

    fun getTopTrackers(duration: Duration) = repository.getTopTrackers(duration)

    fun getTrackersByOriginalDomain(domain: String) = repository.getTrackersByOriginalDomain(domain)

    fun getTrackingLevels(trackerEntityList: List<TrackerEntity>): Map<TrackingCategory, Map<TrackingLevel, Int>> {
        // Seeded with every category and all three levels at zero, so the result always holds all
        // twelve counts, even for an empty list.
        val trackerMap = mutableMapOf(
            TrackingCategory.ADS to mutableMapOf(
                TrackingLevel.HIGH to 0,
                TrackingLevel.MEDIUM to 0,
                TrackingLevel.LOW to 0
            ),
            TrackingCategory.SOCIAL to mutableMapOf(
                TrackingLevel.HIGH to 0,
                TrackingLevel.MEDIUM to 0,
                TrackingLevel.LOW to 0
            ),
            TrackingCategory.SHOPPING to mutableMapOf(
                TrackingLevel.HIGH to 0,
                TrackingLevel.MEDIUM to 0,
                TrackingLevel.LOW to 0
            ),
            TrackingCategory.OTHER to mutableMapOf(
                TrackingLevel.HIGH to 0,
                TrackingLevel.MEDIUM to 0,
                TrackingLevel.LOW to 0
            )
        )


        trackerEntityList.forEach { entity ->

            val category = trackerMap[entity.category]
            // An entity whose category is not one of the four keys gets a null lookup and is
            // skipped. A level outside the three seeded ones is counted as LOW. For example,
            // ADS/HIGH, ADS/HIGH, ADS/LOW gives ADS {HIGH=2, MEDIUM=0, LOW=1}.
            if (category?.containsKey(entity.level) == true) {
                category[entity.level] = category[entity.level]!! + 1
            } else {
                category?.set(TrackingLevel.LOW, category[TrackingLevel.LOW]!!.plus(1))
            }
        }

        return trackerMap
    }

    fun recordTopSitesInteraction(screen: TrackedScreen, currentPage: Int ) {
        // Only pages 0 and 1 are recorded, and any other page index records nothing.
        when(currentPage) {
            0 -> analyticsManager.recordInteraction(screen, "desktop_reportcard_topsites", "arrow-tts-today")
            1 -> analyticsManager.recordInteraction(screen, "desktop_reportcard_topsites", "arrow-tts-30day")
        }
    }

    fun recordBlockedSitesInteraction(screen: TrackedScreen, currentPage: Int) {
        when(currentPage) {
            0 -> analyticsManager.recordInteraction(screen, "desktop_reportcard_30day", "arrow-wwb-today")
            1 -> analyticsManager.recordInteraction(screen, "desktop_reportcard_alltime", "arrow-wwb-30day")
        }
    }

    fun recordInteraction(screen: TrackedScreen, action: String, impression: String = "") {
        analyticsManager.recordInteraction(screen, action, impression)
    }

    fun disableAntiTrackForUrlAlways(url: String?, isObfuscated: Boolean) {
        analyticsManager.recordInteraction(
            TrackedScreen.AntiTrackDashboard,
            "ext_tracker_disable_always",
            "at-disable-always"
        )
        onAnyExclusionUpdate {
            listener.reloadTrackingCard()
        }
        // A permanent exclusion turns off the temporary flag that disableAntiTrackForUrlOnce sets.
        workingTabStatus.fixedTemporarily = false

        // With a null url, only the analytics event, the reload callback and the flag reset take
        // effect.
        url?.apply {
            excludeUrl(this)
            if (isObfuscated) {
                repository.deleteExclusionsByTypeAndDomain(ExclusionType.FIXIT, this)
            }
        }
    }

    fun disableAntiTrackForUrlOnce() {
        analyticsManager.recordInteraction(
            TrackedScreen.AntiTrackDashboard,
            "ext_tracker_disable_once",
            "at-disable-once"
        )
        Logger.AT.e { "Excluding once" }
        // Only the in-memory tab flag changes and no exclusion is written, so the card is reloaded
        // right away instead of waiting on a flow.
        workingTabStatus.fixedTemporarily = true

        listener.reloadTrackingCard()
    }

    fun enableAntiTrackForUrl(exclusionUrl: String?, isExcludedOnce: Boolean) {
        analyticsManager.recordInteraction(
            TrackedScreen.AntiTrackDashboard,
            "ext_tracker_enable",
            "at-enable"
        )
        onAnyExclusionUpdate {
            listener.reloadTrackingCard()
        }
        // The temporary flag is reset only when the tab was excluded once. The EXPLICIT exclusion
        // is deleted whenever a url is given, whatever that flag is.
        if (isExcludedOnce) workingTabStatus.fixedTemporarily = false
        exclusionUrl?.apply {
            repository.deleteExclusionsByTypeAndDomain(ExclusionType.EXPLICIT, this)
        }

    }


    fun excludeUrl(url: String) {
        repository.excludeUrl(url)
    }

    /**
     * Returns the launched Job, so callers can wait for or cancel the removal.
     */
    fun removeExclusion(exclusionEntity: ExclusionEntity) = viewModelScope.launch {
        repository.removeExclusion(exclusionEntity)
    }

    fun fixUrl() {
        analyticsManager.recordInteraction(
            TrackedScreen.AntiTrackDashboard,
            "ext_tracker_fix",
            "at-fix-it"
        )
        onAnyExclusionUpdate {
            listener.reloadTrackingCard()
        }
        workingTabStatus.fixedTemporarily = false
        // Uses the domain currently held in saved state, so atDomain must be set before this is
        // called.
        repository.fixUrl(atDomain)
    }
}
