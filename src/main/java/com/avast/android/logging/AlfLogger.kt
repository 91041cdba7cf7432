package com.avast.android.logging

/**
 * A log sink that [Alf] hands its entries to.
 */
interface AlfLogger {

    enum class Level(private val letter: String) {
        VERBOSE("V"), DEBUG("D"), INFO("I"), WARN("W"), ERROR("E"), ASSERT("A"), NONE("-");

        fun getLogLetter(): String = letter
    }

    fun v(tag: String, message: String?)
    fun v(tag: String, t: Throwable?, message: String?)
    fun d(tag: String, message: String?)
    fun d(tag: String, t: Throwable?, message: String?)
    fun i(tag: String, message: String?)
    fun i(tag: String, t: Throwable?, message: String?)
    fun w(tag: String, message: String?)
    fun w(tag: String, t: Throwable?, message: String?)
    fun e(tag: String, message: String?)
    fun e(tag: String, t: Throwable?, message: String?)
    fun wtf(tag: String, message: String?)
    fun wtf(tag: String, t: Throwable?, message: String?)

    /** Lets [Alf] skip formatting a message that no logger would write. */
    fun isGoingToLogMessage(messageLevel: Level, tag: String, t: Throwable?): Boolean
}
