/*
 * Room view row that joins a bookmark with its parent's id_string and its favicon's url and file
 * name, so each bookmark carries string references to its parent. Rows read from
 * sync_bookmarks_view describe local bookmarks, while the companion factories build entries that
 * have no local row. isLocalMappable pairs a local entry with one of these.
 */
package com.torbelix.android.sync.models

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Ignore
import com.torbelix.android.sync.entities.BookmarkEntity
import java.util.Date

/**
 * The SyncingBookmark DatabaseView maps a bookmark entity, fully populated.
 * Encapsulates Bookmark, Favicon and Parent entries in a single unit
 */
@DatabaseView("SELECT B._id, B.active, B.cr_time, B.title, B.url, B.favicon_id, B.parent_id, B.is_folder, B.synced, B.id_string, B.client_id_string, BF.id_string as parent_id_string, F.icon_url as favicon_url, F.file_name as favicon_filename FROM bookmarks B LEFT OUTER JOIN bookmarks BF ON(B.parent_id = BF._id) LEFT OUTER JOIN favicons F ON(B.favicon_id = F._id)", viewName = "sync_bookmarks_view")
class SyncingBookmark(id: Long, state: Byte, creationTime: Date, parentId: Long, folder: Boolean, url: String, title: String, faviconId: Long, idString: String, clientIdString: String?, synced: Boolean, @field:ColumnInfo(name = "favicon_url") var faviconUrl: String?, @field:ColumnInfo(name = "favicon_filename") var faviconFileName: String? = null,
                       @field:ColumnInfo(name = "parent_id_string") var parentIdString: String?) : BookmarkEntity(id, state, creationTime, parentId, folder, url, title, faviconId, idString, clientIdString, synced) {

    /**
     * Sets id 0, state 1, the current time, a null client id and synced true; only the factories
     * below call it.
     */
    @Ignore
    private constructor(parentId: Long, folder: Boolean, url: String, title: String, faviconId: Long, faviconUrl: String?, idString: String, parentIdString: String?) : this(0, 1, Date(), parentId, folder, url, title, faviconId, idString, null, true, faviconUrl, null, parentIdString) {
    }

    /**
     * The expression groups as (non-delete match) || (delete match) because && binds tighter than
     * ||. Without a delete, folder flag, parent id string and url must agree, and titles are also
     * checked for folders: two bookmarks with the same parent and url but different titles match,
     * two folders with different titles do not. With a delete, only idString is compared.
     */
    fun isLocalMappable(bookmark: SyncingBookmark, toDelete: Boolean): Boolean {
        return !toDelete && isFolder == bookmark.isFolder && parentIdString == bookmark.parentIdString &&
                url == bookmark.url && (!isFolder || title == bookmark.title) ||
                toDelete && idString == bookmark.idString

    }

    /**
     * Fixed-width log line: ✓ or ! for synced, then F or B, then ids cut to 8 characters, and
     * title for folders or url otherwise, cut to 20.
     */
    override fun toString(): String {
        return String.format("%1\$2.2s: %2\$8.8s / [%3\$-8.8s : %4\$-8.8s] | %5\$-20.20s | ico%6\$4.4s %7\$-15.15s",
                (if (isSynced) "✓" else "!") + (if (isFolder) "F" else "B"),
                parentIdString, idString, clientIdString,
                if (isFolder) title else url,
                faviconId, faviconUrl)
    }

    companion object {
        @JvmStatic
         fun createRemote(idString: String, folder: Boolean, url: String, title: String, faviconUrl: String?, parentIdString: String): SyncingBookmark {
            // Local parent id is -1 and favicon id is 0 because a remote entry has no local row;
            // its parent is carried only by parentIdString.
            return SyncingBookmark(-1, folder, url, title, 0, faviconUrl, idString, parentIdString)
        }

        @JvmStatic
        fun createRemoteFolder(idString: String, title: String, parentIdString: String): SyncingBookmark {
            // Folders get an empty url and no favicon url, so in isLocalMappable two folders
            // always agree on url and the title decides.
            return createRemote(idString, true, "", title, null, parentIdString)
        }
    }
}
