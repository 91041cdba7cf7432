/*
 * Implements BrowserSyncManager with sync switched off. It reports itself unavailable and not
 * paid, keeps the injected state and repository as given, and every job factory ignores its
 * arguments and returns null, so callers must handle a missing BrowserSyncWorkManager.
 */
package com.torbelix.android.sync

import com.torbelix.android.sync.job.BrowserSyncWorkManager
import com.torbelix.android.sync.repo.SyncRepository
import com.torbelix.android.sync.repo.SyncState

/**
 * An empty implementation of the BrowserSyncManager.
 */
class BrowserSyncManagerEmpty(
    override var syncState: SyncState,
    override val syncRepository: SyncRepository
) : BrowserSyncManager {

    override val available: Boolean = false
    override val paidFeature: Boolean = false

    override fun createScheduleUpdateJob(targetZoneId: Long): BrowserSyncWorkManager? = null

    override fun createInstantUpdateJob(targetZoneId: Long): BrowserSyncWorkManager? = null

    override fun createSetCustomPassphraseJob(
        targetZoneId: Long,
        customPassphrase: String?
    ): BrowserSyncWorkManager? = null
}
