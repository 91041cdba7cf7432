/*
 * Top-level functions that fetch the vault file managers and the repository from the Hilt
 * singleton graph for code that cannot use injection. Each one resolves
 * FileManagerModule.VaultEntryPoint from the application context, which defaults to App.instance,
 * and returns a single object. The providers are unscoped, so each call gets a fresh instance. The
 * JvmName annotation fixes the facade class name that Java callers see.
 */
@file:JvmName("FileManagerModuleKt")

package com.torbelix.android.vault.domain.module

import android.content.Context
import com.torbelix.android.utils.App
import com.torbelix.android.vault.domain.repository.FileManagerRepository
import com.torbelix.android.vault.filemanager.LocalFileManager
import com.torbelix.android.vault.filemanager.VaultFileManager
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

fun retrieveVaultFileManager(@ApplicationContext appContext: Context = App.instance): VaultFileManager {
    // fromApplication takes the application context from the given context, so passing any Context
    // reaches the same singleton component.
    val entryPoint: FileManagerModule.VaultEntryPoint = EntryPointAccessors.fromApplication(
        appContext,
        FileManagerModule.VaultEntryPoint::class.java
    )
    return entryPoint.vaultFileManager()
}

/**
 * Despite the Repository in its name, this returns the LocalFileManager from the entry point.
 */
fun retrieveLocalFileManagerRepository(@ApplicationContext appContext: Context = App.instance): LocalFileManager {
    val entryPoint: FileManagerModule.VaultEntryPoint = EntryPointAccessors.fromApplication(
        appContext,
        FileManagerModule.VaultEntryPoint::class.java
    )
    return entryPoint.localFileManager()
}

fun retrieveFileManagerRepository(@ApplicationContext appContext: Context = App.instance): FileManagerRepository {
    val entryPoint: FileManagerModule.VaultEntryPoint = EntryPointAccessors.fromApplication(
        appContext,
        FileManagerModule.VaultEntryPoint::class.java
    )
    return entryPoint.fileManagerRepository()
}
