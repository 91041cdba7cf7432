/*
 * Sends AlfLogger calls to Android logcat and filters them against a threshold held as a Level.
 * Every level method funnels into logToLogcat, which drops low-priority calls, appends any stack
 * trace, shortens the tag through an LRU cache and writes the text with one or more Log.println
 * calls. The threshold can be set by Android priority, by Level or through setDebugLoggingEnabled,
 * and isGoingToLogMessage compares against the same threshold.
 */
package com.avast.android.logging

import android.util.Log
import android.util.LruCache

open class LogcatLogger : AlfLogger {
    protected var loggingLevel: Level = Level.WARN
        private set
    /**
     * Maps each full tag to its shortened form so the shortening runs once per distinct tag; holds
     * up to 1024 entries.
     */
    private val shortTagCache = LruCache<String, String>(1024)

    /**
     * When false, tags go to logcat unchanged and the cache is not used.
     */
    var shorteningTags = true

    /**
     * Any value that is not one of the six Log priority constants leaves the logger at NONE.
     */
    constructor(loggingLevel: Int) : this() {
        this.loggingLevel = Level.logcatPriorityToLevel(loggingLevel)
    }

    constructor()

    override fun d(tag: String, message: String?) {
        logToLogcat(tag, Log.DEBUG, message, null)
    }

    override fun d(tag: String, t: Throwable?, message: String?) {
        logToLogcat(tag, Log.DEBUG, message, t)
    }

    override fun e(tag: String, message: String?) {
        logToLogcat(tag, Log.ERROR, message, null)
    }

    override fun e(tag: String, t: Throwable?, message: String?) {
        logToLogcat(tag, Log.ERROR, message, t)
    }

    override fun i(tag: String, message: String?) {
        logToLogcat(tag, Log.INFO, message, null)
    }

    override fun i(tag: String, t: Throwable?, message: String?) {
        logToLogcat(tag, Log.INFO, message, t)
    }

    /**
     * Sets logging level of this logger. Default level is [Log.WARN].
     */
    open fun setLoggingLevel(loggingLevel: Int) {
        // A priority of 0 maps to NONE here, and so does any other value that
        // logcatPriorityToLevel does not recognise.
        val logging = if (loggingLevel == 0) Level.NONE.androidLevel else loggingLevel
        this.loggingLevel = Level.logcatPriorityToLevel(logging)
    }

    open fun setLoggingLevel(level: Level) {
        loggingLevel = level
    }

    override fun v(tag: String, message: String?) {
        logToLogcat(tag, Log.VERBOSE, message, null)
    }

    override fun v(tag: String, t: Throwable?, message: String?) {
        logToLogcat(tag, Log.VERBOSE, message, t)
    }

    override fun w(tag: String, message: String?) {
        logToLogcat(tag, Log.WARN, message, null)
    }

    override fun w(tag: String, t: Throwable?, message: String?) {
        logToLogcat(tag, Log.WARN, message, t)
    }

    override fun wtf(tag: String, message: String?) {
        logToLogcat(tag, Log.ASSERT, message, null)
    }

    override fun wtf(tag: String, t: Throwable?, message: String?) {
        logToLogcat(tag, Log.ASSERT, message, t)
    }

    private fun logToLogcat(tag: String, priority: Int, message: String?, throwable: Throwable?) {
        if (priority < loggingLevel.androidLevel) {
            return
        }

        // With no message text, only the stack trace is logged; with neither a message nor a
        // throwable, nothing is written.
        val logMessage = if (message.isNullOrEmpty()) {
            throwable?.let {
                Log.getStackTraceString(it)
            } ?: run {
                return
            }
        } else if (throwable == null) {
            message
        } else {
            "$message\n\n${Log.getStackTraceString(throwable)}"
        }

        // Shorten the tag via cache
        val shortTag = if (shorteningTags) {
            val inCache = shortTagCache[tag]
            if (inCache.isNullOrEmpty()) {
                // For example, "com.example.net.HttpClient" (26 characters) becomes
                // "c*.e*.n*.HttpClient".
                LoggingUtils.shortenClassNameTag(tag, 23).also {
                    shortTagCache.put(tag, it)
                }
            } else {
                inCache
            }
        } else {
            tag
        }

        // Long messages are split at newlines and into chunks of at most 4000 characters.
        if (logMessage.length < 4000) {
            Log.println(priority, shortTag, logMessage)
        } else {
            // Each pass takes the text from i up to the next newline n, or to the end, and prints
            // it in slices of at most 4000 characters, never printing the newline itself. For
            // example, a 9000-character line prints as 4000, 4000 and 1000 characters, and an
            // empty line prints as an empty string.
            val length = logMessage.length
            var i = 0
            while (i < length) {
                var n = logMessage.indexOf('\n', i)
                if (n == -1) {
                    n = length
                }
                do {
                    val end = n.coerceAtMost(i + 4000)
                    val part = logMessage.substring(i, end)
                    Log.println(priority, shortTag, part)

                    i = if (end >= n) {
                        end + 1 // Omit newline.
                    } else {
                        end
                    }
                } while (i < n)

                i = n + 1
            }
        }
    }

    /**
     * Pairs each Android priority with the matching AlfLogger level, so the threshold can be
     * compared on either scale.
     */
    enum class Level(val androidLevel: Int, val alfLevel: AlfLogger.Level) {
        VERBOSE(Log.VERBOSE, AlfLogger.Level.VERBOSE),
        DEBUG(Log.DEBUG, AlfLogger.Level.DEBUG),
        INFO(Log.INFO, AlfLogger.Level.INFO),
        WARN(Log.WARN, AlfLogger.Level.WARN),
        ERROR(Log.ERROR, AlfLogger.Level.ERROR),
        ASSERT(Log.ASSERT, AlfLogger.Level.ASSERT),
        /**
         * 10 is above ASSERT, so at NONE every call is dropped by the first check in logToLogcat.
         */
        NONE(10, AlfLogger.Level.NONE);

        companion object {
            /**
             * Level [NONE] is not defined in [Log]; any priority not matching another level maps to it.
             */
            fun logcatPriorityToLevel(priority: Int): Level {
                return when (priority) {
                    VERBOSE.androidLevel -> VERBOSE
                    DEBUG.androidLevel -> DEBUG
                    INFO.androidLevel -> INFO
                    WARN.androidLevel -> WARN
                    ERROR.androidLevel -> ERROR
                    ASSERT.androidLevel -> ASSERT
                    else -> NONE
                }
            }
        }
    }

    open fun getLoggingLevel(): Int {
        return loggingLevel.androidLevel
    }

    /**
     * Sets debug level logging.
     */
    open fun setDebugLoggingEnabled(debugLogging: Boolean) {
        // VERBOSE lets every level through, and WARN restores the default.
        if (debugLogging) {
            setLoggingLevel(Log.VERBOSE)
        } else {
            setLoggingLevel(Log.WARN)
        }
    }

    override fun isGoingToLogMessage(messageLevel: AlfLogger.Level, tag: String, t: Throwable?): Boolean {
        // This compares on the AlfLogger scale, which Level keeps aligned with the Android
        // priority used in logToLogcat.
        return messageLevel >= loggingLevel.alfLevel
    }

    companion object
}
