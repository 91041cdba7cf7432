/*
 * Keeps an in-memory copy of both ad-block whitelists and answers URL lookups from it. Coroutines
 * started in init feed in the compiled global pattern, the set of local rules and the current
 * profile from the repository and the manager. They run for the ViewModel's lifetime. Adds and
 * removes go to the repository, and the local set changes only when the repository's entry flow
 * emits again.
 */
package com.torbelix.android.adblock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.adblock.data.WhitelistEntry
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.repo.main.ActiveZoneIdFlow
import com.torbelix.android.utils.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Ad-block whitelists: the global one (server rules, one regex pattern) and the user's local
 * one (hosts). Both are mirrored here so that lookups need no database access.
 */
@HiltViewModel
class WhitelistVM @Inject constructor(
    internal val repository: AdBlockRepositoryImpl,
    private val manager: AdBlockManager,
    private val analyticsManager: AnalyticsManager,
    @ActiveZoneIdFlow private val flow: Flow<Long>
) : ViewModel(), WhiteListApi {

    internal val preferences: AdBlockManager get() = manager
    internal var currentProfile: AdBlockProfile? = null
    internal var localWhitelistId: Long? = null
    internal val applyState = MutableStateFlow(false)

    /**
     * Null means no global entry matches, both before the first pattern arrives and after a blank
     * or invalid one.
     */
    private var globalWhitelist: Regex? = null
    private val localHosts = MutableStateFlow<Set<String>>(emptySet())

    /**
     * A null list becomes empty, and null entries are dropped.
     */
    override val whitelistEntries: Flow<List<WhitelistEntry>> =
        repository.loadWhitelistEntries().map { it.orEmpty().filterNotNull() }

    /** Emits whenever the local whitelist or the global pattern changes. */
    override val adBlockChangeFlow = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            repository.loadGlobalWhitelistPattern("%").collect { setGlobalWhitelist(it) }
        }
        viewModelScope.launch {
            whitelistEntries.collect { entries ->
                localHosts.value = entries.map { it.rule }.toSet()
                // Toggling makes each change emit, because a StateFlow skips a value equal to its
                // current one; setting true repeatedly would notify only once.
                adBlockChangeFlow.value = !adBlockChangeFlow.value
            }
        }
        viewModelScope.launch {
            // currentProfile stays null until the first ordinal arrives; a null or out-of-range
            // ordinal gives OFF.
            manager.state.profileOrdinalFlow.collect { currentProfile = AdBlockProfile.forOrdinal(it) }
        }
    }

    internal fun setGlobalWhitelist(pattern: String?) {
        globalWhitelist = try {
            if (pattern.isNullOrBlank()) null else Regex(pattern)
        } catch (e: Exception) {
            Logger.ASSET.e({ "invalid global whitelist" }, e)
            null
        }
        adBlockChangeFlow.value = !adBlockChangeFlow.value
    }

    private fun hostOf(url: String?): String? = url?.let {
        try {
            URI(if (it.contains("://")) it else "http://$it").host
        } catch (e: Exception) {
            null
        }
    }?.removePrefix("www.")

    override fun isWhitelisted(url: String?) = isGlobalWhitelisted(url) || isLocalWhitelisted(url)

    override fun isGlobalWhitelisted(url: String?): Boolean {
        val host = hostOf(url) ?: return false
        // containsMatchIn matches anywhere in the host, so the pattern "ads" also matches
        // "myads.net".
        return globalWhitelist?.containsMatchIn(host) == true
    }

    override fun isLocalWhitelisted(url: String?): Boolean {
        val host = hostOf(url) ?: return false
        return host in localHosts.value || url in localHosts.value
    }

    /**
     * Records the analytics event first, then stores the rule. The returned Job completes after
     * the write, but isLocalWhitelisted sees the host only once whitelistEntries emits.
     */
    override fun addToLocalWhitelist(url: String, title: String?): Job = viewModelScope.launch {
        analyticsManager.recordInteraction(TrackedScreen.AdBlock, "allow_ads_on_site", "ON")
        repository.addToLocalWhitelist(url, title)
    }

    override fun removeFromLocalWhitelist(url: String): Job = viewModelScope.launch {
        analyticsManager.recordInteraction(TrackedScreen.AdBlock, "allow_ads_on_site", "OFF")
        repository.removeFromLocalWhitelist(url)
    }

    /**
     * Anything other than a WhitelistEntry is ignored.
     */
    override fun onDelete(entry: Any) {
        (entry as? WhitelistEntry)?.let { removeFromLocalWhitelist(it.rule) }
    }
}
