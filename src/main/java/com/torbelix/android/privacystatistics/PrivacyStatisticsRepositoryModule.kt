/*
 * Tells Hilt how to build one app-wide PrivacyStatisticsRepository from the four statistics DAOs.
 * It also exposes that repository through an entry point for code that cannot receive it by
 * injection.
 */
package com.torbelix.android.privacystatistics

import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PrivacyStatisticsRepositoryModule {
    /**
     * Scoped to SingletonComponent, so the worker and entry-point callers share a single
     * repository.
     */
    @Singleton
    @Provides
    fun providePrivacyStatisticsRepository(
        adBlockDao: AdBlockStatisticsDao,
        webShieldDao: WebShieldStatisticsDao,
        vpnDataDao: VpnDataStatisticsDao,
        realIpStatisticsDao: RealIpStatisticsDao
    ): PrivacyStatisticsRepository = PrivacyStatisticsRepository(
        adBlockDao,
        webShieldDao,
        vpnDataDao,
        realIpStatisticsDao
    )

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PrivacyStatisticsEntryPoint {
        // Hands out the same instance the module provides.
        fun privacyStatisticsRepository(): PrivacyStatisticsRepository
    }
}
