/*
 * Callback that logs an "apply" interaction for the given screen, then submits the PIN through
 * PinViewModel.
 */
package com.torbelix.android.composables.pin

import androidx.compose.runtime.State
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.analytics.retrieveAnalyticsManager
import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.pincode.util.PinState

internal class SubmitPinAction(
    private val screen: TrackedScreen,
    private val viewModel: PinViewModel,
    private val pinState: State<PinState>,
) : () -> Unit {
    override fun invoke() {
        retrieveAnalyticsManager().recordInteraction(screen, "apply")
        val state = pinState.value
        // The progress sheet is shown only in the CONFIRM_PIN state, and before submitPin runs.
        if (state == PinState.CONFIRM_PIN) viewModel.setVisibleProgressSheet(true)
        viewModel.submitPin()
    }
}
