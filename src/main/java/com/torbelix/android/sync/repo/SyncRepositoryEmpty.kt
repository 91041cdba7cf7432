/*
 * Implements SyncRepository with no behavior. Methods returning a profile give null, boolean
 * queries and flows report sync as off, and the rest do nothing. Callers therefore see a
 * repository with no profiles and nothing synced.
 */
package com.torbelix.android.sync.repo

import com.torbelix.android.sync.models.SyncProfile
import com.torbelix.android.sync.models.SyncUpdateChangeSet
import com.torbelix.android.sync.models.ZoneHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SyncRepositoryEmpty : SyncRepository {
  override fun cancelSyncJobs(targetZoneId: Long) {}

  override suspend fun clearSyncedBrowsingData() {}

  override fun commitProfile(profile: SyncProfile): SyncProfile? {
    return null
  }

  override fun getDefaultSyncProfile(): SyncProfile? {
    return null
  }
  /**
   * No zone exists here, so -1 is returned as the id because the return type allows no null.
   */
  override fun getDefaultSyncTargetZoneId(): Long {
    return -1
  }
  override fun getSyncProfile(zoneId: Long): SyncProfile? {
    return null
  }
  override fun isSyncOn(): Boolean {
    return false
  }
  /**
   * flowOf() with no arguments completes without emitting, so collectors of the default profile
   * receive no value at all rather than a null.
   */
  override fun loadDefaultSyncProfile(): Flow<SyncProfile> {
    return flowOf()
  }

  /**
   * Emits a single empty list and then completes, so history observers see one empty result.
   */
  override fun loadDefaultSyncedHistory(): Flow<List<ZoneHistory>> {
    return flowOf(emptyList())
  }

  /**
   * Emits false once and completes.
   */
  override fun loadSyncOn(): Flow<Boolean> {
    return flowOf(false)
  }

  /**
   * Emits false whatever datatype id is given, matching the overload without an id.
   */
  override fun loadSyncOn(datatypeId: Int): Flow<Boolean> {
    return flowOf(false)
  }

  override fun addNigoriWithCustomPassphrase(profile: SyncProfile): SyncProfile? {
    return null
  }

  override fun addNigoriWithCustomPassphrase(
    profile: SyncProfile,
    passphrase: String?
  ): SyncProfile? {
    return null
  }

  override fun enableSyncFor(spId: Long, datatypeId: Int, enabled: Boolean) {}

  override fun ensureSyncProfile(
    targetZoneId: Long,
    email: String,
    uuid: String
  ): SyncProfile? {
    return null
  }

  override fun persistChanges(
    profile: SyncProfile?,
    changeSet: SyncUpdateChangeSet,
    mobileRootId: String?
  ): SyncProfile? {
    return null
  }

  override fun saveCustomPassphrase(
    profile: SyncProfile,
    passphrase: String?
  ): SyncProfile? {
    return null
  }

  override fun reconfigure(targetZoneId: Long) {}

  override fun startSyncJobs(targetZoneId: Long, vararg forDataTypes: Int) {}

  override fun turnSyncOff(clearConfirmationState: Boolean) {}

  override fun turnSyncOn(profile: SyncProfile, vararg forDataTypes: Int) {}

}
