package com.torbelix.android.composables.globalsettings

import android.content.Context
import com.torbelix.android.ui.R as AppResources

// Passes the feedback URL to `onResult`, or calls `onBlankUrl` when none is configured.
internal class FeedbackClick(
    private val context: Context,
    private val onBlankUrl: () -> Unit,
    private val onResult: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val feedbackUrl = context.getString(AppResources.string.feedback_url)
        // An empty or whitespace-only resource counts as no URL and goes to onBlankUrl, so
        // onResult never receives a blank string.
        if (feedbackUrl.isBlank()) {
            onBlankUrl()
        } else {
            onResult(feedbackUrl)
        }
    }
}
