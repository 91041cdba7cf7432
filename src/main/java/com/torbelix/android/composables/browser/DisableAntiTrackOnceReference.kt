/*
 * Calls the view model's disableAntiTrackForUrlOnce. No URL is passed here, so the view model
 * picks the target.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.antitrack.AtViewModel

private class DisableAntiTrackOnceReference(
    val viewModel: AtViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.disableAntiTrackForUrlOnce()
    }
}
