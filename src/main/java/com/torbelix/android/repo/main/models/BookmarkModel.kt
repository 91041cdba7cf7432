package com.torbelix.android.repo.main.models

import androidx.room.ColumnInfo
import com.torbelix.android.sync.models.Bookmark
import java.util.Date

/** A bookmark or folder as listed and edited: its folder's name, favicon file and creation time. */
class BookmarkModel(
    id: Long, parentId: Long, isFolder: Boolean, url: String, title: String, faviconId: Long,
    folderName: String?, favicon: String?,
    @field:ColumnInfo(name = "cr_time") val creationTime: Date
) : Bookmark(id, parentId, isFolder, url, title, faviconId, folderName, favicon)
