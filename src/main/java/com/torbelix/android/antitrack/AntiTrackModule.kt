/*
 * Hilt module that binds every anti-tracking and anti-fingerprinting interface to its empty
 * implementation in the SingletonComponent. No @Provides method carries a scope annotation, so
 * each injection gets a fresh no-op instance. Whatever a method here returns is what every
 * injection site receives, including the entry-point helpers.
 */
package com.torbelix.android.antitrack

import com.torbelix.android.antitrack.data.fetcher.AntiTrackStatsFetcher
import com.torbelix.android.antitrack.data.fetcher.AntiTrackStatsFetcherEmpty
import com.torbelix.android.antitrack.data.repository.AntiFpRepository
import com.torbelix.android.antitrack.data.repository.AntiFpRepositoryEmpty
import com.torbelix.android.antitrack.data.repository.AntiTrackRepository
import com.torbelix.android.antitrack.data.repository.AntiTrackRepositoryEmpty
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object AntiTrackModule {

    @Provides
    fun provideAntiTrackManager(): AntiTrackManager {
        return AntiTrackManagerEmpty()
    }

    @Provides
    fun provideAntiTrackRepository(): AntiTrackRepository {
        return AntiTrackRepositoryEmpty()
    }

    @Provides
    fun provideAntiTrackFetcher(): AntiTrackStatsFetcher {
        return AntiTrackStatsFetcherEmpty()
    }

    @Provides
    fun provideAntiFpManager(): AntiFpManager {
        return AntiFpManagerEmpty()
    }

    @Provides
    fun provideAntiFpRepository(): AntiFpRepository {
        return AntiFpRepositoryEmpty()
    }
}
