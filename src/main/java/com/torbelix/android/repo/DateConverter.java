package com.torbelix.android.repo;

import java.util.Date;

/**
 * Converts between dates and millisecond timestamps.
 */

public class DateConverter {

    /** Lets callers reach the converters through an instance, as Kotlin-object callers do. */
    public static final DateConverter INSTANCE = new DateConverter();

    public static Date toDate(Long timestamp) {
        return timestamp == null || timestamp == 0 ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
