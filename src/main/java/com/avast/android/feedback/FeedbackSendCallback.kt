package com.avast.android.feedback

/**
 * Callback for the result of asynchronous feedback sending.
 */
interface FeedbackSendCallback {
    fun onSendSuccessful()
    /**
     * Receives the description and email of the entry that failed to send.
     */
    fun onSendFailed(message: String?, email: String?)
}
