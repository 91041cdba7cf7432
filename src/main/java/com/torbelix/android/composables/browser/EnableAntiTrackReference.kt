/*
 * Forwards a URL and a flag unchanged to the view model's enableAntiTrackForUrl for that URL.
 */
package com.torbelix.android.composables.browser

import com.torbelix.android.fragments.main.antitrack.AtViewModel

private class EnableAntiTrackReference(
    val viewModel: AtViewModel
) : (String, Boolean) -> Unit {
    override fun invoke(url: String, enabled: Boolean) {
        viewModel.enableAntiTrackForUrl(url, enabled)
    }
}
