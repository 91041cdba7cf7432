/*
 * Makes the singleton MediaVaultManager reachable for code outside Hilt injection by resolving it
 * through an entry point on the application's SingletonComponent.
 */
package com.torbelix.android.vault

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The media vault manager for callers that cannot have it injected. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MediaVaultEntryPoint {
    fun mediaVaultManager(): MediaVaultManager
}

/**
 * Each call looks the entry point up again. When no context is passed, the default App.instance is
 * used.
 */
fun retrieveMediaVaultManager(
    @ApplicationContext appContext: Context = App.instance
): MediaVaultManager = EntryPointAccessors.fromApplication(appContext, MediaVaultEntryPoint::class.java).mediaVaultManager()
