/*
 * Binds the encryption managers as application-wide singletons. EncryptionManager is built from
 * the preferences data store and feeds both the database manager and the pin manager. The pin
 * manager also receives the database and metaFs managers, so one instance of each is shared across
 * the whole graph.
 */
package com.torbelix.android.pincode.encryption

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.torbelix.android.encryption.EncryptionManager
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.datastore.PreferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
internal object EncryptionModule {

    @Provides
    @Singleton
    fun provideDatabaseEncryptionManager(
        @ApplicationContext context: Context, encryptionManager: EncryptionManager
    ) = DatabaseEncryptionManager(context, encryptionManager)

    @Provides
    @Singleton
    fun provideEncryptionManager(
        @ApplicationContext context: Context,
        @PreferencesDataStore dataStore: DataStore<Preferences>
    ) = EncryptionManager(context, dataStore)

    /**
     * The same PreferencesDataStore store goes to both EncryptionManager and this manager.
     * Arguments are positional, so their order must match PinEncryptionManager's constructor.
     */
    @Provides
    @Singleton
    fun providePinEncryptionManager(
        @PreferencesDataStore dataStore: DataStore<Preferences>,
        @IoDispatcher ioDispatcher: CoroutineDispatcher, encryptionManager: EncryptionManager,
        databaseEncryptionManager: DatabaseEncryptionManager,
        metaFsEncryptionManager: MetaFsEncryptionManager,
    ) = PinEncryptionManager(
        ioDispatcher, dataStore, encryptionManager, databaseEncryptionManager, metaFsEncryptionManager
    )
}
