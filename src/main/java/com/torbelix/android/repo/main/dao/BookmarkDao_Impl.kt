/*
 * Implements the bookmark DAO by hand over a RoomDatabase, sending every query through a shared
 * MainDaoQueries helper that binds each value as a parameter. Reads map cursor rows to
 * BookmarkModel or FaviconEntity by looking up column names, and writes go through the helper's
 * update and insert, each in its own transaction. Folder content is built from two queries inside
 * one transaction. The observable variant runs that same read again whenever the bookmarks or
 * favicons table changes.
 */
package com.torbelix.android.repo.main.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.bool
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.int
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.long
import com.torbelix.android.repo.main.dao.MainDaoQueries.Companion.str
import com.torbelix.android.repo.main.models.BookmarkFolderWithContent
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.sync.entities.BookmarkEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow

/** Room implementation of [BookmarkDao]; the SQL is the one its @Query annotations name. */
class BookmarkDao_Impl(private val db: RoomDatabase) : BookmarkDao() {

    private val q = MainDaoQueries(db)

    /**
     * These are the tables whose changes re-run loadFolderContent; favicons is listed because the
     * select joins favicon file names.
     */
    private val tables = arrayOf("bookmarks", "favicons")

    /**
     * Maps one BOOKMARK_SELECT row: a null url or title becomes an empty string, while folder_name
     * and favicon stay null when the outer joins find no parent or favicon row.
     */
    private fun bookmark(c: Cursor) = BookmarkModel(c.long("_id"), c.long("parent_id"), c.bool("is_folder"), c.str("url") ?: "",
        c.str("title") ?: "", c.long("favicon_id"), c.str("folder_name"), c.str("favicon"), Date(c.long("cr_time")))

    /** The folder row, then its children (the @Relation), in one read. */
    private fun folderWithContent(id: Long): BookmarkFolderWithContent? = q.inTransaction {
        // The result is null when the id is not a folder; the child query excludes the folder
        // itself, so a root whose parent_id equals its own _id is not listed among its own
        // children.
        q.one("$BOOKMARK_SELECT WHERE B._id = ? AND B.is_folder = 1", id, row = ::bookmark)?.let { folder ->
            BookmarkFolderWithContent(folder, q.list("$BOOKMARK_SELECT WHERE B.parent_id = ? AND B._id <> ?", folder.id, folder.id, row = ::bookmark))
        }
    }

    /**
     * COALESCE already yields 1 when no root folder exists, so the elvis fallback only applies to
     * an empty result.
     */
    override fun getRootId(): Long = q.one(
        "SELECT COALESCE((SELECT _id FROM bookmarks WHERE is_folder = 1 AND (parent_id = -1 OR parent_id = _id) ORDER BY _id LIMIT 1), 1)") { it.getLong(0) } ?: 1L

    override fun getExistingFolderIdOrFallback(id: Long, fallback: Long): Long =
        q.one("SELECT COALESCE((SELECT _id FROM bookmarks WHERE _id = ? AND is_folder = 1), ?)", id, fallback) { it.getLong(0) } ?: fallback

    /**
     * Emits again each time bookmarks or favicons change, repeating the two-step read in
     * folderWithContent.
     */
    override fun loadFolderContent(id: Long): Flow<BookmarkFolderWithContent?> =
        androidx.room.CoroutinesRoom.createFlow(db, true, tables, java.util.concurrent.Callable { folderWithContent(id) })

    override fun getFolderContent(id: Long): BookmarkFolderWithContent? = folderWithContent(id)

    override fun getBookmark(id: Long): BookmarkModel? = q.one("$BOOKMARK_SELECT WHERE B._id = ?", id, row = ::bookmark)

    override fun getUncachedFavicons(before: Long): List<FaviconEntity> =
        q.list("SELECT * FROM favicons WHERE last_update < ? AND _id IN (SELECT favicon_id FROM bookmarks)", before) {
            FaviconEntity(it.long("_id"), it.int("active").toByte(), Date(it.long("cr_time")), it.str("icon_url") ?: "",
                it.str("file_name") ?: "", Date(it.long("last_update")))
        }

    override fun idStringToId(idString: String): Long? = q.one("SELECT _id FROM bookmarks WHERE id_string = ?", idString) { it.getLong(0) }

    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any other id is
     * inserted as given. Booleans bind as 1 or 0, and a null creationTime binds NULL.
     */
    override fun insertSync(bm: BookmarkEntity): Long = q.insert(
        "INSERT INTO `bookmarks` (`_id`,`active`,`cr_time`,`parent_id`,`is_folder`,`url`,`title`,`favicon_id`,`id_string`,`client_id_string`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)",
        bm.id, bm.state, bm.creationTime?.time, bm.parentId, bm.isFolder, bm.url, bm.title, bm.faviconId, bm.idString, bm.clientIdString, bm.isSynced)

    /**
     * The sync id fills both id_string and client_id_string, and url is the empty string for a
     * folder.
     */
    override fun addBookmarkFolder(syncId: String, name: String, parentId: Long, date: Date): Long = q.insert(
        "INSERT INTO bookmarks (cr_time, parent_id, is_folder, url, title, id_string, client_id_string) VALUES (?, ?, 1, '', ?, ?, ?)",
        date.time, parentId, name, syncId, syncId)

    override fun updateBookmark(id: Long, title: String, url: String, faviconId: Long) {
        // Resets synced to 0, as updateTitle does; setInitialTitle leaves synced untouched.
        q.update("UPDATE bookmarks SET title = ?, url = ?, favicon_id = ?, synced = 0 WHERE _id = ?", title, url, faviconId, id)
    }

    override fun setInitialTitle(id: Long, title: String) {
        q.update("UPDATE bookmarks SET title = ? WHERE _id = ? AND (title = '' OR title = url)", title, id)
    }

    override fun updateTitle(id: Long, title: String) { q.update("UPDATE bookmarks SET title = ?, synced = 0 WHERE _id = ?", title, id) }

    override fun deleteBookmark(id: Long) {
        // The recursive CTE starts at id and adds every row whose parent is already collected.
        // UNION drops duplicates, so a folder that is its own parent does not loop, and a plain
        // bookmark yields only its own id.
        q.update("WITH RECURSIVE sub(id) AS (SELECT ? UNION SELECT B._id FROM bookmarks B INNER JOIN sub ON (B.parent_id = sub.id)) DELETE FROM bookmarks WHERE _id IN (SELECT id FROM sub)", id)
    }

    override fun deleteAllBookmarks(rootId: Long) {
        // Walks the same way from rootId; the root is excluded only at delete time, so its whole
        // subtree goes.
        q.update("WITH RECURSIVE sub(id) AS (SELECT ? UNION SELECT B._id FROM bookmarks B INNER JOIN sub ON (B.parent_id = sub.id)) DELETE FROM bookmarks WHERE _id IN (SELECT id FROM sub) AND _id <> ?", rootId, rootId)
    }

    /**
     * Not limited to a tree: every row except _id 1 goes, including rows whose parent chain does
     * not reach a root.
     */
    override fun wipeBookmarks() { q.update("DELETE FROM bookmarks WHERE _id <> 1") }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
