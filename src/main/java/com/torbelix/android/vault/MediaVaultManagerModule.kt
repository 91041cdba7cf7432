/*
 * Binds MediaVaultManager to MediaVaultManagerImpl as a Hilt singleton. Because of this, injection
 * and the entry point both return the full manager, not MediaVaultManagerEmpty.
 */
package com.torbelix.android.vault

import android.content.Context
import com.torbelix.android.metafs.data.MetaFsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MediaVaultManagerModule {

    @Provides
    @Singleton
    fun provideMediaVaultManager(@ApplicationContext context: Context, metaFsManager: MetaFsManager): MediaVaultManager =
        MediaVaultManagerImpl(context, metaFsManager)
}
