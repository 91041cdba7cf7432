/*
 * Logs a send-button tap for the help and feedback screen, then passes the feedback data to the
 * feedback manager and turns its two-method callback into the caller's two lambdas.
 */
package com.avast.android.secure.browser.feedback

import androidx.lifecycle.ViewModel
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val feedbackManager: FeedbackManager,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    fun sendFeedback(
        feedbackData: FeedbackManager.FeedbackData,
        onFeedbackSent: () -> Unit,
        onFeedbackFailed: () -> Unit
    ) {
        // The tap is logged before sending starts, so it is counted even when sending later fails.
        analyticsManager.recordInteraction(TrackedScreen.HelpAndFeedback, "send", "btn_send")

        feedbackManager.sendFeedback(feedbackData, object : FeedbackManager.FeedbackCallback {
            override fun onFeedbackSent() {
                onFeedbackSent()
            }

            // The message and email from the failure are dropped, so the caller only learns that
            // sending failed.
            override fun onFeedbackFailed(message: String?, email: String?) {
                onFeedbackFailed()
            }
        })
    }

}
