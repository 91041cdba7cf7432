/*
 * Holds one sync profile together with the flags, progress markers, encrypted sync entities,
 * nigori keys, bookmarks and history items that Room loads for it, and merges incoming server data
 * into those lists in memory. Incoming items are first attached to a SyncEncryptedEntity found by
 * server id or client id; bookmarks, history items and nigoris then take that entity's idString,
 * which is the column Room uses to relate them back to this profile. Pending local changes are
 * kept in a sorted list, and shouldCommit only allows a commit once at least one nigori exists and
 * none of them needs a password. The merge methods only change these lists and their entities;
 * nothing here writes to the database.
 */
package com.torbelix.android.sync.models

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Junction
import androidx.room.Relation

import com.torbelix.android.sync.entities.ISyncy
import com.torbelix.android.sync.entities.SyncEncryptedEntity
import com.torbelix.android.sync.entities.SyncFlagEntity
import com.torbelix.android.sync.entities.SyncMarkerEntity
import com.torbelix.android.sync.entities.SyncNigoriEntity
import com.torbelix.android.sync.entities.SyncProfileEntity
import com.torbelix.android.sync.entities.ZoneHistoryEntity
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TentaUtils

import java.util.UUID

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * Room fills the primary constructor: flags, markers and encrypted entities are matched on sp_id,
 * while nigoris, bookmarks and history are reached through SyncEncryptedEntity rows of this
 * profile, by entity_id for nigoris and by id_string for the other two.
 */
class SyncProfile(
        @Embedded(prefix = "") @JvmField
        val profile: SyncProfileEntity,

        @Relation(parentColumn = "_id", entityColumn = "sp_id", entity = SyncFlagEntity::class)
        val flags: MutableList<SyncFlagEntity>,
        @Relation(parentColumn = "_id", entityColumn = "sp_id", entity = SyncMarkerEntity::class)
        val markers: MutableList<SyncMarkerEntity>,
        @Relation(parentColumn = "_id", entityColumn = "sp_id", entity = SyncEncryptedEntity::class)
        val encryptedEntities: MutableList<SyncEncryptedEntity>,

        @Relation(parentColumn = "_id", entityColumn = "entity_id", entity = SyncNigoriEntity::class,
                associateBy = Junction(value = SyncEncryptedEntity::class, parentColumn = "sp_id",
                        entityColumn = "_id"))
        @JvmField
        val nigoris: MutableList<SyncNigoriEntity>,

        @Relation(parentColumn = "_id", entityColumn = "id_string", entity = SyncingBookmark::class,
                associateBy = Junction(value = SyncEncryptedEntity::class, parentColumn = "sp_id",
                        entityColumn = "id_string"))
        @JvmField
        val bookmarks: MutableList<SyncingBookmark>,

        @Relation(parentColumn = "_id", entityColumn = "id_string", entity = ZoneHistoryEntity::class,
                associateBy = Junction(value = SyncEncryptedEntity::class, parentColumn = "sp_id",
                        entityColumn = "id_string"))
        val historyItems: MutableList<ZoneHistoryEntity>)
{
    // Room ignores this constructor; it builds a profile whose related lists are all empty and
    // mutable, so the add methods can append to them.
    @Ignore
    constructor(profile: SyncProfileEntity) : this(profile,
            ArrayList(), ArrayList(), ArrayList(),
            ArrayList(), ArrayList(), ArrayList())


    // While the backing field is null, the getter returns a new empty list that is not stored, so
    // code must assign the list back for its changes to stay.
    @Ignore var changes: MutableList<IChanges<ISyncy>>? = null
        get() = with(field) { if (this != null) field else ArrayList() }
        set(value) {
            // Sorting on every assignment keeps the list in its elements' natural order, so each
            // IChanges must be Comparable.
            if (value != null) {
                value.sort()
            }
            field = value
        }

    // Not persisted by Room; it only lives as long as this object.
    @Ignore
    var commitablePassphrase: CommitablePassphrase? = null


    fun addBookmark(uid: String, bookmark: SyncingBookmark) : SyncingBookmark? {
        return addBookmark(uid, bookmark.clientIdString, bookmark)
    }

    // Returns null when no encrypted entity matches idString, or clientIdString when given;
    // otherwise it returns the updated existing bookmark or the appended new one, in both cases
    // carrying the entity's idString.
    fun addBookmark(idString: String, clientIdString: String?, bookmark: SyncingBookmark) : SyncingBookmark? {
        val entity = findEncryptedEntity(idString, clientIdString?:idString)

        Logger.BSYNC.v { "sync entity for adding bookmark to: $entity" }

        val result: SyncingBookmark?
        if (null != entity) {
            val syncId = entity.idString
            val clId = entity.clientIdString
            // The client id falls back to the server id, so entities without a client id still
            // match bookmarks by their server id.
            val clientId = if (clId != null) clId else syncId

            val existing = bookmarks.iterator().run {
                while (this.hasNext()) {
                    val b = this.next()
                    // Matches by server id, or by client id only when the bookmark's server and
                    // client ids are still equal, which is a bookmark that has not been given a
                    // server id yet.
                    if (b.idString == syncId || b.clientIdString == clientId && b.idString == b.clientIdString)
                    {
                        return@run b
                    }
                }
                null
            }
            if (existing != null) {
                existing.idString = entity.idString
                existing.title = bookmark.title
                existing.url = bookmark.url
                // A parentId of zero or below in the incoming bookmark keeps the local parent.
                if (bookmark.parentId > 0)
                    existing.parentId = bookmark.parentId
                existing.faviconUrl = bookmark.faviconUrl

                if (!entity.isDeleted) // deleted nodes never contain parent id string
                    existing.parentIdString = bookmark.parentIdString

                result = existing
                Logger.BSYNC.v { "found familiar bookmark: $existing" }
            }
            else {
                bookmark.idString = entity.idString

                bookmarks.add(bookmark)

                result = bookmark
                Logger.BSYNC.v { "added new bookmark: $bookmark" }
            }
        }
        else {
            result = null
            Logger.BSYNC.v { "could not find sync entity for $idString :: $clientIdString" }
        }
        return result
    }

    fun addChange(change: IChanges<ISyncy>)  {
        if (null == changes) {
            changes = ArrayList()
        }
        // the getter hands out a fresh list while nothing is stored, so store it back (the setter sorts)
        val list = changes!!
        list.add(change)

        changes = list
    }

    // For the nigori datatype, once any nigori exists the latest nigori entity is reused and
    // overwritten whatever idString is passed, so a profile has one such entity in use.
    @JvmOverloads
    fun addEncryptedData(idString: String, clientDefinedId: String, datatypeId: Int, data: ByteArray?, isDeleted: Boolean = false, version: Long = 0L) : SyncEncryptedEntity {

        // 47745: nigori datatype id
        val existingEntity =
                if (nigoris.isNotEmpty() && datatypeId == 47745) findLatestNigoriEntity()
                else encryptedEntities.find { it.idString == idString || (it.version == 0L && it.idString == clientDefinedId)/*ID conversion*/ }

        val result =
                if (null != existingEntity) {
                    // Every field is overwritten, including data with null and version with the
                    // default 0 when the caller omits it.
                    existingEntity.apply {
                        this.idString = idString
                        this.clientIdString = clientDefinedId
                        this.data = data
                        this.isDeleted = isDeleted
                        this.version = version
                    }
                }
                else {
                    // New entities are bound to this profile's id and appended; nothing is added
                    // to nigoris here.
                    SyncEncryptedEntity(profile.id, idString, clientDefinedId, datatypeId, data).apply {
                        this.isDeleted = isDeleted
                        this.version = version
                        encryptedEntities.add(this)

                        if (datatypeId == 47745)
                            Logger.trace { "added new encrypted entity for nigori: $this" }
                    }
                }
        return result
    }

    // Returns false and stores nothing when no encrypted entity matches the uid, or the client id
    // when one is given.
    fun addHistory(uid: String, history: ZoneHistoryEntity) : Boolean {
        val entity = findEncryptedEntity(uid, history.clientIdString ?: uid)

        Logger.BSYNC.d { addingHistoryTpl.format(history, entity) }

        return if (null != entity) {
            val url = history.url
            val existing = historyItems.find {
                entity.idString == it.idString || entity.clientIdString == it.idString && it.idString == it.clientIdString
            } ?:
                historyItems.find { it.url == url } // no idString, try by url

            if (null != existing) {
                // A newer access time replaces the title, unless the incoming title is null, and
                // the time; an older or equal one only fills a missing title, so a later visit is
                // never overwritten by an earlier one.
                if (history.lastAccessTime.after(existing.lastAccessTime)) {
                    if (null != history.title) {
                        existing.title = history.title
                    }
                    existing.lastAccessTime = history.lastAccessTime
                }
                else if (existing.title == null) {
                    existing.title = history.title
                }

                // idString is set to the one of the sync entity
                existing.idString = entity.idString
            }
            else {
                history.idString = entity.idString
                historyItems.add(history)
            }
            true
        }
        else {
            false
        }
    }

    // A null or blank keyName returns null and adds nothing; otherwise the nigori is merged by
    // keyName and linked to syncEntity's id and ids.
    fun addNigori(syncEntity: SyncEncryptedEntity, nigori: SyncNigoriEntity) : SyncNigoriEntity? {
        return if (!nigori.keyName.isNullOrBlank()) {
            val existing = nigoris.find { nigori.keyName == it.keyName }
            if (null != existing) {
                existing.entityId = syncEntity.id
                existing.keyName = nigori.keyName
                existing.passphraseType = nigori.passphraseType
                existing.passphrase = nigori.passphrase
                existing.idString = syncEntity.idString
                existing.clientIdString = syncEntity.clientIdString
                existing
            }
            else {
                nigori.idString = syncEntity.idString
                nigori.clientIdString = syncEntity.clientIdString
                nigori.entityId = syncEntity.id
                nigoris.add(nigori)
                nigori
            }
        }
        else {
            null
        }
    }

    // Keeps one marker per datatype: an existing marker has its token replaced, even by null.
    fun addProgressMarker(datatypeId: Int, marker: ByteArray?) {
        var result = markers.find { it.datatypeId == datatypeId }
        if (null != result) {
            result.token = marker
        }
        else {
            result = SyncMarkerEntity(profile.id, datatypeId, marker)
            markers.add(result)
        }
    }

    // Picks the nigori with the latest migrationTime; on equal times the earlier one in the list
    // stays, and an empty list gives null.
    val activeNigori: SyncNigoriEntity?
    get() = run {
            var result: SyncNigoriEntity? = null
            nigoris.forEach {
                if (null == result || it.migrationTime.after(result!!.migrationTime)) {
                    result = it
                }
            }
            return result
        }

    // Returns a new list on every read, in flag order; disabled flags are left out.
    val enabledDataTypes: ArrayList<Int>
    get() = with(arrayListOf<Int>()) {
            flags.forEach { if (it.isEnabled) this.add(it.datatypeId) }
            return this
        }

    // Markers and commitablePassphrase are not compared, matching hashCode, which leaves them out
    // as well.
    override fun equals(other: Any?): Boolean { return when {
            this === other -> true
            javaClass != other?.javaClass -> false

            else -> {
                other as SyncProfile

                if (profile != other.profile) return false
                if (flags != other.flags) return false
                if (encryptedEntities != other.encryptedEntities) return false
                if (nigoris != other.nigoris) return false
                if (bookmarks != other.bookmarks) return false
                if (historyItems != other.historyItems) return false
                if (changes != other.changes) return false
                return true
            }
        }
    }

    // An exact idString match anywhere in the list wins; otherwise the first clientIdString match
    // is returned. With entities (a,x) and (b,y), searching ("b","x") returns (b,y), not the
    // earlier (a,x).
    fun findEncryptedEntity(idString: String, clientIdString: String) : SyncEncryptedEntity? {
        var syncyByClientId: SyncEncryptedEntity? = null
        for (it in encryptedEntities) {
            if (it.idString == idString) {
                return it
            }
            if (null == syncyByClientId && it.clientIdString == clientIdString) {
                syncyByClientId = it
            }
        }
        return syncyByClientId
    }

    // Of the entities with the nigori datatype, the highest version wins; on equal versions the
    // first one in the list stays.
    fun findLatestNigoriEntity() : SyncEncryptedEntity? {
        return encryptedEntities.fold(null as SyncEncryptedEntity?) { result, it ->
            if (it.datatypeId == 47745
                    && (null == result || result.version < it.version))
                it
            else
                result
        }
    }

    fun findOrCreateNigorisEncryptedEntity() : SyncEncryptedEntity {
        return findLatestNigoriEntity() ?:
        run {
            // One random UUID serves as both server and client id, and the entity starts with null
            // data and version 0.
            val uuid = UUID.randomUUID().toString()
            Logger.BSYNC.v { "creating new encrypted entity for nigori: $uuid" }
            addEncryptedData(uuid, uuid, 47745, null)
        }
    }

    // Whichever entity is returned, found or newly created, has its idString replaced, which
    // changes that entity in encryptedEntities as well.
    fun findOrCreateNigorisEncryptedEntity(idString: String) : SyncEncryptedEntity {
        val result = this.findOrCreateNigorisEncryptedEntity()
        Logger.BSYNC.v { "found entity, changing its ids string\n${result.idString} --> $idString" }
        result.idString = idString
        return result
    }

    // Returns an empty array, never null, when there is no marker or its token is null.
    fun getProgressMarker(forDataType: Int): ByteArray {
        val result = markers.find { it.datatypeId == forDataType }
        return result?.token ?: ByteArray(0)
    }

    fun hasChanges() : Boolean = !changes.isNullOrEmpty()

    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + flags.hashCode()
        result = 31 * result + encryptedEntities.hashCode()
        result = 31 * result + nigoris.hashCode()
        result = 31 * result + bookmarks.hashCode()
        result = 31 * result + historyItems.hashCode()
        result = 31 * result + (changes?.hashCode() ?: 0)
        return result
    }

    // True when at least one enabled flag has a datatype in supportedDatatypeIds; a profile with
    // no flags is disabled.
    val isEnabled get() = run {
        var result = false
        flags.forEach label@ {
            when {
                it.isEnabled && supportedDatatypeIds.contains(it.datatypeId) -> {
                    result = true
                    return@label
                }
            }
        }
        result
    }

    // No progress marker has been stored yet for any datatype.
    val isInitialSyncInProgress get() = markers.isEmpty()

    // Besides an initial sync, a bookmark with id 1 and parentId 0, or an unsynced bookmark under
    // "BOOKMARKS_ROOT", marks the profile as local; the first bookmark that fits returns true.
    val isLocal: Boolean
        get() {
            return when {
                isInitialSyncInProgress -> true
                else -> {
                    bookmarks.forEach/*(break on first item with predicate)*/ {
                        when {
                            it.id == 1L && it.parentId == 0L -> return true
                            "BOOKMARKS_ROOT" == it.parentIdString && !it.isSynced -> return true
                        }
                    }
                    false
                }
            }
        }

    fun needsCustomPassphrase(): Boolean {
        nigoris.forEach {
            if (it.needsPassword()) {
                return true
            }
        }
        return false
    }

    // The first flag for the datatype decides; a datatype with no flag counts as disabled.
    fun isEnabled(datatypeId: Int): Boolean = run {
        flags.forEach { if (datatypeId == it.datatypeId) return it.isEnabled }
        false
    }

    fun setCommitablePassphrase(passphraseType: Int, passphrase: ByteArray) {
        commitablePassphrase = CommitablePassphrase(passphraseType, passphrase)
    }


    // Updates the first matching flag in place, or appends a new flag for this profile, so a
    // datatype never gets a second flag through this method.
    fun setEnabled(datatypeId: Int, enabled: Boolean) {
        with(flags.iterator()) {
            while (this.hasNext()) {
                val flag = this.next()
                if (flag.datatypeId == datatypeId) {
                    flag.isEnabled = enabled
                    return
                }
            }
            flags.add(SyncFlagEntity(profile.id, datatypeId, enabled))
        }
    }

    // All three must hold: pending changes, no nigori needing a password, and at least one nigori.
    fun shouldCommit(): Boolean = when {
            this.hasChanges() && false == this.needsCustomPassphrase() && !this.nigoris.isEmpty() -> true
            else -> false
        }

    override fun toString(): String {
        // The positional arguments in order are hash, profile, enabled state, passphrase note and
        // then the seven counts, ending with changes.
        val baseTpl = "SP %1\$s -- %2\$s %3\$s%4\$s\n" +
                "%5\$s flags, %6\$s markers, %7\$s encrypteddata " +
                "[%8\$s nigoris, %9\$s bookmarks, %10\$s history, %11\$s changes]"

        var changesTpl = ""
        if (hasChanges()) {
            changesTpl = """
     
     changes:
     ${TentaUtils.arrayToString(changes!!.map { it.toString() }.toTypedArray(), "\n")}
     """.trimIndent()
        }

        val nigorisTpl = """
    
    nigoris:
    ${TentaUtils.arrayToString(nigoris.map { it.toString() }.toTypedArray(), "\n")}
    """.trimIndent()

        // The hashCode printed here covers the related lists, so it changes whenever they do.
        return """${baseTpl.format(this.hashCode(), profile, if (isEnabled) "enabled" else "disabled",
            (if (needsCustomPassphrase()) ", needs custom passphrase!" else ""),
            flags.size, markers.size, encryptedEntities.size,
            nigoris.size, bookmarks.size, historyItems.size, changes?.size ?: 0)}$changesTpl$nigorisTpl"""
    }

    companion object {
        /**
         * isEnabled only counts flags whose datatype is listed here.
         */
        @JvmField
        val supportedDatatypeIds: List<Int> = listOf(
                32904,
                40781)
        private const val addingHistoryTpl = "adding history %s to %s"
    }
}
