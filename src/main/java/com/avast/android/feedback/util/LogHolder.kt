/*
 * Holds one shared feedback logger, created lazily on first use.
 */
package com.avast.android.feedback.util

import com.avast.android.logging.Alf

object LogHolder {
    private val feedbackLoggerLazy = lazy { Alf("feedback") }

    @JvmStatic
    val FEEDBACK: Alf by feedbackLoggerLazy
}
