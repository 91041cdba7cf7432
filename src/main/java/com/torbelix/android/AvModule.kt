/*
 * Hilt module that binds AvManager, AvScanRepository and AvScanWorkManager to their Empty
 * implementations. It is installed in the app-wide singleton component.
 */
package com.torbelix.android

import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.data.repository.AvScanRepositoryEmpty
import com.torbelix.android.engine.AvManager
import com.torbelix.android.engine.AvManagerEmpty
import com.torbelix.android.jobs.AvScanWorkManager
import com.torbelix.android.jobs.AvScanWorkManagerEmpty
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AvModule
{
    // Because of @Singleton, Hilt calls each provider once and shares the result with every
    // injection point.
    @Provides
    @Singleton
    fun provideAvManager(): AvManager
    {
        return AvManagerEmpty()
    }

    @Provides
    @Singleton
    fun provideAvScanRepository(): AvScanRepository {
        return AvScanRepositoryEmpty()
    }

    @Provides
    @Singleton
    fun provideAvScanJob(): AvScanWorkManager {
        return AvScanWorkManagerEmpty()
    }
}
