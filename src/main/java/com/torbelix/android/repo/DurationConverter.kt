/*
 * Room type converters that store java.time.Duration as ISO-8601 text, for example 90 minutes as
 * PT1H30M.
 */
package com.torbelix.android.repo

import androidx.room.TypeConverter
import java.time.Duration

object DurationConverter {
    @TypeConverter
    fun toDuration(durationString: String?): Duration = try {
        Duration.parse(durationString)
    } catch (e: Exception) {
        { e }
        Duration.ZERO
    }

    @TypeConverter
    fun toString(duration: Duration): String = duration.toString()
}
