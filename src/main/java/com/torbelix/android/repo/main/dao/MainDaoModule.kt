/*
 * Builds one main database accessor for the whole application and hands each feature its DAO
 * through Hilt. The accessor is created from the application context and the key injected under
 * @DbKey, wrapped in a FixedKeyProvider. Every DAO provider below receives that same accessor
 * through the @MainDbAccessor qualifier and calls one of its getters. Because each provider is
 * @Singleton, each DAO is requested from the accessor once and then shared. Code outside injection
 * reaches the same accessor through MainDatabaseAccessorEntryPoint.
 */
package com.torbelix.android.repo.main.dao

import android.content.Context

import androidx.sqlite.db.SupportSQLiteDatabase

import com.torbelix.android.repo.main.dao.FixedKeyProvider

import com.torbelix.android.adblock.data.WhiteListDao
import com.torbelix.android.amp.tiles.data.dao.AmpTileDao
import com.torbelix.android.annotations.DbKey
import com.torbelix.android.antitrack.data.dao.AntiTrackDao
import com.torbelix.android.data.dao.AvScanResultDao
import com.torbelix.android.data.dao.InfectedFileDao
import com.torbelix.android.dns.data.DnsDao
import com.torbelix.android.favicons.CacheFaviconCallback
import com.torbelix.android.favicons.FaviconCache
import com.torbelix.android.favicons.FaviconDao
import com.torbelix.android.legacy.repo.LegacyDao
import com.torbelix.android.messaging.MessagingDao
import com.torbelix.android.metafs.repo.dao.MetaFsDao
import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao
import com.torbelix.android.repo.main.MainDatabaseAccessor
import com.torbelix.android.reward.repo.RewardsDao
import com.torbelix.android.securityscanner.data.SecurityScanDao
import com.torbelix.android.speeddial.main.data.dao.CardsDao
import com.torbelix.android.sync.repo.SyncDao
import com.torbelix.android.vpn.vpncenter.VpnCenterDao
import com.torbelix.android.widgets.blognews.BlogNewsDao

import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Qualifier
import javax.inject.Singleton

import kotlin.annotation.AnnotationRetention

/**
 * Installed in SingletonComponent, so every binding here lives as long as the application
 * component, and a second binding for any of these types in that component fails at compile time
 * as a duplicate.
 */
@InstallIn(SingletonComponent::class)
@Module
object MainDaoModule {

    /** Main database qualifier. */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MainDbAccessor

    // Allows access to the main database accessor where Hilt injection is not available.
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface MainDatabaseAccessorEntryPoint {
        /** Fetches the singleton instance of [MainDatabaseAccessor]. */
        @MainDbAccessor
        fun mainDatabaseAccessor(): MainDatabaseAccessor
    }

    @MainDbAccessor
    @Provides
    @Singleton
    fun provideMainDatabaseAccessor(
        @ApplicationContext context: Context,
        @DbKey dbKey: CharArray
    ): MainDatabaseAccessor = MainDatabaseAccessor(
        context,
        FixedKeyProvider(dbKey, 1)
    )

    /** Always returns `null`. */
    @Provides
    @Singleton
    fun provideRawMainDatabase(@MainDbAccessor accessor: MainDatabaseAccessor): SupportSQLiteDatabase? = null

    @Provides
    @Singleton
    @JvmName("adBlockStatisticsDao")
    internal fun adBlockStatisticsDao(@MainDbAccessor repo: MainDatabaseAccessor): AdBlockStatisticsDao =
        repo.adBlockStatisticsDao()

    /**
     * Like the other DAO providers, this only delegates to the shared accessor and adds no logic
     * of its own.
     */
    @Provides
    @Singleton
    fun ampTileDao(@MainDbAccessor repo: MainDatabaseAccessor): AmpTileDao = repo.ampTileDao()

    @Provides
    @Singleton
    fun antiTrack(@MainDbAccessor repo: MainDatabaseAccessor): AntiTrackDao = repo.antiTrackDao()

    @Provides
    @Singleton
    fun avInfectedFilesDao(@MainDbAccessor repo: MainDatabaseAccessor): InfectedFileDao =
        repo.avInfectedFileDao()

    @Provides
    @Singleton
    fun avScanResultsDao(@MainDbAccessor repo: MainDatabaseAccessor): AvScanResultDao =
        repo.avScanResultDao()

    @Provides
    @Singleton
    fun blogNewsDao(@MainDbAccessor repo: MainDatabaseAccessor): BlogNewsDao = repo.blogNewsDao()

    @Provides
    @Singleton
    fun bookmarkDao(@MainDbAccessor repo: MainDatabaseAccessor): BookmarkDao = repo.bookmarkDao()

    @Provides
    @Singleton
    fun cardsDao(@MainDbAccessor repo: MainDatabaseAccessor): CardsDao = repo.cardsDao()

    @Provides
    @Singleton
    fun dnsDao(@MainDbAccessor repo: MainDatabaseAccessor): DnsDao = repo.dnsDao()

    /**
     * Adapts FaviconCache to CacheFaviconCallback. A non-null entity is wrapped in a one-element
     * list and cached with the application context, while a null entity makes the callback do
     * nothing. Unlike its neighbours, this provider does not touch the database accessor.
     */
    @Provides
    @Singleton
    fun faviconCacheCallback(faviconCache: FaviconCache, @ApplicationContext context: Context)
        : CacheFaviconCallback = CacheFaviconCallback { entity ->
        entity?.let { faviconCache.cacheFavicons(listOf(it), context) }
    }

    @Provides
    @Singleton
    fun faviconDao(@MainDbAccessor repo: MainDatabaseAccessor): FaviconDao = repo.faviconDao()

    /**
     * The accessor's getter here is legacy() rather than a name ending in Dao, and messagingDao
     * below follows the same pattern with messaging().
     */
    @Provides
    @Singleton
    fun legacyDao(@MainDbAccessor repo: MainDatabaseAccessor): LegacyDao = repo.legacy()

    @Provides
    @Singleton
    fun messagingDao(@MainDbAccessor repo: MainDatabaseAccessor): MessagingDao = repo.messaging()

    @Provides
    @Singleton
    fun metaFsDao(@MainDbAccessor repo: MainDatabaseAccessor): MetaFsDao = repo.metaFsDao()

    @Provides
    @Singleton
    @JvmName("realIpStatisticsDao")
    internal fun realIpStatisticsDao(@MainDbAccessor repo: MainDatabaseAccessor): RealIpStatisticsDao =
        repo.realIpStatisticsDao()

    @Provides
    @Singleton
    @JvmName("rewardsDao")
    internal fun rewardsDao(@MainDbAccessor repo: MainDatabaseAccessor): RewardsDao = repo.rewardsDao()

    @Provides
    @Singleton
    fun securityScanDao(@MainDbAccessor repo: MainDatabaseAccessor): SecurityScanDao = repo.securityScanDao()

    @Provides
    @Singleton
    @JvmName("syncDao")
    internal fun syncDao(@MainDbAccessor repo: MainDatabaseAccessor): SyncDao = repo.syncDao()

    @Provides
    @Singleton
    fun vpnCenterDao(@MainDbAccessor repo: MainDatabaseAccessor): VpnCenterDao = repo.vpnCenterDao()

    @Provides
    @Singleton
    @JvmName("vpnDataStatisticsDao")
    internal fun vpnDataStatisticsDao(@MainDbAccessor repo: MainDatabaseAccessor): VpnDataStatisticsDao =
        repo.vpnDataStatisticsDao()

    @Provides
    @Singleton
    fun webShieldStatisticsDao(@MainDbAccessor repo: MainDatabaseAccessor): WebShieldStatisticsDao =
        repo.webShieldStatisticsDao()

    @Provides
    @Singleton
    @JvmName("whiteListDao")
    internal fun whiteListDao(@MainDbAccessor repo: MainDatabaseAccessor): WhiteListDao = repo.whiteListDao()

    /**
     * As with the rest, the ZoneDao returned on first request is reused for the component's whole
     * lifetime.
     */
    @Provides
    @Singleton
    fun zoneDao(@MainDbAccessor repo: MainDatabaseAccessor): ZoneDao = repo.zoneDao()
}
