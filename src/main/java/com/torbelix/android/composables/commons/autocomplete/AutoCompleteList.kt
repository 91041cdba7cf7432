/*
 * Builds the address-bar autocomplete area as a Compose column. A fixed grid of tiles shows when
 * the bar is empty or suggestions are hidden. Below it come history and autocomplete rows, at most
 * one paid ad row, and search-term rows fetched in the background. Two StateFlows are collected
 * lifecycle-aware, and the fetched search terms sit in remembered state, so a finished fetch
 * recomposes and draws the bottom rows. A LaunchedEffect keyed on the bar text starts that fetch,
 * and the LazyListScope extension places the whole area in one lazy-list item.
 */
package com.torbelix.android.composables.commons.autocomplete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.amp.suggestions.data.Ad
import com.torbelix.android.amp.suggestions.data.AmpSuggestion
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.feature.SearchSuggestionsManager
import com.torbelix.android.searchtermsuggestions.AutoCompleteSuggestions
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.ui.R
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Composable
fun AutoCompleteList(
    modifier: Modifier = Modifier,
    zoneId: Long?,
    suggestionsHidden: Boolean = false,
    zoneHistoryListFlow: StateFlow<List<ZoneHistory>>,
    showSearchSuggestionsStateFlow: StateFlow<Boolean>,
    ampTilesList: List<AmpTileView>,
    columns: Int,
    addressBarValue: String,
    previousAddressBarValue: String? = "",
    showAutoComplete: Boolean,
    onAmpTileClick: (AmpTileView) -> Unit,
    onCopyUp: (String) -> Unit,
    onClickAutoCompleteSuggestion: (String) -> Unit,
) {
    // When showAutoComplete is false nothing is composed and the fetch effect below never starts.
    if (showAutoComplete) {
        val context = LocalContext.current
        // The suggestionsHidden parameter is read only on the first composition, because remember
        // has no key; later changes to the parameter are ignored here.
        var suggestionsHiddenState: MutableState<Boolean> = remember {
            mutableStateOf(suggestionsHidden)
        }
        // A new helper is built with the current context on each composition pass, and the effect
        // below uses the instance from the pass that launched it.
        val searchSuggestions = AutoCompleteSuggestions(context)
        val showSearchSuggestions = showSearchSuggestionsStateFlow.collectAsStateLifecycleAware()
        val zoneHistoryList = zoneHistoryListFlow.collectAsStateLifecycleAware()
        // This holds the results of the background fetch and survives recomposition; a write from
        // the IO coroutine triggers a redraw of the bottom rows.
        val searchTermSuggestions: MutableState<List<AutoCompleteSuggestions.Suggestion>> = remember {
            mutableStateOf(emptyList())
        }
        // These locals restart empty on every pass and are filled during composition; the effect
        // runs after the pass, so it reads what this pass assigned.
        var ads = emptyList<Ad>()
        var suggestions = emptyList<AutoCompleteSuggestions.Suggestion>()

        Column(modifier = modifier) {
            // && binds tighter than ||, so the grid shows either when hideAds is false and the bar
            // is empty, or whenever the hidden state is true. For example, "abc" with the hidden
            // state true still shows the grid.
            if (searchSuggestions.hideAds == false && addressBarValue.length < 1 || suggestionsHiddenState.value) {
                // Amp tiles / Speed Dial
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.speed_dial_icon_padding))
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.speed_dial_size)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    userScrollEnabled = false,
                ) {
                    // The grid has a fixed height and userScrollEnabled is false, so it never
                    // scrolls.
                    items(ampTilesList) { tile ->
                        AmpTile(
                            view = tile,
                            onTileClick = {
                                onAmpTileClick(tile)
                            }
                        )
                    }
                }
            }
            // All three checks must hold, so hiding suggestions leaves only the tile grid.
            if (SearchSuggestionsManager.available && showSearchSuggestions.value == true && !suggestionsHiddenState.value) {
                // Top rows need at least three characters and no trailing space: "cat" passes,
                // while "ca" and "cat " do not.
                if (addressBarValue.length >= 3 && addressBarValue.last() != ' ') {
                    // Top result suggestions
                    val historySuggestions = searchSuggestions.getHistorySuggestions(
                        query = addressBarValue,
                        historyEntries = zoneHistoryList.value,
                    )
                    // The emptiness flag comes from the last completed fetch, which may still
                    // belong to an earlier text.
                    suggestions = searchSuggestions.getAutoCompleteSuggestions(
                        query = addressBarValue,
                        historyEntries = zoneHistoryList.value,
                        isSearchTermSuggestionsListEmpty = searchTermSuggestions.value.isEmpty()
                    )

                    // Autocomplete top result suggestions
                    listOf(historySuggestions, suggestions).flatten().forEach { suggestion ->
                        AutoCompleteItem(
                            suggestion = suggestion,
                            addressBarValue = addressBarValue,
                            engineId = zoneId,
                            onAutoCompleteItem = { onClickAutoCompleteSuggestion(suggestion.value) },
                            onCopyUp = onCopyUp
                        )
                    }
                    // Ads Suggestions - only paid one should be visible
                    if (searchSuggestions.hideAds == false) {
                        // The value is null until the flow first emits, so no ad row is drawn on
                        // the first pass for new text.
                        val ampSuggestion: AmpSuggestion? by searchSuggestions
                            .getAutocompleteAmpSuggestion(addressBarValue)
                            .collectAsStateLifecycleAware(null)
                        ads = ampSuggestion?.paidSuggestion ?: emptyList()
                        // Only the first paid suggestion is shown, even when more are returned.
                        ads.take(1).forEach { ad ->
                            AutoCompleteAdItem(
                                ad = ad,
                                onAutoCompleteAdItem = {
                                    onClickAutoCompleteSuggestion.invoke(ad.clickUrl)
                                },
                                onCopyUp = onCopyUp
                            )
                        }
                    }
                }
                // Bottom rows need just one character that is not a space, so "c" can already show
                // fetched search terms without any top rows.
                if (addressBarValue.length >= 1 && addressBarValue.last() != ' ') {
                    // Bottom result suggestions
                    searchTermSuggestions.value.forEach { suggestion ->
                        AutoCompleteItem(
                            suggestion = suggestion,
                            addressBarValue = addressBarValue,
                            engineId = zoneId,
                            onAutoCompleteItem = { onClickAutoCompleteSuggestion(suggestion.value) },
                            onCopyUp = onCopyUp
                        )
                    }
                }
            }
        }
        // A change of text cancels the previous run, including its IO child coroutine, and starts
        // a new one.
        LaunchedEffect(key1 = addressBarValue) {
            // previousAddressBarValue defaults to "", so with that default any non-empty text
            // clears the hidden state.
            if (addressBarValue != previousAddressBarValue) {
                suggestionsHiddenState.value = false
            }
            if (showSearchSuggestions.value == true && !addressBarValue.startsWith("http://") && !addressBarValue.startsWith(
                    "https://"
                )
            ) {
                // The fetch runs on the IO dispatcher to keep work off the main thread; the result
                // is written straight into the snapshot state.
                launch(context = Dispatchers.IO) {
                    // On failure the error is dropped and the previous list stays on screen.
                    try {
                        searchTermSuggestions.value = searchSuggestions.getSearchTermSuggestions(
                            historyEntries = zoneHistoryList.value,
                            query = addressBarValue,
                            ampSuggestionsListIsEmpty = ads.isNullOrEmpty(),
                            autoCompleteSuggestionsListIsEmpty = suggestions.isEmpty(),
                            seId = zoneId
                        )
                    } catch (e: Exception) {
                        // Could not get Search Suggestions!
                    }
                }
            }
        }
    }
}

/**
 * This wrapper does not pass suggestionsHidden or previousAddressBarValue, so they take their
 * defaults of false and "".
 */
fun LazyListScope.autoCompleteList(
    zoneId: Long?,
    zoneHistoryListFlow: StateFlow<List<ZoneHistory>>,
    showSearchSuggestionsStateFlow: StateFlow<Boolean>,
    ampTilesList: List<AmpTileView>,
    columns: Int,
    addressBarValue: String,
    showAutoComplete: Boolean,
    onAmpTileClick: (AmpTileView) -> Unit,
    onCopyUp: (String) -> Unit,
    onClickAutoCompleteSuggestion: (String) -> Unit,
) {
    item {
        AutoCompleteList(
            zoneId = zoneId,
            zoneHistoryListFlow = zoneHistoryListFlow,
            showSearchSuggestionsStateFlow = showSearchSuggestionsStateFlow,
            ampTilesList = ampTilesList,
            columns = columns,
            addressBarValue = addressBarValue,
            showAutoComplete = showAutoComplete,
            onAmpTileClick = onAmpTileClick,
            onCopyUp = onCopyUp,
            onClickAutoCompleteSuggestion = onClickAutoCompleteSuggestion
        )
    }
}
