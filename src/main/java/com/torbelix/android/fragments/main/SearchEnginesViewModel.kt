/*
 * Holds the search engines screen state. It reorders the engine list so the chosen engine comes
 * first and exposes the result as a StateFlow. It keeps the selected id in SavedStateHandle under
 * one key and writes a chosen id to the preferences repository. sortedSearchEnginesList stays an
 * empty list until updateSearchEngineList is called.
 */
package com.torbelix.android.fragments.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchEnginesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val prefPropsRepository: PrefPropsRepository
) : ViewModel() {

    companion object {
        private const val SELECTED_ID = "Key.SearchEnginesViewModel.SelectedId"
    }

    private val mutableSortedSearchEngines = MutableStateFlow<List<SearchEngine>>(emptyList())
    /**
     * This is the same MutableStateFlow object; the public getter hands it out typed only as
     * StateFlow, so outside code cannot set it.
     */
    private val sortedSearchEngines = mutableSortedSearchEngines

    private fun setSortedSearchEnginesList(value: List<SearchEngine>) {
        mutableSortedSearchEngines.value = value
    }

    /**
     * This is a getter rather than an initializer, so selectedSeIdFlow, declared below, is read
     * only on access after construction and is never seen uninitialized.
     */
    val selectedSeIdStateFlow: StateFlow<Long>
        get() = selectedSeIdFlow

    private val selectedSeIdFlow = savedStateHandle.getStateFlow(SELECTED_ID, -1L)

    /**
     * Writing through the handle also updates selectedSeIdStateFlow, because both use the
     * SELECTED_ID key.
     */
    var selectedId: Long?
        get() = savedStateHandle[SELECTED_ID]
        set(value) {
            savedStateHandle[SELECTED_ID] = value
        }

    val sortedSearchEnginesList: StateFlow<List<SearchEngine>>
        get() = sortedSearchEngines

    /**
     * The write runs in viewModelScope without the caller waiting, and it is cancelled along with
     * that scope if the ViewModel is cleared first.
     */
    fun setSeId(seId: Long) {
        viewModelScope.launch {
            prefPropsRepository.set(PrefLiterals.SE_ID, seId)
        }
    }

    /**
     * For ids [3, 5, 7] and searchEngineId 5 the result is [5, 3, 7]. A null or absent id keeps
     * the original order, and a null list emits an empty list. If several engines share the
     * selected id, only the first is kept, because find takes one match but filter removes them
     * all.
     */
    fun updateSearchEngineList(searchEngineId: Long?, searchEngines: List<SearchEngine>?) {
        val sortedList: MutableList<SearchEngine> = mutableListOf()
        searchEngines?.let { searchEngineList ->
            // The selected engine goes first, followed by all the others in their original order
            val selectedSearchEngine = searchEngineList.find {
                searchEngineId != null && it.id == searchEngineId
            }
            selectedSearchEngine?.let { sortedList.add(it) }
            val remainingItems =
                searchEngineList.filter { !(searchEngineId != null && it.id == searchEngineId) }
            sortedList.addAll(remainingItems)
        }
        setSortedSearchEnginesList(sortedList)
    }
}
