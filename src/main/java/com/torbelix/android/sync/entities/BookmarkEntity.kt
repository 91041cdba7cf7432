/*
 * Maps a bookmark or bookmark folder to the Room table bookmarks. It extends ATentaData for id,
 * state and creation time, and implements ISyncy through idString, clientIdString and isSynced.
 * Room uses the primary constructor. The public convenience constructor and the companion
 * factories all route through a private @Ignore constructor, which draws a random UUID idString,
 * copies it into clientIdString, and sets id 0, state 1, the current time and isSynced false.
 * id_string is indexed as unique and parent_id is indexed, and inheritSuperIndices adds any
 * indices ATentaData declares.
 */
package com.torbelix.android.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

import com.torbelix.android.repo.main.entities.ATentaData

import java.util.Date
import java.util.UUID

/**
 * The Local version of the Bookmark card.
 * The ISyncy implementation is used to share data with the SyncModule.
 */
@Entity(
    tableName = "bookmarks",
    indices = [Index("parent_id"), Index("id_string", unique = true)],
    inheritSuperIndices = true
)
/**
 * Room builds rows through this constructor. The parentId default of 1 and the faviconId default
 * of 0 exist only at the column level, for rows inserted without those values.
 */
open class BookmarkEntity(
    id: Long,
    state: Byte, creationTime: Date,

    @ColumnInfo(name = "parent_id", defaultValue = "1")
    var parentId: Long,
    @ColumnInfo(name = "is_folder", defaultValue = "0")
    val isFolder: Boolean,
    @ColumnInfo(name = "url")
    var url: String,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "favicon_id", defaultValue = "0")
    var faviconId: Long,

    /**
     * For bookmarks the idString is not bound to a profile.
     */
    @ColumnInfo(name = "id_string")
    override var idString: String,
    @ColumnInfo(name = "client_id_string")
    override val clientIdString: String?,
    @ColumnInfo(name = "synced", defaultValue = "0")
    override var isSynced: Boolean,

    ) : ATentaData(id, state, creationTime), ISyncy {

    /**
     * A utility constructor to create a local Bookmark Entity with a random idString.
     */
    constructor(
        parentId: Long,
        folder: Boolean,
        url: String,
        title: String,
        faviconId: Long
    ) : this(parentId, folder, url, title, faviconId, UUID.randomUUID().toString())


    /**
     * Ignored secondary constructor.
     * Uses the given idString also as the clientIdString.
     */
    @Ignore
    private constructor(
        parentId: Long,
        folder: Boolean,
        url: String,
        title: String,
        faviconId: Long,
        idString: String
    ) : this(
        id = 0,
        state = 1, creationTime = Date(),
        parentId = parentId,
        isFolder = folder,
        url = url,
        title = title,
        faviconId = faviconId,
        idString = idString,
        clientIdString = idString,
        isSynced = false
    )

    override fun toString(): String {
        val syncFlag = if (isSynced) "✓" else "!"
        val bookmarkFolderFlag = if (isFolder) "F" else "B"

        // Folders show their title and bookmarks their url. For example, a synced bookmark with id
        // 7 and url u prints ✓B[7: u].
        return syncFlag + "" + bookmarkFolderFlag + "[" + id + ": " + (if (isFolder) title else url) + "]"
    }


    companion object {

        fun createLocal(
            parentId: Long, folder: Boolean, url: String,
            title: String, faviconId: Long
        ): BookmarkEntity = BookmarkEntity(parentId, folder, url, title, faviconId)


        fun createLocalBookmark(
            parentId: Long, url: String,
            title: String, faviconId: Long
        ): BookmarkEntity = BookmarkEntity(parentId, false, url, title, faviconId)


        /**
         * Folders get an empty url and favicon id 0.
         */
        fun createLocalFolder(parentId: Long, title: String): BookmarkEntity =
            BookmarkEntity(parentId, true, "", title, 0)

    }
}
