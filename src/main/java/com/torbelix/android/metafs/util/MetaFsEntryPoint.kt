/*
 * A Hilt entry point into the singleton component. Two top-level helpers use it to look up the
 * MetaFsManager and MetaFsRepository bindings from an application context.
 */
package com.torbelix.android.metafs.util

import android.content.Context
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.repo.MetaFsRepository
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** MetaFS singletons for callers that cannot have them injected. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MetaFsEntryPoint {
    fun metaFsManager(): MetaFsManager
    fun metaFsRepository(): MetaFsRepository
}

/**
 * Defaults to App.instance, so callers without a Context can still reach the manager. Each call
 * does a new EntryPointAccessors lookup instead of caching the result.
 */
fun retrieveMetaFsManager(@ApplicationContext appContext: Context = App.instance): MetaFsManager =
    EntryPointAccessors.fromApplication(appContext, MetaFsEntryPoint::class.java).metaFsManager()

fun retrieveMetaFsRepository(@ApplicationContext appContext: Context = App.instance): MetaFsRepository =
    EntryPointAccessors.fromApplication(appContext, MetaFsEntryPoint::class.java).metaFsRepository()
