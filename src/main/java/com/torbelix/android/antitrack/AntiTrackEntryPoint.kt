/*
 * Lets code without Hilt injection get the AntiTrackRepository and AntiTrackManager bindings of
 * the SingletonComponent through an entry point on the application context.
 */
package com.torbelix.android.antitrack

import android.content.Context
import com.torbelix.android.antitrack.data.repository.AntiTrackRepository
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AntiTrackEntryPoint {
    fun antiTrackRepository(): AntiTrackRepository
    fun antiTrackManager(): AntiTrackManager
}

/**
 * Both helpers resolve the entry point from the application context on every call, and the context
 * defaults to App.instance.
 */
fun retrieveAntiTrackRepository(
    @ApplicationContext appContext: Context = App.instance
) = EntryPointAccessors.fromApplication(
    appContext,
    AntiTrackEntryPoint::class.java
).antiTrackRepository()

fun retrieveAntiTrackManager(
    @ApplicationContext appContext: Context = App.instance
) = EntryPointAccessors.fromApplication(
    appContext,
    AntiTrackEntryPoint::class.java
).antiTrackManager()
