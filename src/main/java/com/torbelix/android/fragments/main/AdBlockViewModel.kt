/*
 * Connects the ad-block settings screen to AdBlockManager. It exposes the current profile ordinal
 * as a StateFlow and writes profile changes in coroutines on viewModelScope. Each user choice is
 * also recorded through AnalyticsManager against the AdBlock screen. zoneName is kept in the
 * SavedStateHandle, so it survives process recreation along with the rest of the saved state.
 */
package com.torbelix.android.fragments.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.adblock.AdBlockManager
import com.torbelix.android.adblock.AdBlockProfile
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AdBlockViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val adBlockManager: AdBlockManager,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    val screen = TrackedScreen.AdBlock
    var zoneName: Int?
        get() = savedStateHandle.get(KEY_ZONE_NAME)
        set(value) {
            savedStateHandle[KEY_ZONE_NAME] = value
        }

    /**
     * Seeded with the manager's current ordinal so collectors get a value at once; the upstream
     * stays collected for 5000 ms after the last subscriber leaves, so a short unsubscribe such as
     * a configuration change does not restart it.
     */
    val adBlockProfileStateFlow: StateFlow<Int> = adBlockManager.state.profileOrdinalFlow.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), adBlockManager.state.profileOrdinal
    )

    fun changeAdBlockProfile(profileOrdinal: Int) {
        // Any ordinal other than STRICT or ESSENTIAL, including out-of-range values such as -1, is
        // applied as BALANCED, and the analytics label always matches the profile actually set.
        when (profileOrdinal) {
            AdBlockProfile.STRICT.ordinal -> {
                setAdBlockProfile(AdBlockProfile.STRICT.ordinal)
                analyticsManager.recordInteraction(screen, "select_adblock_profile", "strict")
            }
            AdBlockProfile.ESSENTIAL.ordinal -> {
                setAdBlockProfile(AdBlockProfile.ESSENTIAL.ordinal)
                analyticsManager.recordInteraction(screen, "select_adblock_profile", "essential")
            }
            else -> {
                setAdBlockProfile(AdBlockProfile.BALANCED.ordinal)
                analyticsManager.recordInteraction(screen, "select_adblock_profile", "balanced")
            }
        }
    }

    fun setAdBlockOn(on: Boolean) {
        // The interaction is recorded synchronously, before the profile write is launched.
        analyticsManager.recordInteraction(screen, "switch_adblock", if (on) "ON" else "OFF")
        viewModelScope.launch {
            // The on/off switch does not choose a profile itself; it applies whatever profile the
            // manager returns as the default for that state.
            adBlockManager.state.setProfileOrdinal(
                adBlockManager.getDefault(on).ordinal
            )
        }
    }


    /**
     * Returns the Job so callers can join or cancel the write.
     */
    fun setAdBlockProfile(profileOrdinal: Int): Job = viewModelScope.launch {
        adBlockManager.state.setProfileOrdinal(profileOrdinal)
    }


    companion object {
        private const val KEY_ZONE_NAME = "Key.AdBlock.Zone.Name"
    }
}
