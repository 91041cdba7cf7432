/*
 * PropsRepositoryModule builds three singleton repositories for the application component, pairing
 * each with its own qualified Preferences DataStore and the shared IO dispatcher. Its nested entry
 * point exposes the same singletons to code that cannot receive constructor injection. The
 * top-level retrieve functions use that entry point to look them up.
 */
package com.torbelix.android.repo.props.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.datastore.GlobalPropsDataStore
import com.torbelix.android.utils.datastore.PrefPropsDataStore
import com.torbelix.android.utils.datastore.VpnPropsDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object PropsRepositoryModule {

    /**
     * Callers outside injection fetch the repositories through this interface, so they get the
     * same instances that injected classes receive.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PropEntryPoint {
        fun globalPropsRepository(): GlobalPropsRepository
        fun prefPropsRepository(): PrefPropsRepository
        fun vpnPropsRepository(): VpnPropsRepository
    }

    /**
     * The qualifier on each DataStore parameter decides which store a repository reads and writes.
     * If two qualifiers were swapped, one repository would silently edit another repository's
     * preferences.
     */
    @Provides
    @Singleton
    fun provideGlobalPropsRepository(
        @GlobalPropsDataStore dataStore: DataStore<Preferences>,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): GlobalPropsRepository {
        return GlobalPropsRepository(dataStore, ioDispatcher)
    }

    @Provides
    @Singleton
    fun providePrefPropsRepository(
        @PrefPropsDataStore dataStore: DataStore<Preferences>,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): PrefPropsRepository {
        return PrefPropsRepository(dataStore, ioDispatcher)
    }

    @Provides
    @Singleton
    fun provideVpnPropsRepository(
        @VpnPropsDataStore dataStore: DataStore<Preferences>,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): VpnPropsRepository {
        return VpnPropsRepository(dataStore, ioDispatcher)
    }
}
