/*
 * Room view that lines up local bookmarks with stored sync entities and labels each pair with a
 * state. The first SELECT takes every row of sync_bookmarks_view, joined to its parent bookmark
 * and to sync entities with the same id_string; the second adds sync entities of type 32904 that
 * have no bookmark. State is 1 when there is no local bookmark or the entity is deleted, -1 when
 * there is no sync entity, and 0 otherwise. Results come ordered by state, and compareTo keeps
 * that order.
 */
package com.torbelix.android.sync.models

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded
import androidx.room.Ignore
import com.torbelix.android.sync.entities.SyncEncryptedEntity

/**
 * Represents an entry with changes to apply to the local Bookmarks Model
  */
@DatabaseView("SELECT (CASE WHEN B._id IS NULL OR SE.deleted THEN 1 WHEN SE._id IS NULL THEN -1 ELSE 0 END) AS state, P.synced as parent_synced, B._id AS b__id, B.active AS b_active, B.cr_time AS b_cr_time, B.is_folder AS b_is_folder, B.url AS b_url, B.title AS b_title, B.favicon_id AS b_favicon_id, B.id_string AS b_id_string, B.favicon_url AS b_favicon_url, B.favicon_filename AS b_favicon_filename, B.parent_id_string AS b_parent_id_string, B.parent_id AS b_parent_id, B.client_id_string AS b_client_id_string, B.synced AS b_synced, SE._id AS se__id, SE.sp_id AS se_sp_id, SE.id_string AS se_id_string, SE.client_id_string AS se_client_id_string, SE.datatype_id AS se_datatype_id, SE.data AS se_data, SE.deleted AS se_deleted, SE.version AS se_version, SE.update_time AS se_update_time FROM sync_bookmarks_view B LEFT OUTER JOIN bookmarks P ON(B.parent_id = P._id) LEFT OUTER JOIN sync_entities SE ON(B.id_string = SE.id_string OR SE._id IS NULL) UNION ALL SELECT (CASE WHEN B._id IS NULL OR SE.deleted THEN 1 WHEN SE._id IS NULL THEN -1 ELSE 0 END) AS state, P.synced as parent_synced, B._id AS b__id, B.active AS b_active, B.cr_time AS b_cr_time, B.is_folder AS b_is_folder, B.url AS b_url, B.title AS b_title, B.favicon_id AS b_favicon_id, B.id_string AS b_id_string, B.favicon_url AS b_favicon_url, B.favicon_filename AS b_favicon_filename, B.parent_id_string AS b_parent_id_string, B.parent_id AS b_parent_id, B.client_id_string AS b_client_id_string, B.synced AS b_synced, SE._id AS se__id, SE.sp_id AS se_sp_id, SE.id_string AS se_id_string, SE.client_id_string AS se_client_id_string, SE.datatype_id AS se_datatype_id, SE.data AS se_data, SE.deleted AS se_deleted, SE.version AS se_version, SE.update_time AS se_update_time FROM sync_entities SE LEFT OUTER JOIN sync_bookmarks_view B ON(SE.id_string = B.id_string) LEFT OUTER JOIN bookmarks P ON(P._id = B.parent_id) WHERE se_datatype_id = 32904 AND B._id IS NULL GROUP BY se__id, b__id ORDER BY state", viewName = "sync_bookmark_changemap")
class SyncingBookmarkChange(@Embedded(prefix = "se_") override val entity: SyncEncryptedEntity?,
                            @Embedded(prefix = "b_") override val data: SyncingBookmark?,
                            @ColumnInfo(name = "parent_synced") val isParentSynced: Boolean,
                            @ColumnInfo(name = "state")override val state: Byte) : IChanges<SyncingBookmark> {
    // Kept out of column mapping by @Ignore; the value is the same datatype_id the view's second
    // SELECT filters on.
    @Ignore
    override val dataTypeId = 32904

    // Inside run, state is the other change's state, so this compares own state to the other's: -1
    // against 1 gives a negative result, placing local-only entries before deletions. A null other
    // gives -1.
    override fun compareTo(other: IChanges<SyncingBookmark>?): Int {
        return other?.run { this@SyncingBookmarkChange.state.compareTo(state)} ?: -1
    }
    // Log line tagged CHB with the state in two characters and the bookmark and entity each cut to
    // 60.
    override fun toString(): String {
        return String.format("%1\$5.5s %2\$2.2s[%3\$-60.60s :: %4\$-60.60s]", "CHB", state, data, entity)
    }
}
