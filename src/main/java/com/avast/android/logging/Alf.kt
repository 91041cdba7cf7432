/*
 * Fans each log call out to every registered AlfLogger under this instance's tag. The logger list
 * lives in the companion, so it is shared by all Alf instances. Each level method hands off to
 * log, which asks every logger whether it will write the entry and builds the message text at most
 * once.
 */
package com.avast.android.logging

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A tagged logger: each entry goes to every [AlfLogger] added with [addLogger]. Messages with
 * arguments are formatted with [String.format].
 */
open class Alf(val tag: String) {

    fun v(message: String?, vararg args: Any?) = log(AlfLogger.Level.VERBOSE, null, message, args)
    fun v(t: Throwable?, message: String?, vararg args: Any?) = log(AlfLogger.Level.VERBOSE, t, message, args)
    fun d(message: String?, vararg args: Any?) = log(AlfLogger.Level.DEBUG, null, message, args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = log(AlfLogger.Level.DEBUG, t, message, args)
    fun i(message: String?, vararg args: Any?) = log(AlfLogger.Level.INFO, null, message, args)
    fun i(t: Throwable?, message: String?, vararg args: Any?) = log(AlfLogger.Level.INFO, t, message, args)
    fun w(message: String?, vararg args: Any?) = log(AlfLogger.Level.WARN, null, message, args)
    fun w(t: Throwable?, message: String?, vararg args: Any?) = log(AlfLogger.Level.WARN, t, message, args)
    fun e(message: String?, vararg args: Any?) = log(AlfLogger.Level.ERROR, null, message, args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = log(AlfLogger.Level.ERROR, t, message, args)
    fun wtf(message: String?, vararg args: Any?) = log(AlfLogger.Level.ASSERT, null, message, args)
    fun wtf(t: Throwable?, message: String?, vararg args: Any?) = log(AlfLogger.Level.ASSERT, t, message, args)

    /**
     * The text is built only when the first logger accepts the entry, and later loggers reuse it:
     * d("x=%d", 5) becomes "x=5". With no arguments the message passes through as-is, so a literal
     * % is not parsed. With arguments, a bad format throws from the caller's call. Every logger
     * gets the three-argument method, with t possibly null.
     */
    private fun log(level: AlfLogger.Level, t: Throwable?, message: String?, args: Array<out Any?>) {
        var text: String? = null
        for (logger in loggers) {
            if (!logger.isGoingToLogMessage(level, tag, t)) continue
            if (text == null) text = if (message != null && args.isNotEmpty()) String.format(message, *args) else message
            when (level) {
                AlfLogger.Level.VERBOSE -> logger.v(tag, t, text)
                AlfLogger.Level.DEBUG -> logger.d(tag, t, text)
                AlfLogger.Level.INFO -> logger.i(tag, t, text)
                AlfLogger.Level.WARN -> logger.w(tag, t, text)
                AlfLogger.Level.ERROR -> logger.e(tag, t, text)
                AlfLogger.Level.ASSERT -> logger.wtf(tag, t, text)
                AlfLogger.Level.NONE -> Unit
            }
        }
    }

    companion object {
        /**
         * A copy-on-write list lets log iterate over a snapshot, so adding or removing loggers
         * meanwhile does not disturb it. addIfAbsent keeps one copy, so a logger added twice still
         * gets each entry once.
         */
        private val loggers = CopyOnWriteArrayList<AlfLogger>()

        @JvmStatic
        fun addLogger(logger: AlfLogger) {
            loggers.addIfAbsent(logger)
        }

        @JvmStatic
        fun removeLogger(logger: AlfLogger) {
            loggers.remove(logger)
        }
    }
}
