package com.torbelix.android.securityscanner.data

import com.torbelix.android.securityscanner.SecurityScanManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * To keep the dependency chain in order, by feeding a static global singleton
 * from a dependency injection obtained in runtime.
 *
 * Hilt doesn't impose (through annotations) a way or other, to get a singleton instance.
 * It leaves up to the developer to tackle it -statically at compile time-.
 *
 */
@EntryPoint
@InstallIn(value = [SingletonComponent::class])
interface SecurityScanEntryPoint {
    /**
     * Hilt implements this on the singleton component, letting code that cannot receive injection
     * reach the same manager instance.
     */
    fun securityScannerManager(): SecurityScanManager
}
