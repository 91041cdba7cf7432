/*
 * Exposes the singleton encryption managers to non-injected code; the retrieve helpers reach them
 * through EntryPointAccessors.
 */
package com.torbelix.android.pincode.encryption

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface EncryptionEntryPoint {
    fun databaseEncryptionManager(): DatabaseEncryptionManager
    fun metaFsEncryptionManager(): MetaFsEncryptionManager
    fun pinEncryptionManager(): PinEncryptionManager
}
