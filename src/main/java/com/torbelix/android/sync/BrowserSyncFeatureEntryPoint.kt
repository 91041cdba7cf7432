/*
 * Lets code that Hilt does not inject pull the singleton BrowserSyncManager and SyncRepository
 * through an entry point.
 */
package com.torbelix.android.sync

import com.torbelix.android.sync.repo.SyncRepository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BrowserSyncFeatureEntryPoint {

    fun browserSyncManager(): BrowserSyncManager

    fun syncRepository(): SyncRepository
}
