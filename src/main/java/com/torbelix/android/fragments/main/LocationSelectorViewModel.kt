/*
 * Keeps the location selector's ordering state: the raw location list lives in a flow, while the
 * fastest and selected ids live in SavedStateHandle. Callers store the list and the fastest id,
 * then call setSelectedLocationAsFirstInList, which reads those stored values and publishes the
 * reordered list through sortedLocationsList.
 */
package com.torbelix.android.fragments.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.vpn.FastestManager
import com.torbelix.android.vpn.Location
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class LocationSelectorViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val fastestManager: FastestManager
) : ViewModel() {

    /**
     * A null list makes the next sort publish an empty list.
     */
    private val _locationsFlow = MutableStateFlow<List<Location?>?>(emptyList())
    private val _sortedLocationsStateFlow = MutableStateFlow<List<Location?>>(listOf())
    private val sortedLocationsStateFlow = _sortedLocationsStateFlow.asStateFlow()


    // Flow that always contains the latest fastest location id
    internal val fastestLocationIdFlow: StateFlow<Long?> = fastestManager.getFastestLocationId()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null
        )

    /**
     * Returns -1 when no fastest id is stored.
     */
    fun getFastestId(): Long {
        return savedStateHandle.get<Long>(KEY_FASTEST_ID) ?: -1L
    }

    fun getSelectedId(): Long {
        return savedStateHandle.get<Long>(KEY_SELECTED_ID) ?: -1L
    }

    fun loadFastestId(): StateFlow<Long> {
        // The manager's id is only the initial value, used while the key is absent from the saved
        // state.
        return savedStateHandle.getStateFlow(KEY_FASTEST_ID, fastestManager.getFastestOrFirstLocationId())
    }

    fun loadSelectedId(): StateFlow<Long> {
        return savedStateHandle.getStateFlow(KEY_SELECTED_ID, -1L)
    }

    internal var zone: ZoneModel? = null

    fun setFastestId(fastestId: Long) {
        savedStateHandle[KEY_FASTEST_ID] = fastestId
    }

    fun setSelectedId(locationId: Long) {
        // A -1 is ignored, so this setter cannot clear a stored selection.
        if (locationId != -1L) {
            savedStateHandle[KEY_SELECTED_ID] = locationId
        }
    }

    fun setLocationsList(value: List<Location?>?) {
        _locationsFlow.value = value
    }

    val sortedLocationsList: StateFlow<List<Location?>>
        get() = sortedLocationsStateFlow

    /**
     * When the list is non-null, the result starts with two slots that may hold null. For example,
     * ids [1,2,3,4] with selected 3 and fastest 2 give [3,2,1,4]. If selected and fastest are both
     * 2, they give [null,2,1,3,4].
     */
    fun setSelectedLocationAsFirstInList() {
        val list: MutableList<Location?> = ArrayList()
        // Null entries are dropped before sorting.
        val locations = _locationsFlow.value?.mapNotNull { it }
        locations?.apply {
            list.add(locations.firstOrNull { it.id == getSelectedId() && it.id != getFastestId() })
            list.add(locations.firstOrNull { it.id == getFastestId() })
            list.addAll(locations.filter { it.id != getSelectedId() && it.id != getFastestId() })
        }

        _sortedLocationsStateFlow.value = list
    }

    companion object {
        private const val KEY_FASTEST_ID = "Key.LocationSelectorViewModel.FastestId"
        private const val KEY_SELECTED_ID = "Key.LocationSelectorViewModel.SelectedId"
    }
}
