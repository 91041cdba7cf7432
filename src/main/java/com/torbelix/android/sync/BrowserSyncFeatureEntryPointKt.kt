/*
 * Top-level accessors fetch the sync manager and repository from the application's Hilt singleton
 * graph through BrowserSyncFeatureEntryPoint. Both default the context to App.instance, so callers
 * without a Context can use them, and JvmName fixes the Java-visible class name.
 */
@file:JvmName("BrowserSyncFeatureEntryPointKt")

package com.torbelix.android.sync

import android.content.Context

import com.torbelix.android.sync.repo.SyncRepository
import com.torbelix.android.utils.App

import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

fun retrieveBrowserSyncManager(@ApplicationContext appContext: Context = App.instance): BrowserSyncManager =
    EntryPointAccessors.fromApplication(
        appContext,
        BrowserSyncFeatureEntryPoint::class.java
    ).browserSyncManager()


fun retrieveSyncRepository(@ApplicationContext appContext: Context = App.instance): SyncRepository =
    EntryPointAccessors.fromApplication(
        appContext,
        BrowserSyncFeatureEntryPoint::class.java
    ).syncRepository()
