package com.torbelix.android.repo.main.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.repo.main.models.BookmarkFolderWithContent
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.sync.entities.BookmarkEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow

/** The bookmark tree (bookmarks table, v53): folders hold bookmarks and folders through parent_id. */
@Dao
abstract class BookmarkDao {

    /** The local root folder: the first folder without a parent (parent -1 or itself); 1 when none is stored. */
    @Query("SELECT COALESCE((SELECT _id FROM bookmarks WHERE is_folder = 1 AND (parent_id = -1 OR parent_id = _id) ORDER BY _id LIMIT 1), 1)")
    abstract fun getRootId(): Long

    @Query("SELECT COALESCE((SELECT _id FROM bookmarks WHERE _id = :id AND is_folder = 1), :fallback)")
    abstract fun getExistingFolderIdOrFallback(id: Long, fallback: Long): Long

    @Transaction
    @Query("$BOOKMARK_SELECT WHERE B._id = :id AND B.is_folder = 1")
    abstract fun loadFolderContent(id: Long): Flow<BookmarkFolderWithContent?>

    @Transaction
    @Query("$BOOKMARK_SELECT WHERE B._id = :id AND B.is_folder = 1")
    abstract fun getFolderContent(id: Long): BookmarkFolderWithContent?

    @Query("$BOOKMARK_SELECT WHERE B._id = :id")
    abstract fun getBookmark(id: Long): BookmarkModel?

    /** Favicons of bookmarks not refreshed since the given time (epoch ms). */
    @Query("SELECT * FROM favicons WHERE last_update < :before AND _id IN (SELECT favicon_id FROM bookmarks)")
    abstract fun getUncachedFavicons(before: Long): List<FaviconEntity>

    @Query("SELECT _id FROM bookmarks WHERE id_string = :idString")
    abstract fun idStringToId(idString: String): Long?

    @Insert
    abstract fun insertSync(bm: BookmarkEntity): Long

    @Query("INSERT INTO bookmarks (cr_time, parent_id, is_folder, url, title, id_string, client_id_string) VALUES (:date, :parentId, 1, '', :name, :syncId, :syncId)")
    abstract fun addBookmarkFolder(syncId: String, name: String, parentId: Long, date: Date): Long

    @Query("UPDATE bookmarks SET title = :title, url = :url, favicon_id = :faviconId, synced = 0 WHERE _id = :id")
    abstract fun updateBookmark(id: Long, title: String, url: String, faviconId: Long)

    /** Sets the title only while the bookmark has none of its own (empty or its url). */
    @Query("UPDATE bookmarks SET title = :title WHERE _id = :id AND (title = '' OR title = url)")
    abstract fun setInitialTitle(id: Long, title: String)

    @Query("UPDATE bookmarks SET title = :title, synced = 0 WHERE _id = :id")
    abstract fun updateTitle(id: Long, title: String)

    /** Deletes the bookmark, or the folder with everything below it. */
    @Query("WITH RECURSIVE sub(id) AS (SELECT :id UNION SELECT B._id FROM bookmarks B INNER JOIN sub ON (B.parent_id = sub.id)) DELETE FROM bookmarks WHERE _id IN (SELECT id FROM sub)")
    abstract fun deleteBookmark(id: Long)

    /** Deletes everything below the root folder; the root stays. */
    @Query("WITH RECURSIVE sub(id) AS (SELECT :rootId UNION SELECT B._id FROM bookmarks B INNER JOIN sub ON (B.parent_id = sub.id)) DELETE FROM bookmarks WHERE _id IN (SELECT id FROM sub) AND _id <> :rootId")
    abstract fun deleteAllBookmarks(rootId: Long)

    /** Deletes every bookmark and folder but the local root (1). */
    @Query("DELETE FROM bookmarks WHERE _id <> 1")
    abstract fun wipeBookmarks()

    companion object {
        const val BOOKMARK_SELECT = "SELECT B._id, B.parent_id, B.is_folder, B.url, B.title, B.favicon_id, P.title AS folder_name, F.file_name AS favicon, B.cr_time FROM bookmarks B LEFT OUTER JOIN bookmarks P ON (P._id = B.parent_id) LEFT OUTER JOIN favicons F ON (F._id = B.favicon_id)"
    }
}
