package com.torbelix.android.favicons

import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Module that provides instances of favicon modules.
 *
 * @see SingletonComponent
 */
@Module
@InstallIn(SingletonComponent::class)
object FaviconsModule {

    /** Favicon repository, needed to update favicon files and favicon records in database. */
    @Provides
    @Singleton
    fun provideFaviconRepository(
        faviconDao: FaviconDao,
        faviconCallback: CacheFaviconCallback
    ): FaviconRepository {
        // With Singleton scope, the entry point's faviconRepository() hands out this same
        // instance, so every caller shares one DAO and callback.
        return FaviconRepository(faviconDao, faviconCallback)
    }

    /** Entry point for favicon dependencies. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface FaviconEntryPoint {
        /** @return The [FaviconCache] instance. */
        fun faviconCache(): FaviconCache

        /** @return The instance of [FaviconRepository]. */
        fun faviconRepository(): FaviconRepository
    }

}
