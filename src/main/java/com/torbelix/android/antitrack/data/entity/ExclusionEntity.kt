/*
 * Room table row recording a URL excluded under an ExclusionType, stamped with its creation time
 * unless a Date is passed; the unique index on url permits one row per URL.
 */
package com.torbelix.android.antitrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torbelix.android.antitrack.util.ExclusionType
import java.util.Date

@Entity(tableName = "exclusions", indices = [Index(value = ["url"], unique = true)])
data class ExclusionEntity(

    @ColumnInfo(name = "url")
    var url: String,

    @ColumnInfo(name = "type")
    var type: ExclusionType,

    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date = Date()

) {

    /**
     * Kept outside the constructor, so two rows with equal content compare equal whatever their
     * ids.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
