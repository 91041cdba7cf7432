/*
 * Forwards a URL and a flag unchanged to the view model's disableAntiTrackForUrlAlways, which
 * decides what the flag means.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.antitrack.AtViewModel

private class DisableAntiTrackAlwaysReference(
    val viewModel: AtViewModel
) : (String, Boolean) -> Unit {
    override fun invoke(url: String, disabled: Boolean) {
        viewModel.disableAntiTrackForUrlAlways(url, disabled)
    }
}
