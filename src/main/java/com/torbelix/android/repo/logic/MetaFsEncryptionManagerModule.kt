/*
 * Provides the one MetaFsEncryptionManager that Hilt shares app-wide, built from the application
 * context and the injected EncryptionManager.
 */
package com.torbelix.android.repo.logic

import android.content.Context
import com.torbelix.android.encryption.EncryptionManager
import com.torbelix.android.pincode.encryption.MetaFsEncryptionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MetaFsEncryptionManagerModule {

    @Singleton
    @Provides
    fun provideMetaFsEncryptionManager(
            @ApplicationContext context: Context,
            encryptionManager: EncryptionManager
    ) = MetaFsEncryptionManager(context, encryptionManager)
}
