/*
 * Declares the operations on browser-sync state: reading, creating and storing sync profiles per
 * zone, turning sync on or off overall and per data type, setting the encryption passphrase,
 * persisting server change sets, and starting or cancelling sync jobs. Callers choose between
 * blocking calls, the suspend clear, and Flow-returning load methods.
 */
package com.torbelix.android.sync.repo

import com.torbelix.android.sync.models.SyncProfile
import com.torbelix.android.sync.models.SyncUpdateChangeSet
import com.torbelix.android.sync.models.ZoneHistory
import kotlinx.coroutines.flow.Flow

interface SyncRepository {
    fun cancelSyncJobs(targetZoneId: Long)
    suspend fun clearSyncedBrowsingData()
    fun commitProfile(profile: SyncProfile): SyncProfile?
    fun getDefaultSyncProfile(): SyncProfile?
    fun getDefaultSyncTargetZoneId(): Long
    fun getSyncProfile(zoneId: Long): SyncProfile?
    fun isSyncOn(): Boolean
    fun loadDefaultSyncProfile(): Flow<SyncProfile>
    fun loadDefaultSyncedHistory(): Flow<List<ZoneHistory>>
    fun loadSyncOn(): Flow<Boolean>
    /**
     * This overload narrows the flow to a single data type id, while the overload without
     * arguments takes none.
     */
    fun loadSyncOn(datatypeId: Int): Flow<Boolean>
    fun addNigoriWithCustomPassphrase(profile: SyncProfile): SyncProfile?
    fun addNigoriWithCustomPassphrase(profile: SyncProfile, passphrase: String?): SyncProfile?
    fun enableSyncFor(spId: Long, datatypeId: Int, enabled: Boolean)
    fun ensureSyncProfile(targetZoneId: Long, email: String, uuid: String): SyncProfile?
    fun persistChanges(profile: SyncProfile?, changeSet: SyncUpdateChangeSet, mobileRootId: String?): SyncProfile?
    fun saveCustomPassphrase(profile: SyncProfile, passphrase: String?): SyncProfile?
    fun reconfigure(targetZoneId: Long)
    /**
     * As a vararg, forDataTypes accepts any number of data type ids, including none.
     */
    fun startSyncJobs(targetZoneId: Long, vararg forDataTypes: Int)
    fun turnSyncOff(clearConfirmationState: Boolean)
    fun turnSyncOn(profile: SyncProfile, vararg forDataTypes: Int)
}
