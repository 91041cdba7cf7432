package com.torbelix.android.pincode.encryption

import com.torbelix.android.annotations.DbKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The module to provide the [DbKey]-annotated database encryption key.
 */
@Module
@InstallIn(SingletonComponent::class)
object DbKeyModule {

    /** Provides the [DbKey]-annotated database encryption key. */
    @DbKey
    @Provides
    @Singleton
    fun provideDbKey(pinEncryptionManager: PinEncryptionManager) =
        pinEncryptionManager.getDBKey().charForm()
}
