/*
 * Describes one row of blog_news. The unique title index lets the Dao's title-based update reach
 * exactly one row, and the default id of 0 lets Room generate the key on insert.
 */
package com.torbelix.android.widgets.blognews

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "blog_news",
    indices = [Index(value = ["title"], unique = true)],
)
data class BlogNewsEntity(
    @ColumnInfo(name = "title") var title: String,
    @ColumnInfo(name = "description") var description: String,
    @ColumnInfo(name = "click_url") var clickUrl: String,
    @ColumnInfo(name = "image_url") var imageUrl: String,
    @ColumnInfo(name = "favicon_id") var faviconId: Long,
    @ColumnInfo(name = "cr_time", defaultValue = "0") var creationTime: Date,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") var id: Long = 0,
)
