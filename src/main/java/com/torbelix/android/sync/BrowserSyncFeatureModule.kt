/*
 * Hilt provides the sync feature's singletons here: an empty SyncState, an empty SyncRepository,
 * and a BrowserSyncManagerEmpty built from those same two instances, so the manager shares them
 * with any other injection site.
 */
package com.torbelix.android.sync

import com.torbelix.android.sync.repo.SyncRepository
import com.torbelix.android.sync.repo.SyncRepositoryEmpty
import com.torbelix.android.sync.repo.SyncState
import com.torbelix.android.sync.repo.SyncStateEmpty

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BrowserSyncFeatureModule {
    @Singleton
    @Provides
    @JvmName("provideSyncState\$sync_api_gaAvgRelease")
    internal fun provideSyncState(): SyncState = SyncStateEmpty()


    @Singleton
    @Provides
    fun provideSyncRepository(): SyncRepository = SyncRepositoryEmpty()

    @Singleton
    @Provides
    @JvmName("provideSyncManager\$sync_api_gaAvgRelease")
    internal fun provideSyncManager(
        syncState: SyncState,
        syncRepository: SyncRepository
    ): BrowserSyncManager = BrowserSyncManagerEmpty(syncState, syncRepository)
}
