/*
 * Declares how user feedback is sent: the caller provides contact details, a message and optional
 * extra key-value entries, and learns the outcome through a callback.
 */
package com.avast.android.secure.browser.feedback

interface FeedbackManager {

    data class FeedbackData(
        val email: String,
        val message: String,
        val firstName: String,
        val lastName: String,
        val customEntries: Map<String, String>? = null
    )

    interface FeedbackCallback {
        fun onFeedbackSent()
        fun onFeedbackFailed(message: String?, email: String?)
    }

    fun sendFeedback(feedbackData: FeedbackData, callback: FeedbackCallback)
}
