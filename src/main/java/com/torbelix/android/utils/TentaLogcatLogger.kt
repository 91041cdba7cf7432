/*
 * Writes to logcat; every level-specific override funnels into log. log drops messages below the
 * configured level. It prefixes the caller's file, line, shortened thread name and method, found
 * by walking the stack past the logging classes. printLog then adds any stack trace and shortens
 * the tag through an LRU cache when shortening is on. It splits text of 4000 characters or more
 * into pieces below that length.
 */
package com.torbelix.android.utils

import android.util.Log
import android.util.LruCache

import com.avast.android.logging.Alf
import com.avast.android.logging.LogcatLogger
import com.avast.android.logging.LoggingUtils

import java.util.Locale

open class TentaLogcatLogger(loggingLevel: Int) : LogcatLogger(loggingLevel) {

    companion object {

        private const val MAX_LOG_MSG_LEN = 4000

        private fun shortenThreadName(): String {
            var tname = Thread.currentThread().name
            tname = when {
                // "Thread-12" becomes "12" and "AsyncTask #3" becomes "a#3".
                tname.startsWith("Thread-") -> tname.substring(7)
                tname.startsWith("AsyncTask #") -> "a#" + tname.substring(11)
                else -> tname
            }
            val tLen = tname.length
            // Longer names keep two leading and three trailing characters, so "main-worker"
            // becomes "ma.ker".
            if (tLen > 6) {
                tname = tname.substring(0, 2) + "." + tname.substring(tLen - 3, tLen)
            }
            return tname
        }

        /**
         * Frames from these classes are skipped when looking for the real caller.
         */
        private fun isLoggingClass(name: String) = name == Alf::class.java.name
                || name == TAlf::class.java.name
                || name == Logger::class.java.name

    }

    // caches shortened tags
    private val tagCache = LruCache<String, String>(1024)

    override fun d(tag: String, message: String?) =
        log(Level.DEBUG, tag, message, null)


    override fun e(tag: String, message: String?) {
        log(Level.ERROR, tag, message, null)
    }

    override fun i(tag: String, message: String?) {
        log(Level.INFO, tag, message, null)
    }

    override fun v(tag: String, message: String?) {
        log(Level.VERBOSE, tag, message, null)
    }

    override fun w(tag: String, message: String?) {
        log(Level.WARN, tag, message, null)
    }

    override fun wtf(tag: String, message: String?) {
        log(Level.ASSERT, tag, message, null)
    }

    override fun d(tag: String, t: Throwable?, message: String?) {
        log(Level.DEBUG, tag, message, t)
    }

    override fun e(tag: String, t: Throwable?, message: String?) {
        log(Level.ERROR, tag, message, t)
    }

    override fun i(tag: String, t: Throwable?, message: String?) {
        log(Level.INFO, tag, message, t)
    }

    override fun v(tag: String, t: Throwable?, message: String?) {
        log(Level.VERBOSE, tag, message, t)
    }

    override fun w(tag: String, t: Throwable?, message: String?) {
        log(Level.WARN, tag, message, t)
    }

    override fun wtf(tag: String, t: Throwable?, message: String?) {
        log(Level.ASSERT, tag, message, t)
    }

    /**
     * Internal log routine
     */
    fun log(level: Level, tag: String, message: Any?, t: Throwable?) {
        // Filtering happens before any formatting or stack walk, so dropped messages cost little.
        if (level.androidLevel < loggingLevel.androidLevel) return
        // Trims characters at or below space at both ends; a null message becomes empty.
        var msg = message?.toString()?.trim { it <= ' ' } ?: ""
        try {
            val trace = Thread.currentThread().stackTrace
            if (trace.isNotEmpty()) {
                var foundLogger = false
                // Frames are skipped until the first logging class, then past any further logging
                // classes; the next frame is the caller. If no logging class appears, the message
                // stays unprefixed.
                loop@ for (n in trace.indices) {
                    val element = trace[n]
                    if (foundLogger) {
                        if (!isLoggingClass(element.className)) {
                            // The file name is padded so that tag plus file take 40 columns, e.g.
                            // tag "Net" gives width 37. The line number plus ")" is left-aligned
                            // in 6.
                            val loc = "%1\$s:%2\$-6s:".format(
                                (element.fileName ?: "Unknown Source").padStart((40 - tag.length).coerceAtLeast(0)),
                                "%d)".format(Locale.US, element.lineNumber)
                            )
                            val tname = shortenThreadName()
                            msg = "%1\$s [%2\$6s] %3\$-30s %4\$s".format("$loc:", tname, element.methodName, msg)
                            break@loop
                        }
                    } else {
                        foundLogger = isLoggingClass(element.className)
                    }
                }
            }
            // Printing sits inside the try, so exceptions from formatting or printing are
            // swallowed.
            printLog(
                tag, level.androidLevel,
                msg,
                t
            )
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Helper function to do the actual logging
     */
    fun printLog(tag: String, priority: Int, message: String?, t: Throwable?) {
        var safeMessage: String
        // With a message, the stack trace is appended on following lines. Without one, only the
        // trace is logged, and nothing is logged when both are null.
        if (!message.isNullOrEmpty()) {
            safeMessage = message
            if (t != null) safeMessage += """

                ${Log.getStackTraceString(t)}
                """.trimIndent()
        } else {
            safeMessage = Log.getStackTraceString(t ?: return)
        }

        val safeTag: String = 
            if (shorteningTags) tagCache.get(tag)?.takeUnless { it.isEmpty() } ?: LoggingUtils.shortenClassNameTag(tag, 23).also { tagCache.put(tag, it) } else tag

        if (safeMessage.length < MAX_LOG_MSG_LEN) {
            Log.println(priority, safeTag, safeMessage)
            return
        } else {
            // split long messages at line breaks, chunking lines that are still too long
            var i = 0
            val length: Int = safeMessage.length
            while (i < length) {
                // Each line is printed on its own; the last line runs to the end of the text.
                var newline = safeMessage.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    // Long lines are cut into 4000-character chunks, e.g. a 9000-character line
                    // prints as 4000, 4000 and 1000.
                    val end: Int = minOf(newline, i + MAX_LOG_MSG_LEN)
                    Log.println(priority, safeTag, safeMessage.substring(i, end))
                    i = end
                } while (i < newline)
                // Steps over the newline itself so it is never printed.
                i++
            }
        }
    }
}
