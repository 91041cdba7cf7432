/*
 * Gives non-injected callers the singleton database and metaFs encryption managers, resolved
 * through EncryptionEntryPoint on the application component. When no context is passed,
 * App.instance is used.
 */
@file:JvmName("EncryptionModuleKt")

package com.torbelix.android.pincode.encryption

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/** Returns the [DatabaseEncryptionManager] instance. */
fun retrieveDatabaseEncryptionManager(@ApplicationContext appContext: Context = App.instance):
    DatabaseEncryptionManager {
    // Each call looks up the entry point again, yet it yields the same singleton instance.
    return EntryPointAccessors.fromApplication(appContext, EncryptionEntryPoint::class.java)
        .databaseEncryptionManager()
}

/** Returns the [MetaFsEncryptionManager] instance. */
fun retrieveMetaFsEncryptionManager(@ApplicationContext appContext: Context = App.instance):
    MetaFsEncryptionManager {
    // Like the database lookup, this returns the one shared metaFs manager.
    return EntryPointAccessors.fromApplication(appContext, EncryptionEntryPoint::class.java)
        .metaFsEncryptionManager()
}
