package com.torbelix.android.fragments.main

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.torbelix.android.repo.main.ActiveZoneIdFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * [ViewModel] that keeps track of the originally active mode and of the mode selected by the user,
 * the latter stored in a [SavedStateHandle].
 */
@HiltViewModel
class ModeAwareViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @ActiveZoneIdFlow val activeZoneIdFlow: Flow<Long>
) : ViewModel() {

    /**
     * Id of the originally active mode, taken from the first emission of [activeZoneIdFlow],
     * or -1 until then.
     */
    var activePresetId = -1
        /**
         * Stays -1 until the first zone id arrives, unless setActivePreset sets it sooner.
         */
        private set

    // Only the first emission is collected to retrieve the initial active mode.
    init {
        // Collect once the process lifecycle is started.
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycleScope.launch {
            // The block is suspended while the process is below STARTED, so the first zone id is
            // read only once the app is visible.
            owner.whenStarted {
                // Take only the 1st value to emit (i.e. the original active mode).
                activeZoneIdFlow.take(1).collect { zoneId -> zoneId?.let { activePresetId = it.toInt() } }
            }
        }
    }

    // The selected preset id as stored in the savedStateHandle.
    val selectedPresetFlow: StateFlow<Int> = savedStateHandle.getStateFlow(KEY_SELECTED_PRESET_ID, -1)

    /**
     * A mode currently selected by user to apply changes to.
     *
     * Read from the [savedStateHandle], falling back to [activePresetId] if none is stored.
     */
    var selectedPresetId: Int
        get() = savedStateHandle.get<Int>(KEY_SELECTED_PRESET_ID) ?: activePresetId
        set(value) = savedStateHandle.set(KEY_SELECTED_PRESET_ID, value)

    /**
     * If the first zone id has not been collected yet, its later arrival overwrites the value set
     * here.
     */
    fun setActivePreset(id: Int) {
        activePresetId = id
    }

    /**
     * Return a current (evaluated) 'dark' mode value to apply changes to.
     */
    fun isDark() = selectedPresetId == 2

    /**
     * selectedPresetFlow emits -1 when nothing is stored, while selectedPresetId falls back to
     * activePresetId, so the two can differ.
     */
    companion object {
        @Deprecated("Deprecate this ugly...")
        const val KEY_SELECTED_PRESET_ID = "Key.ModeAware.SelectedPresetId"
    }
}
