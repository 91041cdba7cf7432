/*
 * Room row for a local bookmark or folder, read through the IModel contract; equals and hashCode
 * use the same fields, id, parent, url, title, favicon id, folder name and favicon, and both leave
 * out isFolder.
 */
package com.torbelix.android.sync.models

import androidx.room.ColumnInfo
import com.torbelix.android.repo.data.IModel
import java.util.Objects

/**
 * Local representation of a Bookmark/Folder
 */
open class Bookmark(@field:ColumnInfo(name = "_id") override var id: Long, @field:ColumnInfo(name = "parent_id", defaultValue = "1") var parentId: Long, @field:ColumnInfo(name = "is_folder", defaultValue = "0") val isFolder: Boolean, @field:ColumnInfo(name = "url") var url: String, @field:ColumnInfo(name = "title") var title: String, @field:ColumnInfo(name = "favicon_id", defaultValue = "0") var faviconId: Long, @field:ColumnInfo(name = "folder_name") var folderName: String?, @field:ColumnInfo(name = "favicon") var favicon: String?) : IModel {
    companion object {
        /**
         * Equal to the parent_id column default of "1", so a row inserted without a parent is
         * placed under this root.
         */
        const val LOCAL_ROOT_ID = 1L
        const val LOCAL_ROOT_NAME = "Android"
    }

    /**
     * Because isFolder is not compared, a folder and a bookmark with all other fields equal are
     * reported as equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Bookmark -> false
            id != other.id -> false
            parentId != other.parentId -> false
            faviconId != other.faviconId -> false
            url != other.url -> false
            title != other.title -> false
            folderName != other.folderName -> false
            favicon != other.favicon -> false
            else -> true
        }
    }

    /**
     * Hashes exactly the fields equals compares, so equal bookmarks always give equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, parentId, url, title, faviconId, folderName, favicon)
    }


    override fun toString(): String {
        return "Bookmark(" + id + ") " + title + " " + url
    }

}
