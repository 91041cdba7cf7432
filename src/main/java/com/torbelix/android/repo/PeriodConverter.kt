/*
 * Room type converters that store java.time.Period as ISO-8601 text, for example one year and two
 * months as P1Y2M.
 */
package com.torbelix.android.repo

import androidx.room.TypeConverter
import java.time.Period

object PeriodConverter {
    @TypeConverter
    fun toPeriod(periodString: String?): Period = try {
        Period.parse(periodString)
    } catch (e: Exception) {
        { e }
        Period.ZERO
    }

    @TypeConverter
    fun toString(period: Period): String = period.toString()
}
