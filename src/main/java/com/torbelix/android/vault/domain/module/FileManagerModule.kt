/*
 * Hilt module in the singleton component that builds the vault's local and vault file managers and
 * the FileManagerRepository that sits on top of them. Both managers are built from the application
 * context, the AV scan repository and MetaFsManager. The repository receives both managers plus
 * analytics, the scan repository and the IO dispatcher. No provider here carries a scope
 * annotation, so each injection builds a new instance. A manager handed to the repository is
 * therefore not the same object returned through VaultEntryPoint.
 */
package com.torbelix.android.vault.domain.module

import android.content.Context
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.vault.domain.repository.FileManagerRepository
import com.torbelix.android.vault.filemanager.LocalFileManager
import com.torbelix.android.vault.filemanager.VaultFileManager
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

@InstallIn(SingletonComponent::class)
@Module
object FileManagerModule {

    /**
     * LocalFileManager takes MetaFsManager before the scan repository. VaultFileManager below uses
     * the opposite order, so keep them apart when editing.
     */
    @Provides
    fun provideLocalFileManager(
        @ApplicationContext context: Context,
        avScanRepository: AvScanRepository,
        metaFsManager: MetaFsManager
    ): LocalFileManager =
        LocalFileManager(context, metaFsManager, avScanRepository)

    @Provides
    fun provideVaultFileManager(
        @ApplicationContext context: Context,
        avScanRepository: AvScanRepository,
        metaFsManager: MetaFsManager
    ): VaultFileManager =
        VaultFileManager(context, avScanRepository, metaFsManager)

    @Provides
    fun provideFileManagerRepository(
        @ApplicationContext context: Context,
        vaultFileManager: VaultFileManager,
        localFileManager: LocalFileManager,
        analyticsManager: AnalyticsManager,
        avScanRepository: AvScanRepository,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ): FileManagerRepository =
        FileManagerRepository(
            context,
            vaultFileManager,
            localFileManager,
            analyticsManager,
            avScanRepository,
            dispatcher
        )

    /**
     * Hilt generates this interface on the singleton component. The top-level retrieve functions
     * reach it through EntryPointAccessors.fromApplication for callers that are not injected.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface VaultEntryPoint {
        fun vaultFileManager(): VaultFileManager
        fun localFileManager(): LocalFileManager
        fun fileManagerRepository(): FileManagerRepository
    }
}
