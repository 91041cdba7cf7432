package com.torbelix.android.antitrack.util

/** Period over which anti-tracking statistics are counted, back from now. */
enum class Duration(val millis: Long) {
    PAST_DAY(24L * 60 * 60 * 1000),
    PAST_WEEK(7L * 24 * 60 * 60 * 1000),
    PAST_MONTH(30L * 24 * 60 * 60 * 1000),
    ALL_TIME(Long.MAX_VALUE)
}
