/*
 * Turns AlfLogger calls into records for a sink that subclasses supply through recordLog and
 * recordNonFatal. Every level method funnels into logMessage, which formats one line and checks it
 * against two independent thresholds: one for log records, one for non-fatal reports.
 * isGoingToLogMessage repeats that decision so callers can skip building messages that would be
 * dropped.
 */
package com.avast.android.logging

import androidx.annotation.VisibleForTesting

/**
 * Defaults record logs at INFO and above, and report non-fatals at ERROR and above only when a
 * throwable is given.
 */
abstract class BaseCrashAlfLogger @JvmOverloads constructor(
    private val logReportLevel: AlfLogger.Level = AlfLogger.Level.INFO,
    private val nonFatalReportLevel: AlfLogger.Level = AlfLogger.Level.ERROR,
    private val allowNonFatalsWithoutThrowable: Boolean = false
) : AlfLogger {

    override fun d(tag: String, message: String?) {
        logMessage(AlfLogger.Level.DEBUG, tag, message, null)
    }

    override fun d(tag: String, t: Throwable?, message: String?) {
        logMessage(AlfLogger.Level.DEBUG, tag, message, t)
    }

    override fun e(tag: String, message: String?) {
        logMessage(AlfLogger.Level.ERROR, tag, message, null)
    }

    override fun e(tag: String, t: Throwable?, message: String?) {
        logMessage(AlfLogger.Level.ERROR, tag, message, t)
    }

    override fun i(tag: String, message: String?) {
        logMessage(AlfLogger.Level.INFO, tag, message, null)
    }

    override fun i(tag: String, t: Throwable?, message: String?) {
        logMessage(AlfLogger.Level.INFO, tag, message, t)
    }

    override fun v(tag: String, message: String?) {
        logMessage(AlfLogger.Level.VERBOSE, tag, message, null)
    }

    override fun v(tag: String, t: Throwable?, message: String?) {
        logMessage(AlfLogger.Level.VERBOSE, tag, message, t)
    }

    override fun w(tag: String, message: String?) {
        logMessage(AlfLogger.Level.WARN, tag, message, null)
    }

    override fun w(tag: String, t: Throwable?, message: String?) {
        logMessage(AlfLogger.Level.WARN, tag, message, t)
    }

    override fun wtf(tag: String, message: String?) {
        logMessage(AlfLogger.Level.ASSERT, tag, message, null)
    }

    override fun wtf(tag: String, t: Throwable?, message: String?) {
        logMessage(AlfLogger.Level.ASSERT, tag, message, t)
    }

    private fun logMessage(logLevel: AlfLogger.Level, tag: String, message: String?, t: Throwable?) {
        // A throwable adds its class name and message after " # ", for example "failed #
        // java.io.IOException: closed"; the stack trace is not included.
        val detailedMessage = when {
            t != null -> "$message # ${t.javaClass.name}: ${t.message}"
            else -> message
        }

        val logMessage = "${logLevel.getLogLetter()}/$tag: $detailedMessage"

        if (logReportLevel <= logLevel) {
            recordLog(logMessage)
        }
        // This check is separate from the log threshold, so with the defaults an ERROR is both
        // recorded as a log and reported.
        if (nonFatalReportLevel <= logLevel) {
            // A given throwable is reported as is; otherwise a ReportException wrapping the
            // formatted line is reported, but only when that is enabled and message is non-null.
            if (t != null) {
                recordNonFatal(t)
            } else if (allowNonFatalsWithoutThrowable && message != null) {
                recordNonFatal(ReportException(logMessage))
            }
        }
    }

    abstract fun recordNonFatal(t: Throwable)

    abstract fun recordLog(message: String)

    /**
     * Mirrors logMessage: true if the log threshold passes, or if the non-fatal threshold passes
     * and a report could follow.
     */
    override fun isGoingToLogMessage(messageLevel: AlfLogger.Level, tag: String, t: Throwable?): Boolean {
        return messageLevel >= logReportLevel || (messageLevel >= nonFatalReportLevel && (t != null || allowNonFatalsWithoutThrowable))
    }

    @VisibleForTesting
    class ReportException(detailMessage: String) : Exception(detailMessage)
}
