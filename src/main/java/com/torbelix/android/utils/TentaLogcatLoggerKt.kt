package com.torbelix.android.utils

import com.avast.android.logging.Alf

/**
 * Logs the message at verbose level, followed by the current stack frames one per line; failures
 * are logged as errors.
 */
fun Alf.trace(message: String?) {
    try {
        val elements = Thread.currentThread().stackTrace.joinToString(System.lineSeparator())
        v("${message ?: " "}\n$elements")
    } catch (traceEx: Throwable) {
        e(traceEx, "could not trace '$message'")
    }
}
