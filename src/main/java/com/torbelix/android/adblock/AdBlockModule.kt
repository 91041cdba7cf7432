/*
 * Hilt module for application-wide singletons. It wires the full manager, not the empty one, with
 * the default profile, application context and shared state. It builds the repository over the
 * whitelist DAO with the IO dispatcher.
 */
package com.torbelix.android.adblock

import android.content.Context
import com.torbelix.android.adblock.data.AdBlockRepository
import com.torbelix.android.adblock.data.WhiteListDao
import com.torbelix.android.repo.IoDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object AdBlockModule {
    /**
     * The singleton scope keeps one manager, so its current agent is shared across the whole app.
     */
    @Provides
    @Singleton
    fun provideAdBlockManager(
        @ApplicationContext context: Context,
        @DefaultAdBlockProfile defaultAdBlockProfile: AdBlockProfile, adBlockState: AdBlockState
    ): AdBlockManager = AdBlockManagerImpl(defaultAdBlockProfile, context, adBlockState)

    @Provides
    @Singleton
    fun provideAdBlockRepository(
        whiteListDao: WhiteListDao, @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): AdBlockRepository = AdBlockRepositoryImpl(whiteListDao, ioDispatcher)
}
