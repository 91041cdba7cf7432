/*
 * Hilt view model that passes speed-dial inserts and updates to CardsRepository and returns the
 * results as flows with null emissions removed, so collectors receive only SpeedDial values. Only
 * updates record an analytics interaction.
 */
package com.torbelix.android.fragments.main.bookmark

import androidx.lifecycle.ViewModel
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class CardsViewModel @Inject constructor(
        internal val repository: CardsRepository,
        internal val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Records no analytics event; if the repository emits only null, the returned flow emits
     * nothing.
     */
    fun insertSpeedDial(
            url: String,
            name: String?,
            impressionUrl: String?,
            faviconId: Long,
            faviconUrl: String?
    ): Flow<SpeedDial> = repository.insertSpeedDial(url, name, impressionUrl, faviconId, faviconUrl).filterNotNull()

    fun updateSpeedDial(speedDial: SpeedDial): Flow<SpeedDial> {
        // This is recorded as soon as updateSpeedDial is called, before the returned flow is
        // collected, so it is logged even if the flow is never collected or fails.
        analyticsManager.recordInteraction(
                TrackedScreen.EditSpeedDial, "cta",
                "btn-save")
        return repository.updateSpeedDial(speedDial).filterNotNull()
    }
}
