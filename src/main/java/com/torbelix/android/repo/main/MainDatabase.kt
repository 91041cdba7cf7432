/*
 * Declares the Room database as one abstract accessor per DAO. MainDatabase_Impl supplies the
 * bodies: it builds each DAO on its first call, passes it this database, and returns that same
 * object on later calls. Callers reach every DAO only through these accessors, so all of them work
 * against one database.
 */
package com.torbelix.android.repo.main

import com.torbelix.android.adblock.data.WhiteListDao
import com.torbelix.android.amp.tiles.data.dao.AmpTileDao
import com.torbelix.android.antitrack.data.dao.AntiTrackDao
import com.torbelix.android.data.dao.AvScanResultDao
import com.torbelix.android.data.dao.InfectedFileDao
import com.torbelix.android.dns.data.DnsDao
import com.torbelix.android.favicons.FaviconDao
import com.torbelix.android.legacy.repo.LegacyDao
import com.torbelix.android.messaging.MessagingDao
import com.torbelix.android.metafs.repo.dao.MetaFsDao
import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao
import com.torbelix.android.reward.repo.RewardsDao
import com.torbelix.android.securityscanner.data.SecurityScanDao
import com.torbelix.android.speeddial.main.data.dao.CardsDao
import com.torbelix.android.sync.repo.SyncDao
import com.torbelix.android.vpn.vpncenter.VpnCenterDao
import com.torbelix.android.widgets.blognews.BlogNewsDao
import com.torbelix.android.repo.TentaDatabase
import com.torbelix.android.repo.main.dao.BookmarkDao
import com.torbelix.android.repo.main.dao.ZoneDao

/**
 * The main database (tenta.db), schema version 53. MainDatabase_Impl creates its tables and views and
 * hands out one instance of each DAO.
 */
abstract class MainDatabase : TentaDatabase() {
    /**
     * This accessor, realIpStatisticsDao, rewardsDao, syncDao, vpnDataStatisticsDao and
     * whiteListDao are internal, so only this module can call them. MainDatabase_Impl overrides
     * them with the same visibility.
     */
    internal abstract fun adBlockStatisticsDao(): AdBlockStatisticsDao

    abstract fun ampTileDao(): AmpTileDao

    abstract fun antiTrackDao(): AntiTrackDao

    abstract fun avInfectedFileDao(): InfectedFileDao

    abstract fun avScanResultDao(): AvScanResultDao

    abstract fun blogNewsDao(): BlogNewsDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun cardsDao(): CardsDao

    abstract fun dnsDao(): DnsDao

    abstract fun faviconDao(): FaviconDao

    abstract fun legacy(): LegacyDao

    abstract fun messaging(): MessagingDao

    abstract fun metaFsDao(): MetaFsDao

    internal abstract fun realIpStatisticsDao(): RealIpStatisticsDao

    internal abstract fun rewardsDao(): RewardsDao

    abstract fun securityScanDao(): SecurityScanDao

    internal abstract fun syncDao(): SyncDao

    abstract fun vpnCenterDao(): VpnCenterDao

    internal abstract fun vpnDataStatisticsDao(): VpnDataStatisticsDao

    /**
     * Public, unlike the adblock, real IP and VPN statistics accessors above.
     */
    abstract fun webShieldStatisticsDao(): WebShieldStatisticsDao

    internal abstract fun whiteListDao(): WhiteListDao

    abstract fun zoneDao(): ZoneDao
}
