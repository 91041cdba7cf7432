package com.torbelix.android.sync

import com.torbelix.android.feature.BrowserFeature
import com.torbelix.android.sync.job.BrowserSyncWorkManager
import com.torbelix.android.sync.repo.SyncRepository
import com.torbelix.android.sync.repo.SyncState

import javax.inject.Singleton

/**
 * A Singleton contract for maintaining the data synchronization mechanism.
 */
@Singleton
interface BrowserSyncManager : BrowserFeature {

    // Internal controllers
    val syncState: SyncState

    // Core Classes
    val syncRepository: SyncRepository


    // Job Controllers
    fun createScheduleUpdateJob(targetZoneId: Long): BrowserSyncWorkManager?
    fun createInstantUpdateJob(targetZoneId: Long): BrowserSyncWorkManager?
    fun createSetCustomPassphraseJob(targetZoneId: Long, customPassphrase: String?): BrowserSyncWorkManager?

}
