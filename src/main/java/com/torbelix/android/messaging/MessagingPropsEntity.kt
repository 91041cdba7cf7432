/*
 * Room entity for the tentamessaging table: one row per named setting, with a generated _id, a
 * name kept unique by an index, and a nullable text value.
 */
package com.torbelix.android.messaging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["name"], unique = true)], tableName = "tentamessaging")
class MessagingPropsEntity (

    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id: Long,

    @ColumnInfo(name = "name")
    var name: String,
    
    @ColumnInfo(name = "value")
    var value: String?) {

        override fun toString(): String {
            return "[$id]: $name = $value"
        }
}
