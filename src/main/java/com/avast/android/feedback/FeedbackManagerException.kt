package com.avast.android.feedback

/**
 * Exception signalizing error during sending feedback.
 */
class FeedbackManagerException(message: String?, cause: Throwable?) : Exception(message, cause)
