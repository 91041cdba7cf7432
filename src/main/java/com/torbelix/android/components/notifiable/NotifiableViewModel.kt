/*
 * Keeps at most one CmCard in a StateFlow: displayCmCard replaces whatever card is held,
 * hideCmCard clears it to null, and collectors of cmCardStateFlow see each change.
 */
package com.torbelix.android.components.notifiable

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.torbelix.android.components.cm.cards.CmCard
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class NotifiableViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts as null, so no card is shown until displayCmCard runs.
     */
    private val mutableCmCardState = MutableStateFlow<CmCard?>(null)
    val cmCardStateFlow: StateFlow<CmCard?> = mutableCmCardState.asStateFlow()

    /**
     * Overwrites any card already held; earlier cards are not queued.
     */
    fun displayCmCard(cmCardToDisplay: CmCard) {
        mutableCmCardState.value = cmCardToDisplay
    }

    /** Returns true if a CM card is shown */
    val showCmCard: Boolean get() = cmCardStateFlow.value != null
    fun hideCmCard() {
        mutableCmCardState.value = null
    }

}
