package com.torbelix.android.metafs.data

import javax.inject.Singleton

/**
 * Provides [MetaFsManager] with MetaFs keys and readiness callbacks.
 */

@Singleton
interface MetaFsInjectionHelper {

    /**
     * Stops the close detector service.
     */
    fun stopCloseDetectorService()

    /**
     * Request a MetaFs File Key for specific [dbName].
     */
    fun getMetaFsKey(dbName: String) : String

    /**
     * Is MetaFs ready to create files?
     */
    fun isMetaFsReady() : Boolean

    /**
     * Wait for MetaFs to become ready.
     */
    fun onMetaFsReady(callback: () -> Unit)

    /**
     * Wait for Repositories to become ready.
     */
    fun onReposReady(callback: () -> Unit)

}
