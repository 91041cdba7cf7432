/*
 * Room converters that store ScanType by its enum name; if forName returns null for a stored name,
 * the !! assertion throws when the row is read.
 */
package com.torbelix.android.securityscanner

import androidx.room.TypeConverter
import com.torbelix.android.securityscanner.model.ScanType

internal object ScanTypeConverter {

    @TypeConverter
    fun toScanType(scanTypeName: String): ScanType {
        return ScanType.forName(scanTypeName)!!
    }

    @TypeConverter
    fun toString(scanType: ScanType): String {
        return scanType.name
    }
}
