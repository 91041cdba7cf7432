/*
 * Builds the suggestion lists shown while a query is typed: autocomplete matches, history entries
 * whose URL contains the query, search-term suggestions, and an AMP instant suggestion delivered
 * as a flow. The three list builders share one case-insensitive URL filter over history. Whether
 * that filter finds anything sets how many autocomplete matches and search-term suggestions are
 * kept. The init block keeps hideAds in step with whether the ad-block profile is strict,
 * collecting on a background coroutine.
 */
package com.torbelix.android.searchtermsuggestions

import android.content.Context
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.adblock.data.retrieveAdBlockManager
import com.torbelix.android.amp.retrieveAmpRepository
import com.torbelix.android.amp.suggestions.data.AmpSuggestion
import com.torbelix.android.amp.tiles.data.repository.AmpRepository
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.jobs.AutoCompleteController
import com.torbelix.android.logic.browser.TentaResourceClient
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.request.retrieveRequestManager
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AutoCompleteSuggestions (context: Context) {
    companion object {
        const val QUERY_THRESHOLD = 3
        const val QUERY_THRESHOLD_SEARCH_TERM = 1
        /**
         * These are the result counts passed to the autocomplete controller, and the base limits
         * used when trimming search-term suggestions.
         */
        const val RESULTS_SHORT_WITH_HISTORY = 1
        const val RESULTS_SHORT_WITHOUT_HISTORY = 2
        const val SUGGESTIONS_RESULTS_WITH_HISTORY = 5
        const val SUGGESTIONS_RESULTS_FULL = 10
    }

    private val ampRepository: AmpRepository = retrieveAmpRepository(context)
    private val requestManager: RemoteRequestManager = retrieveRequestManager(context)

    /**
     * Assigned only in getAutocompleteAmpSuggestion, and each successful call replaces it.
     */
    private lateinit var ampSuggestionFlow: Flow<AmpSuggestion?>

    /**
     * Starts false and is then set by the init block, which only ever assigns true or false.
     */
    var hideAds: Boolean? = false
        private set

    data class Suggestion(
        val title: String,
        val value: String,
        val isSearchTermSuggestion: Boolean = false,
        val isHistorySuggestion: Boolean = false,
        val searchTermSuggestionSearched: Boolean = false,
        val favicon: String? = null)

    /**
     * The controller is asked for 1 match when any history URL contains the query, 10 when the
     * search-term list is empty, and 2 otherwise. For example, "news" with a history URL
     * containing "News" requests 1. A null controller or null result gives an empty list.
     */
    fun getAutoCompleteSuggestions(query: String, historyEntries: List<ZoneHistory?>?,
                                   isSearchTermSuggestionsListEmpty: Boolean): List<Suggestion> {
        val filteredHistory = filterHistoryByUrl(query, historyEntries)

        val oboloAutocomplete: AutoCompleteController? = AutoCompleteController.getInstance()
        val autoCompleteMatches: Array<String>? = oboloAutocomplete?.performAutoComplete(query,
            when {
                !filteredHistory.isNullOrEmpty() -> RESULTS_SHORT_WITH_HISTORY
                isSearchTermSuggestionsListEmpty -> SUGGESTIONS_RESULTS_FULL
                else -> RESULTS_SHORT_WITHOUT_HISTORY
            }
        )
        val autocompleteSuggestionsList: ArrayList<Suggestion> = arrayListOf()
        autoCompleteMatches?.forEach { match ->
            autocompleteSuggestionsList.add(Suggestion(title = match, value = match))
        }

        return autocompleteSuggestionsList
    }

    init {
        // Tracks whether the strict ad-block profile is active
        retrieveAdBlockManager().state.profileOrdinalFlow
            .map { it == AdBlockProfile.STRICT.ordinal }
            .distinctUntilChanged()
            .onEach { hideAds = it == true }
            .launchIn(CoroutineScope(Dispatchers.Default))
    }

    /**
     * Each call starts a background collector that fires the impression URL for every emitted
     * suggestion and logs it. A null query throws at the !! operator, and the exception is caught
     * and logged.
     */
    fun getAutocompleteAmpSuggestion(query: String?): Flow<AmpSuggestion?> {
        try {
            val userAgent = TentaResourceClient.getUserAgent(true)
            ampSuggestionFlow = ampRepository.getInstantSuggestion(query!!, userAgent, requestManager)
            ampSuggestionFlow.onEach {
                ampRepository.fireImpressionUrl(it, requestManager)
                Logger.AMP.d { "retrieved new instant suggestion $it" }
            }.launchIn(CoroutineScope(Dispatchers.Default))
        } catch (ex: Exception) {
            Logger.AMP.e { "instant suggestion ${ex.message}" }
        }
        // If this call failed before the assignment, a flow left from an earlier call is returned.
        // An empty flow is returned only when no flow was ever assigned.
        return if (::ampSuggestionFlow.isInitialized) ampSuggestionFlow else emptyFlow<AmpSuggestion?>()
    }

    /**
     * Makes one history suggestion per matching non-null entry, using its title, URL and favicon.
     */
    fun getHistorySuggestions(query: String, historyEntries: List<ZoneHistory?>?): List<Suggestion> {
        val historySuggestionsList: ArrayList<Suggestion> = arrayListOf()

        filterHistoryByUrl(query, historyEntries)?.filterNotNull()?.forEach { historyEntry ->
            historySuggestionsList.add(Suggestion(title = historyEntry.title, value = historyEntry.url,
                isHistorySuggestion = true, favicon =  historyEntry.favicon))
        }

        return historySuggestionsList
    }

    fun getSearchTermSuggestions(historyEntries: List<ZoneHistory?>?, query: String,
                                 ampSuggestionsListIsEmpty: Boolean,
                                 autoCompleteSuggestionsListIsEmpty: Boolean, seId: Long?): List<Suggestion> {

        val searchTermSuggestionsList = SearchTermSuggestionFetcher.getSearchTermSuggestions(seId,
            query, requestManager, retrieveAnalyticsManager())
        val searchTermSuggestions: ArrayList<Suggestion> = arrayListOf()
        val filteredHistory = filterHistoryByUrl(query, historyEntries)

        // With matching history, leave room for the AMP and autocomplete entries
        val limit = when {
            // With matching history, AMP and autocomplete both non-empty gives 5 - 2 = 3 and both
            // empty gives 5. Without matching history the limit is 10.
            !filteredHistory.isNullOrEmpty() -> SUGGESTIONS_RESULTS_WITH_HISTORY - ((if (!ampSuggestionsListIsEmpty) 1 else 0) + (if (!autoCompleteSuggestionsListIsEmpty) 1 else 0))
            else -> SUGGESTIONS_RESULTS_FULL
        }
        searchTermSuggestionsList.take(limit).forEach { searchTerm ->
            searchTermSuggestions.add(
                Suggestion(
                    title = searchTerm, value = searchTerm,
                    isSearchTermSuggestion = true,
                    searchTermSuggestionSearched = historyEntries?.any {
                        // The check is case-sensitive: "red shoes" counts as searched when any
                        // history title contains "red+shoes".
                        it?.title?.contains(searchTerm.replace(" ","+")) == true
                    } == true))
        }
        return searchTermSuggestions
    }

    private fun filterHistoryByUrl(query: String, entries: List<ZoneHistory?>?): ArrayList<ZoneHistory?>? =
        entries?.let { history ->
            ArrayList<ZoneHistory?>().apply {
                history.forEach {
                    // Both sides are lowercased, so "NEWS" matches "example.com/news". Null
                    // entries and null URLs are skipped, and an empty query matches every non-null
                    // URL. A null list gives null.
                    if (it?.url?.lowercase()?.contains(query.lowercase()) == true) add(it)
                }
            }
        }
}
