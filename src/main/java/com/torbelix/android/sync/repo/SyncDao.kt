/*
 * Reads and writes the sync tables through Room. It loads a sync profile with its related rows and
 * attaches the pending local changes, and it writes the results of a sync round back into the
 * profile, flag, marker, entity, nigori, bookmark and history tables. getSyncProfile runs the
 * profile query and then loadChanges, which gathers unsynced bookmarks, history items and nigoris
 * into profile.changes. persistChanges writes the profile and its related lists, applies the
 * remote bookmark and history changes, and returns a freshly reloaded profile. Several upsert
 * helpers follow one pattern: insert with IGNORE, collect the rows whose returned id is -1, then
 * update those rows.
 */
package com.torbelix.android.sync.repo

import androidx.annotation.VisibleForTesting
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.sync.entities.BookmarkEntity
import com.torbelix.android.sync.entities.ISyncy
import com.torbelix.android.sync.entities.SyncEncryptedEntity
import com.torbelix.android.sync.entities.SyncFlagEntity
import com.torbelix.android.sync.entities.SyncMarkerEntity
import com.torbelix.android.sync.entities.SyncNigoriEntity
import com.torbelix.android.sync.entities.SyncProfileEntity
import com.torbelix.android.sync.entities.ZoneHistoryEntity
import com.torbelix.android.sync.models.IChanges
import com.torbelix.android.sync.models.SyncProfile
import com.torbelix.android.sync.models.SyncUpdateChangeSet
import com.torbelix.android.sync.models.SyncingBookmark
import com.torbelix.android.sync.models.SyncingBookmarkChange
import com.torbelix.android.sync.models.SyncingHistoryChange
import com.torbelix.android.sync.models.SyncingNigoriChange
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TentaUtils
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class SyncDao {

    // ----- sync profile operations ---------------------------------------------------------- //

    /**
     * Main method to load {@link SyncProfile} from the database.
     * The method returns the loaded {@link SyncProfile} including related entities (markers, flags, encrypted entities)
     * and populates it with the current changes (computed on-the-fly).
     *
     * @param zoneId - the target zone id of a SyncProfile
     */
    @Transaction
    open fun getSyncProfile(zoneId: Long?): SyncProfile? =
            getSyncProfileInternal(zoneId).apply { loadChanges(this) }

    /**
     * Same as the single-argument overload, but the profile must also match the email. The
     * inferred return type is nullable, and loadChanges returns at once on null.
     */
    @Transaction
    open fun getSyncProfile(zoneId: Long?, email: String?) =
            getSyncProfileInternal(zoneId, email).apply { loadChanges(this) }

    /**
     * Updates the given nigori and reloads the Sync Profile.
     *
     * @param profile - the Sync Profile whose target zone is reloaded
     */
    fun updateNigori(profile: SyncProfile, nigori: SyncNigoriEntity): SyncProfile? {
        // This resolves to the abstract @Update overload. It returns the number of rows changed,
        // so 0 means no nigori row has that primary key.
        val updated = updateNigori(nigori)
        i { "${if (updated > 0) "success" else "failed"} updating nigori on $nigori" }

        // The passed profile is not modified. Callers get a new instance reloaded from the
        // database, with its changes recomputed.
        return getSyncProfile(profile.profile.targetZoneId)
    }

    @Transaction
    open suspend fun clearSyncedBrowsingData(profile: SyncProfile) {
        // History is removed for the profile's target zone only.
        deleteSyncedZoneHistory(profile.profile.targetZoneId)
        // If no bookmark has the root id string, the id is null and the delete condition compares
        // against NULL, which SQL never treats as true, so no bookmark is deleted.
        deleteSyncedBookmarks(getBookmarkIdForIdString("BOOKMARKS_ROOT"))
    }

    /**
     * Called after every profile load. It replaces profile.changes with the current pending
     * changes rather than appending to them.
     */
    fun loadChanges(profile: SyncProfile?) {
        if (profile == null) return

        val changes = mutableListOf<IChanges<ISyncy>>()

        val profileId = profile.profile.id

        // Each query may return null according to its declared type. The also blocks skip a null
        // result and add an empty one as nothing.
        getChangedBookmarks(profileId)?.also { items -> changes.addAll(items) }
        getChangedHistoryItems(profileId)?.also { items -> changes.addAll(items) }
        getChangedNigoris(profileId)?.also { items -> changes.addAll(items) }

        // Bookmark, history and nigori changes end up in one list, ordered by the IChanges' own
        // comparison, not grouped by type.
        changes.sort()

        Logger.BSYNC.i { "applying changes to profile $profile\n${changes.joinToString("\n")}" }
        profile.changes = changes

        // During an initial sync with no bookmarks loaded yet, the full bookmark view is added. It
        // is ordered with folders first and then by parent id.
        if (profile.isInitialSyncInProgress && profile.bookmarks.isEmpty()) {
            profile.bookmarks.addAll(getBookmarks())
        }
    }

    @Deprecated("")
    @Query("INSERT INTO sync_profile(target_zone_id, email_address, store_birthday, server_chips, last_update_time, last_commit_time) " +
            "VALUES (:targetZoneId, :email, :storeBirthday, :chips, :updated, :committed)")
    /**
     * Writes a profile row directly from column values and returns nothing, so the caller does not
     * get the new row id.
     */
    abstract fun addSyncProfile(targetZoneId: Long, email: String?, storeBirthday: String?, chips: ByteArray?, updated: Long, committed: Long): Unit

    /**
     * Expects exactly one pending change, carrying the encrypted entity and its nigori. Any other
     * count, including null changes, returns null and writes nothing.
     */
    @Transaction
    open fun addNigoriWithCustomPassphrase(profile: SyncProfile): SyncProfile? {
        // Trying to add a single change (containing the new nigori)
        if (profile.changes?.size == 1) {
            val change = profile.changes!![0]
            val targetZoneId = profile.profile.targetZoneId
            try {
                // IGNORE makes this a no-op when the entity already exists. The id lookup below
                // still finds the existing row by id_string or client_id_string.
                val encrypted: SyncEncryptedEntity? = change.entity?.also { entity ->
                    insertEncryptedEntity(entity)
                }
                // The cast throws if the change data is a different type. The catch block logs and
                // rethrows, so the surrounding transaction does not commit the entity insert.
                val nigori = change.data as SyncNigoriEntity?
                nigori?.also {
                    // When there is no encrypted entity, the lookup receives null, matches
                    // nothing, and the nigori keeps whatever entityId it already had.
                    val id = getEncryptedEntityId(encrypted?.idString)
                    nigori.entityId = id ?: nigori.entityId
                }
                // A nigori is only stored once it points at an entity row. An entityId of 0 means
                // no entity was found or inserted.
                if (nigori != null && nigori.entityId != 0L) {
                    insertNigori(nigori)
                }

                return getSyncProfile(targetZoneId).also { i { "added new nigori to $it" } }
            } catch (e: Exception) {
                Logger.BSYNC.i { "failed adding new nigori: $e" }

                throw e
            }
        }
        i { "HALT, profile changes don't add up ${profile.changes}" }

        return null
    }

    @Transaction
    open fun upsertNigoris(list: List<SyncNigoriEntity>) {
        // Fills in missing entity ids in place, so that the insert and the conflict lookup below
        // use the resolved value.
        list.onEach { nigori ->
            if (nigori.entityId == 0L) {
                val id = getEncryptedEntityId(nigori.idString)
                nigori.entityId = id ?: nigori.entityId
            }
        }
        i { "inserting nigoris\n${TentaUtils.arrayToString(list.map { it.toString() }.toTypedArray(), "\n")}" }
        // Under IGNORE, Room returns the new row id for each inserted element and -1 for each
        // element skipped on conflict. The result lines up with the list by index.
        val result = insertNigoris(list)
        val updates = mutableListOf<SyncNigoriEntity>()

        result.forEachIndexed { i, l -> if (l == -1L) updates.add(list[i]) }
        if (updates.isNotEmpty()) {
            updates.forEach { next ->
                val nigori = when (val existing = getNigori(next.entityId, next.keyName)) {
                    null -> next
                    else -> {
                        i { "updating nigori\ne: $existing\nn: $next" }
                        existing.apply {
                            idString = next.idString
                            salt = next.salt

                            // For example, if the stored row has a passphrase and the incoming one
                            // has null, the stored value survives. If the incoming one has a
                            // value, it always replaces the stored one.
                            if (passphrase != null && next.passphrase == null) {
                                // if we are updating, and there's already a passphrase set, don't override it with an empty value.
                            } else {
                                passphrase = next.passphrase
                            }
                            // The merged row is written with isSynced set, which matters because
                            // getChangedNigoris only reports rows where synced is 0.
                            isSynced = true
                        }
                    }
                }

                // @Update matches on the primary key, so the merged or incoming object must carry
                // the stored row's key.
                updateNigori(nigori)
            }
        }

        i { "updated nigoris:\n${TentaUtils.arrayToString(list.map { it.toString() }.toTypedArray(), "\n")}" }
    }

    /**
     * Prefers the zone of any stored sync profile. When there is none, it falls back to the oldest
     * active zone with preset_id 1. It returns null when neither exists.
     */
    @Query("SELECT COALESCE(" +
            "(SELECT target_zone_id FROM sync_profile LIMIT 1), " +
            "(SELECT _id FROM zones WHERE active = 1 AND preset_id = 1 ORDER BY preset_id, cr_time ASC LIMIT 1))")
    abstract fun getDefaultSyncTargetZoneId(): Long?

    fun upsertEncryptedEntities(incoming: List<SyncEncryptedEntity?>) {
        val list = mutableListOf<SyncEncryptedEntity>()
        incoming.forEach { entity ->
            entity ?: return@forEach
            if (entity.isDeleted) {
                deleteEncrypted(entity.idString)

                return@forEach
            }
            list.add(entity)
        }
        i { "inserting encrypted entities:\n${TentaUtils.arrayToString(list.map { it.toString() }.toTypedArray(), "\n")}" }
        // Positions in the result match positions in the filtered list, not in the incoming list,
        // which is why the filtered list is used for the index lookup.
        val result = insertEncryptedEntities(list)
        val updates = mutableListOf<SyncEncryptedEntity>()

        result.forEachIndexed { i, l -> if (l == -1L) updates.add(list[i]) }

        if (updates.isNotEmpty()) {
            i { "updating encrypted entities:\n${TentaUtils.arrayToString(updates.map { it.toString() }.toTypedArray(), "\n")}" }

            updateEncryptedEntities(updates.filterNotNull())
        }
    }

    @Transaction
    open fun upsertSyncFlags(list: List<SyncFlagEntity>) {
        val result = insertSyncFlags(list)
        val updates = mutableListOf<SyncFlagEntity>()

        result.forEachIndexed { i, index -> if (index == -1L) updates.add(list[i]) }
        if (updates.isNotEmpty()) {
            updateSyncFlags(updates)
        }
    }

    @Transaction
    open fun upsertProgressMarkers(list: List<SyncMarkerEntity>) {
        // Same insert-then-update pattern as the flags, applied to progress markers.
        val result = insertProgressMarkers(list)
        val updates = mutableListOf<SyncMarkerEntity>()

        result.forEachIndexed { i, index -> if (index == -1L) updates.add(list[i]) }
        if (updates.isNotEmpty()) {
            updateProgressMarkers(updates.filterNotNull())
        }
    }

    /**
     * Returns the profile without its changes attached. Callers that need pending changes must use
     * getSyncProfile. If several rows share a zone, LIMIT 1 returns just one of them.
     */
    @Query("SELECT * FROM sync_profile WHERE target_zone_id = :zoneId LIMIT 1")
    @Transaction
    abstract fun getSyncProfileInternal(zoneId: Long?): SyncProfile?

    @Query("SELECT * FROM sync_profile WHERE target_zone_id = :zoneId AND email_address = :email LIMIT 1")
    @Transaction
    abstract fun getSyncProfileInternal(zoneId: Long?, email: String?): SyncProfile?

    @Query("SELECT * FROM sync_profile WHERE target_zone_id = :zoneId LIMIT 1")
    @Transaction
    abstract fun loadSyncProfile(zoneId: Long?): Flow<SyncProfile>

    /**
     * LIKE lets % and _ in the email act as wildcards, and SQLite compares ASCII letters
     * case-insensitively.
     */
    @Query("SELECT * FROM sync_profile WHERE target_zone_id = :targetZoneId AND email_address LIKE :email LIMIT 1")
    abstract fun getSyncProfileEntity(targetZoneId: Long?, email: String): SyncProfileEntity?

    @Query("SELECT * FROM sync_bookmarks_view ORDER BY is_folder DESC, parent_id ASC")
    @VisibleForTesting
    abstract fun getBookmarks(): MutableList<SyncingBookmark>

    /**
     * Reads from the bookmark view, not the base table, so the result carries the view's extra
     * columns.
     */
    @Query("SELECT * FROM sync_bookmarks_view WHERE id_string = :syncIdString")
    abstract fun getSyncBookmarkEntity(syncIdString: String?): SyncingBookmark?

    @Query("SELECT _id FROM bookmarks WHERE id_string = :idString OR (client_id_string IS NOT NULL AND client_id_string = :clientIdString)")
    abstract fun getBookmarkIdForIdString(idString: String, clientIdString: String?): Long?

    @Query("SELECT _id FROM bookmarks WHERE id_string = :idString")
    abstract fun getBookmarkIdForIdString(idString: String?): Long?

    @Query("SELECT * FROM sync_bookmarks_view WHERE id_string = :idString OR (client_id_string IS NOT NULL AND client_id_string = :clientIdString)")
    abstract fun getBookmarkForIdString(idString: String, clientIdString: String?): SyncingBookmark?

    @Query("SELECT * FROM sync_bookmarks_view WHERE id_string = :idString")
    abstract fun getBookmarkForIdString(idString: String): SyncingBookmark?

    @Query("SELECT * FROM sync_entities WHERE id_string = :idString OR client_id_string = :idString")
    abstract fun getEncryptedEntity(idString: String?): SyncEncryptedEntity?

    @Query("SELECT _id FROM sync_entities WHERE id_string = :idString OR client_id_string = :idString")
    abstract fun getEncryptedEntityId(idString: String?): Long?

    @Query("SELECT _id FROM favicons WHERE icon_url = :iconUrl")
    abstract fun getFaviconIdForUrl(iconUrl: String): Long?

    @Query("SELECT * FROM sync_nigori WHERE entity_id = :entityId AND key_name = :keyName")
    abstract fun getNigori(entityId: Long, keyName: String?): SyncNigoriEntity?

    @Deprecated("")
    @Query("SELECT * FROM sync_flags")
    abstract fun getFlags(): MutableList<SyncFlagEntity>

    /**
     * Counts all profile rows across every zone.
     */
    @Query("SELECT COUNT(*) FROM sync_profile")
    abstract fun countSyncProfiles(): Int

    /**
     * Counts flag rows of the profile for that zone whatever their enabled value. Flags without a
     * matching profile are excluded by the WHERE clause.
     */
    @Query("SELECT COUNT(datatype_id) FROM sync_flags F " +
            "LEFT OUTER JOIN sync_profile SP ON (SP._id = F.sp_id) " +
            "WHERE target_zone_id = :targetZoneId")
    abstract fun countSyncOn(targetZoneId: Long): Int

    /**
     * With IGNORE, a conflicting insert returns -1 instead of throwing, and the upsert helpers
     * rely on that value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSyncProfile(profileEntity: SyncProfileEntity): Long

    @Upsert
    abstract fun insertOrReplaceSyncProfile(profileEntity: SyncProfileEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSyncFlags(flags: List<SyncFlagEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertProgressMarkers(flags: List<SyncMarkerEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertEncryptedEntities(entities: List<SyncEncryptedEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertEncryptedEntity(entity: SyncEncryptedEntity): Long

    /**
     * This returns nothing, so a conflict here is dropped without any signal to the caller.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertNigori(nigori: SyncNigoriEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertNigoris(list: List<SyncNigoriEntity>): MutableList<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertBookmark(bookmark: BookmarkEntity): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertHistoryItems(list: MutableList<ZoneHistoryEntity>): List<Long>

    @Update
    abstract fun updateProgressMarkers(flags: List<SyncMarkerEntity>)

    /**
     * IGNORE here skips any row whose update would break a constraint, instead of failing the
     * whole call.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateEncryptedEntities(entities: List<SyncEncryptedEntity>)

    @Update
    abstract fun updateSyncFlags(flags: List<SyncFlagEntity>)

    @Update
    abstract fun updateSyncProfile(profile: SyncProfileEntity): Int

    @Update
    abstract fun updateNigori(nigori: SyncNigoriEntity): Int

    @Update
    abstract fun updateNigoris(list: MutableList<SyncNigoriEntity>)

    @Transaction
    @Query("SELECT SN.id_string, SN.client_id_string, _id, sp_id, SE.id_string, SE.client_id_string, datatype_id, data, deleted, version, update_time " +
            "FROM sync_nigori SN " +
            "LEFT OUTER JOIN sync_entities SE ON (SE._id = SN.entity_id) " +
            "WHERE SE.sp_id = :profileId AND SN.synced = 0")
    /**
     * Only nigoris whose linked entity belongs to this profile and that are still unsynced are
     * returned. A nigori with no entity row drops out because SE.sp_id is NULL.
     */
    abstract fun getChangedNigoris(profileId: Long): MutableList<SyncingNigoriChange>?

    // Bookmark changes, leaving out the entries directly under BOOKMARKS_ROOT.
    @Query("SELECT * FROM sync_bookmark_changemap " +
            "WHERE (se_sp_id IS NULL OR se_sp_id = :profileId) AND " +
            "((b_parent_id_string IS NULL AND b_id_string IS NULL) OR b_parent_id_string <> 'BOOKMARKS_ROOT') AND " +
            "(parent_synced IS NULL OR parent_synced = 1) AND " +
            "(state <> 0 OR b_synced = 0 OR se_deleted)")
    /**
     * A bookmark counts as changed when its state is non-zero, it is unsynced, or its entity is
     * deleted. Children of a parent that is not yet synced are held back until the parent is
     * synced.
     */
    abstract fun getChangedBookmarks(profileId: Long): MutableList<SyncingBookmarkChange>?

    @Query("SELECT * FROM sync_bookmark_changemap " +
            "WHERE (se_sp_id IS NULL OR se_sp_id = :profileId) AND b_id_string = :idString AND " +
            "((b_parent_id_string IS NULL AND b_id_string IS NULL) OR b_parent_id_string <> 'BOOKMARKS_ROOT') AND " +
            "(parent_synced IS NULL OR parent_synced = 1) AND " +
            "(state <> 0 OR b_synced = 0 OR se_deleted)")
    /**
     * Same filter narrowed to one id string. A null idString matches no row.
     */
    abstract fun getChangedBookmark(profileId: Long, idString: String?): SyncingBookmarkChange?

    @Query("SELECT zone_id, url, title, favicon_id, last_access_time, id_string, client_id_string, synced, ZH._id, ZH.active, ZH.cr_time, SP._id, SP.active, SP.cr_time " +
            "FROM zone_history ZH " +
            "LEFT OUTER JOIN sync_profile SP ON (ZH.zone_id = SP.target_zone_id) " +
            "WHERE SP._id = :profileId AND ZH.synced = 0")
    /**
     * Joins history to the profile through the target zone, so only unsynced items of this
     * profile's zone are returned.
     */
    abstract fun getChangedHistoryItems(profileId: Long): MutableList<SyncingHistoryChange>?

    @Query("SELECT * FROM zone_history WHERE zone_id = :zoneId")
    @VisibleForTesting
    abstract fun getHistoryItems(zoneId: Long): List<ZoneHistoryEntity>

    /**
     * Marks every history row of the zone as synced, not only the rows written in the current
     * round.
     */
    @Query("UPDATE zone_history SET synced = 1 WHERE zone_id = :zoneId")
    abstract fun setHistoryItemsSynced(zoneId: Long): Unit

    /**
     * Matches on zone and url, so every row with that url in the zone gets the same id strings and
     * synced value.
     */
    @Query("UPDATE zone_history SET id_string = :idString, client_id_string = :clientIdString, synced = :synced WHERE zone_id = :zoneId AND url = :url")
    abstract fun updateHistoryItemInternal(zoneId: Long, url: String, idString: String, clientIdString: String?, synced: Boolean)

    @Transaction
    @Query("DELETE FROM zone_history WHERE zone_id = :targetZoneId")
    abstract fun deleteSyncedZoneHistory(targetZoneId: Long)

    /**
     * The zone is resolved once, when this is called. If there is no default zone, the query
     * compares zone_id with NULL and emits empty results.
     */
    fun loadDefaultSyncedHistory(): Flow<MutableList<ZoneHistory>?> =
            loadSyncedHistory(getDefaultSyncTargetZoneId())

    /**
     * Lists only entries that have a server id and no client id. The title falls back to the url,
     * and entries are ordered newest first.
     */
    @Query("SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, F.file_name as favicon " +
            "FROM zone_history H " +
            "LEFT OUTER JOIN favicons F ON (H.favicon_id = F._id) " +
            "WHERE zone_id = :zoneId AND id_string IS NOT NULL AND client_id_string IS NULL " +
            "ORDER BY H.last_access_time DESC")
    abstract fun loadSyncedHistory(zoneId: Long?): Flow<MutableList<ZoneHistory>?>

    /**
     * Writes an enabled flag for each requested data type. With no types given, it uses every
     * supported type, and existing flags are overwritten through the upsert.
     */
    @Transaction
    open fun turnSyncOn(profile: SyncProfile, vararg forDataTypes: Int) {
        val profileId = profile.profile.id
        val flags = mutableListOf<SyncFlagEntity>()
        val types = if (forDataTypes.isEmpty()) SyncDataTypes.SUPPORTED_DATA_TYPES else forDataTypes
        types.forEach { type -> flags.add(SyncFlagEntity(profileId, type, true)) }
        upsertSyncFlags(flags)
    }

    @Query("DELETE FROM sync_profile WHERE target_zone_id = :zoneId")
    abstract fun truncateSyncProfile(zoneId: Long): Unit

    /**
     * Deletes the zone's profile. It then clears client id strings on synced bookmarks other than
     * the root, and marks the root's direct children unsynced so they are offered again later. If
     * the root id is null, both bookmark updates match no row.
     */
    @Transaction
    open fun turnSyncOff(profile: SyncProfile): Unit {
        truncateSyncProfile(profile.profile.targetZoneId)
        val rootId = getBookmarkIdForIdString("BOOKMARKS_ROOT")
        i { "detaching bookmark ids strings, except for $rootId" }
        detachBookmarkIdStrings(rootId)
        resetBookmarkRootSynced(rootId)
    }

    @Transaction
    open fun persistChanges(profile: SyncProfile?, remoteChanges: SyncUpdateChangeSet, mobileRootId: String?): SyncProfile? {
        // The return value is null both when no profile is passed and when the stored profile has
        // gone.
        profile ?: return null

        // profile is no longer stored locally
        getSyncProfileInternal(profile.profile.targetZoneId) ?: return null

        // While a custom passphrase is needed, only the profile row and the incoming entity and
        // nigori pairs are written. Flags, markers, bookmarks and history are left untouched until
        // a later round.
        if (profile.needsCustomPassphrase()) {
            updateSyncProfile(profile.profile)

            val zoneId = profile.profile.targetZoneId
            // nigori changes only
            for (next in remoteChanges.getChanges<ISyncy>(47745).values) {
                // Skips any entry whose own type differs from the one requested.
                if (next.dataTypeId != 47745) continue

                val encrypted = next.entity
                val nigori = next.data as SyncNigoriEntity
                // The entity is written before the nigori so that upsertNigoris can resolve the
                // nigori's entityId from it.
                upsertEncryptedEntities(listOf(encrypted))
                upsertNigoris(listOf(nigori))
            }

            return getSyncProfile(zoneId)
        }

        val zoneId = profile.profile.targetZoneId

        // The profile and its related rows are written before the remote changes are applied, and
        // all of it happens inside this method's transaction.
        updateSyncProfile(profile.profile)

        upsertSyncFlags(profile.flags)
        upsertProgressMarkers(profile.markers)
        upsertEncryptedEntities(profile.encryptedEntities)
        upsertNigoris(profile.nigoris)

        // The changes fetched for type 32904 are applied by upsertBookmarks, and those for 40781
        // by upsertHistoryItems.
        upsertBookmarks(profile, remoteChanges.getChanges(32904))
        upsertHistoryItems(profile, remoteChanges.getChanges(40781))

        return getSyncProfile(zoneId)
    }

    /**
     * Works in four passes over the same change map and the profile's bookmark list. After the
     * passes, bookmarks whose parent is not a folder row are deleted.
     */
    @Transaction
    open fun upsertBookmarks(profile: SyncProfile, changesMap: Map<String, IChanges<SyncingBookmark>>) {
        if (changesMap.isEmpty()) return

        val toUpdate = hashMapOf<String, SyncingBookmark>()

        /* first pass - insert new bookmarks, delete removed ones */
        changesMap.forEach { (k, v) ->
            v as SyncingBookmarkChange

            val data = v.data
            val encrypted = v.entity

            if (data == null) {
                i { "no data in change: $v" }

                return@forEach
            }

            if (encrypted != null && encrypted.isDeleted) {
                i { "deleting bookmark ${data.id} -- $v" }

                // Deletes by the local id when it is known. Otherwise it looks up the id by id
                // string, and if that fails it falls back to data.id, which is 0.
                deleteBookmark(if (data.id != 0L) data.id else getBookmarkIdForIdString(data.idString) ?: data.id)

                return@forEach
            }

            val clientIdStr = data.clientIdString ?: encrypted?.clientIdString
            // The map key is matched against id_string, and the resolved client id against
            // client_id_string.
            val bookmarkExists = getBookmarkForIdString(k, clientIdStr) != null

            if (!bookmarkExists) {
                // A change that already carries a local id is never inserted. It goes straight to
                // the update pass.
                val insertId = if (data.id == 0L) {
                    try {
                        // A failed cast or insert is caught and turned into -1, so the bookmark is
                        // retried as an update in the second pass.
                        insertBookmark(data as BookmarkEntity)
                    } catch (e: Exception) {
                        i { "error inserting bookmark $data" }

                        -1L
                    }
                } else -1L

                // -1 covers both an IGNORE conflict and the cases caught above.
                if (insertId == -1L) {
                    // not inserted, so update it instead
                    toUpdate[k] = data
                }
                i {
                    "${if (insertId <= 0) "NOT " else ""}inserted bookmark ($insertId) $v"
                }
            } else {
                i { "bookmark exists, updating: $v" }

                toUpdate[k] = data
            }
        }

        /* second pass - update existing bookmarks */
        toUpdate.forEach { (key, value) ->
            i { "updating:\n$key -> $value" }
            // Each failure inside this block is logged and counted as 0 updated rows. The loop
            // then moves on to the next bookmark.
            val updated = try {
                var parentId = value.parentId
                val parentIdStr = value.parentIdString
                // A blank parent id string yields 0L, which keeps the change's own parentId. A
                // parent id string with no local row yields null, which also keeps it.
                val parentForIdStr = if (!parentIdStr.isNullOrBlank()) {
                    getBookmarkIdForIdString(value.parentIdString)
                } else 0L

                if (parentForIdStr != null && parentForIdStr != 0L) {
                    if (parentForIdStr != parentId) {
                        // prefer the local id found for the parent's id string
                        parentId = parentForIdStr
                    }
                }

                // Without a parent id no update runs, so the change is left as it is in this pass.
                if (parentId != 0L) {
                    // Matches the row by the map key, or by a row whose id_string equals its
                    // client id. For example, a local row with both fields "c1" and an incoming id
                    // "s9" with client id "c1" ends up with id_string "s9".
                    updateBookmark(key, value.idString, value.clientIdString, parentId, value.url, value.title, value.isSynced)
                } else {
                    i { "no parent found for $value" }

                    0
                }
            } catch (e: Exception) {
                i { "error updating bookmark: $value" }
                0
            }
            i { "${if (updated == 1) "" else "NOT "}updated ($updated):\n$key -> $value" }
        }

        /* third pass - ensure bookmark hierarchy and favicons */
        profile.bookmarks.forEach {
            val idStr = it.idString
            val encrypted = getEncryptedEntity(idStr)
            val clientIdStr = it.clientIdString ?: encrypted?.clientIdString
            val id = getBookmarkIdForIdString(idStr, clientIdStr)

            if (it.parentId <= 0L) {
                val parentIdStr = it.parentIdString
                if (!parentIdStr.isNullOrBlank()) {
                    // let's try to fill in the parent id from a changeset in this pass
                    val parentIdForIdStr = getBookmarkIdForIdString(it.parentIdString)
                    i { "setting parent id $parentIdForIdStr to $it" }
                    if (parentIdForIdStr != null) it.parentId = parentIdForIdStr

                    // If the bookmark itself has no local row, id is null and the update matches
                    // nothing.
                    updateBookmarkHierarchy(id, it.parentId)
                }
            }

            val faviconUrl = it.faviconUrl
            if (!faviconUrl.isNullOrBlank()) {
                // A missing favicon row is created from the url with an empty second field. An id
                // of 0 is never written to a bookmark.
                var faviconId = getFaviconIdForUrl(faviconUrl)
                if (faviconId == null || faviconId == 0L) {
                    faviconId = upsertFavicon(FaviconEntity(faviconUrl, ""))
                }
                if (faviconId != 0L) {
                    it.faviconId = faviconId
                    if (id != null) updateBookmarkFavicon(id, faviconId)
                }
            }
        }

        /* fourth pass - set synced */
        changesMap.forEach { (_, v) ->
            if (v !is SyncingBookmarkChange) return@forEach
            i { "checking to set synced $v" }
            val data = v.data

            if (data == null || v.entity?.isDeleted == true) {
                i { "not playing $v"}

                return@forEach
            }

            val idStr = data.idString
            val clientIdStr = data.clientIdString
            val id = getBookmarkIdForIdString(idStr, clientIdStr)

            setBookmarkSynced(id)
        }

        val updated = removeHeadlessBookmarks() // drops bookmarks whose parent is not a folder
        i { "fixed $updated headless bookmarks" }
    }

    /**
     * Rows whose parent_id is -1 are kept. Every other row whose parent is missing or is not a
     * folder is deleted, and the count is returned.
     */
    @Query("DELETE FROM bookmarks WHERE parent_id != -1 AND parent_id NOT IN (SELECT DISTINCT _id FROM bookmarks WHERE is_folder = 1)")
    abstract fun removeHeadlessBookmarks(): Int

    /**
     * Applies remote history changes with the same insert-then-update pattern. Afterwards the
     * whole zone is marked synced.
     */
    @Transaction
    open fun upsertHistoryItems(profile: SyncProfile, changesMap: Map<String, IChanges<ZoneHistoryEntity>>) {
        val changes = mutableListOf<ZoneHistoryEntity>()

        changesMap.forEach { (k, v) ->
            v.data?.also {
                // When the change data has no id string, the map key is used in its place.
                it.idString = it.idString ?: k
                changes.add(it)
            }
        }

        // If changesMap came up empty, fall back to the profile's pending history changes ..
        if (changes.isEmpty()) {
            // Only when the map yields nothing: pending history changes of type 40781 with a
            // non-zero state are replayed, but only those that have an id string.
            val initialChanges = profile.changes?.filter { change -> change.dataTypeId == 40781 && change.state != 0.toByte() }
            initialChanges?.forEach {
                val data = it.data
                if (data != null && data is ZoneHistoryEntity && !data.idString.isNullOrBlank()) {
                    changes.add(data)
                }
            }
        }

        if (changes.isEmpty()) return

        val result = insertHistoryItems(changes)
        val updates = mutableListOf<ZoneHistoryEntity>()

        // Indexes line up with the changes list, so each -1 selects the matching history entry.
        result.forEachIndexed { i, id -> if (id == -1L) updates.add(changes[i]) }

        if (updates.isNotEmpty()) {
            updates.forEach {
                // Conflicting entries are written back by zone and url instead of by primary key.
                updateHistoryItemInternal(it.zoneId, it.url, it.idString ?: "WHAT?", it.clientIdString, it.isSynced)
            }
        }

        setHistoryItemsSynced(profile.profile.targetZoneId)
    }

    /**
     * Assumes the local root bookmark has _id 1.
     */
    @Query("SELECT * FROM sync_bookmarks_view WHERE _id = 1")
    abstract fun getLocalRoot(): SyncingBookmark?

    @Query("SELECT * FROM sync_bookmarks_view WHERE synced = 0")
    @VisibleForTesting
    abstract fun getBookmarksWithLocalChange(): MutableList<SyncingBookmark>

    /**
     * Despite the name, this returns every bookmark marked synced.
     */
    @Query("SELECT * FROM sync_bookmarks_view WHERE synced = 1")
    @VisibleForTesting
    abstract fun getBookmarksWithRemoteChange(): MutableList<SyncingBookmark>?

    @Query("INSERT OR REPLACE INTO sync_flags(sp_id, datatype_id, enabled) VALUES (:spId, :datatypeId, :enabled)")
    abstract fun enableSyncFor(spId: Long, datatypeId: Int, enabled: Boolean)

    /**
     * Inserts the favicon, or updates the existing row when it conflicts with one.
     */
    @Upsert
    abstract fun upsertFavicon(favicon: FaviconEntity): Long

    /**
     * A null id matches no row.
     */
    @Query("UPDATE bookmarks SET synced = 1 WHERE _id = :bookmarkId")
    abstract fun setBookmarkSynced(bookmarkId: Long?): Unit

    @Query("UPDATE bookmarks SET synced = 1")
    abstract fun setBookmarksSynced(): Unit

    /**
     * Every bookmark that has a client id gets it copied back into id_string and is marked
     * unsynced.
     */
    @Query("UPDATE bookmarks SET id_string = client_id_string, synced = 0 WHERE client_id_string IS NOT NULL")
    abstract fun resetBookmarkIdStrings(): Unit

    /**
     * Clears client ids only on synced rows, and always keeps the root's client id.
     */
    @Query("UPDATE bookmarks SET client_id_string = NULL WHERE synced = 1 AND _id <> :rootId")
    abstract fun detachBookmarkIdStrings(rootId: Long?): Unit

    @Query("UPDATE bookmarks SET synced = 0 WHERE parent_id = :rootId")
    abstract fun resetBookmarkRootSynced(rootId: Long?): Unit

    @Query("UPDATE bookmarks SET favicon_id = :faviconId WHERE _id = :id")
    abstract fun updateBookmarkFavicon(id: Long, faviconId: Long): Unit

    @Query("UPDATE bookmarks SET parent_id = :parentId WHERE _id = :id")
    abstract fun updateBookmarkHierarchy(id: Long?, parentId: Long?): Unit

    /**
     * The second condition finds rows created locally, whose id_string still equals their client
     * id.
     */
    @Query("UPDATE bookmarks SET id_string = :idString, client_id_string = :clientIdString, parent_id = :parentId, url = :url, title = :title, synced = :synced " +
            "WHERE id_string = :originalIdString OR (id_string = client_id_string AND client_id_string = :clientIdString)")
    abstract fun updateBookmark(originalIdString: String?, idString: String?, clientIdString: String?, parentId: Long, url: String?, title: String?, synced: Boolean): Int

    /**
     * Matches by server id, or a locally created row whose id_string equals the given client id.
     */
    @Query("DELETE FROM bookmarks WHERE id_string = :idString OR (id_string == client_id_string AND id_string = :clientIdString)")
    abstract fun deleteBookmark(idString: String, clientIdString: String): Unit

    @Query("DELETE FROM bookmarks WHERE _id = :bookmarkId")
    abstract fun deleteBookmark(bookmarkId: Long): Unit

    // Keeps the root and its direct children.
    @Transaction
    @Query("DELETE FROM bookmarks WHERE _id <> :rootId AND parent_id <> :rootId")
    abstract fun deleteSyncedBookmarks(rootId: Long?)

    /**
     * Matches on id_string only, unlike the lookups, which also accept client_id_string.
     */
    @Query("DELETE FROM sync_entities WHERE id_string = :idString")
    abstract fun deleteEncrypted(idString: String): Unit

    /**
     * Returns only the primary key, or null when the zone has no profile.
     */
    @Query("SELECT _id FROM sync_profile WHERE target_zone_id = :zoneId LIMIT 1")
    @Transaction
    abstract fun getSyncProfileId(zoneId: Long): Long?

    // Sync trace hook: messages are built lazily and are not emitted.
    private fun i(message: () -> Any?) = Unit
}
