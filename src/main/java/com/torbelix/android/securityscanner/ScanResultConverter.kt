/*
 * Room converters that store ScanResult by its enum ordinal, so reordering its constants changes
 * what stored rows mean; a null result is written as PASSED.
 */
package com.torbelix.android.securityscanner

import androidx.room.TypeConverter
import com.torbelix.android.securityscanner.model.ScanResult

internal object ScanResultConverter {
    @TypeConverter
    fun toInt(scanResult: ScanResult?): Int {
        return scanResult?.ordinal ?: ScanResult.PASSED.ordinal
    }

    @TypeConverter
    fun toScanResult(scanResultOrdinal: Int): ScanResult {
        return ScanResult.forOrdinal(scanResultOrdinal)
    }
}
