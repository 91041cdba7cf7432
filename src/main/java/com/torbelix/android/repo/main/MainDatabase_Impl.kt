/*
 * Implements MainDatabase on Room's open helper. createOpenHelper wraps a RoomOpenHelper delegate
 * that builds the schema from CREATE_STATEMENTS on a new file, drops what TABLES and VIEW_TABLES
 * name on a destructive migration, and turns foreign keys on at each open.
 * createInvalidationTracker gives Room the same names, so observers learn of writes, including
 * those seen through a view. clearAllTables empties every table in TABLES in one transaction. Each
 * DAO getter caches its DAO in a volatile field behind a lock on this object.
 */
package com.torbelix.android.repo.main

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.torbelix.android.adblock.data.WhiteListDao
import com.torbelix.android.adblock.data.WhiteListDao_Impl
import com.torbelix.android.amp.tiles.data.dao.AmpTileDao
import com.torbelix.android.amp.tiles.data.dao.AmpTileDao_Impl
import com.torbelix.android.antitrack.data.dao.AntiTrackDao
import com.torbelix.android.antitrack.data.dao.AntiTrackDao_Impl
import com.torbelix.android.data.dao.AvScanResultDao
import com.torbelix.android.data.dao.AvScanResultDao_Impl
import com.torbelix.android.data.dao.InfectedFileDao
import com.torbelix.android.data.dao.InfectedFileDao_Impl
import com.torbelix.android.dns.data.DnsDao
import com.torbelix.android.dns.data.DnsDao_Impl
import com.torbelix.android.favicons.FaviconDao
import com.torbelix.android.favicons.FaviconDao_Impl
import com.torbelix.android.legacy.repo.LegacyDao
import com.torbelix.android.legacy.repo.LegacyDao_Impl
import com.torbelix.android.messaging.MessagingDao
import com.torbelix.android.messaging.MessagingDao_Impl
import com.torbelix.android.metafs.repo.dao.MetaFsDao
import com.torbelix.android.metafs.repo.dao.MetaFsDao_Impl
import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao
import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao_Impl
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao
import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao_Impl
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao
import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao_Impl
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao
import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao_Impl
import com.torbelix.android.reward.repo.RewardsDao
import com.torbelix.android.reward.repo.RewardsDao_Impl
import com.torbelix.android.securityscanner.data.SecurityScanDao
import com.torbelix.android.securityscanner.data.SecurityScanDao_Impl
import com.torbelix.android.speeddial.main.data.dao.CardsDao
import com.torbelix.android.speeddial.main.data.dao.CardsDao_Impl
import com.torbelix.android.sync.repo.SyncDao
import com.torbelix.android.sync.repo.SyncDao_Impl
import com.torbelix.android.vpn.vpncenter.VpnCenterDao
import com.torbelix.android.vpn.vpncenter.VpnCenterDao_Impl
import com.torbelix.android.widgets.blognews.BlogNewsDao
import com.torbelix.android.widgets.blognews.BlogNewsDao_Impl
import com.torbelix.android.repo.main.dao.BookmarkDao
import com.torbelix.android.repo.main.dao.BookmarkDao_Impl
import com.torbelix.android.repo.main.dao.ZoneDao
import com.torbelix.android.repo.main.dao.ZoneDao_Impl

/**
 * Concrete [MainDatabase] (version 53): builds the schema, wires change notification for tables and
 * views, wipes all data on request and hands out one instance of each DAO.
 */
class MainDatabase_Impl : MainDatabase() {

    @Volatile private var _adBlockStatisticsDao: AdBlockStatisticsDao? = null
    @Volatile private var _ampTileDao: AmpTileDao? = null
    @Volatile private var _antiTrackDao: AntiTrackDao? = null
    @Volatile private var _avInfectedFileDao: InfectedFileDao? = null
    @Volatile private var _avScanResultDao: AvScanResultDao? = null
    @Volatile private var _blogNewsDao: BlogNewsDao? = null
    @Volatile private var _bookmarkDao: BookmarkDao? = null
    @Volatile private var _cardsDao: CardsDao? = null
    @Volatile private var _dnsDao: DnsDao? = null
    @Volatile private var _faviconDao: FaviconDao? = null
    @Volatile private var _legacy: LegacyDao? = null
    @Volatile private var _messaging: MessagingDao? = null
    @Volatile private var _metaFsDao: MetaFsDao? = null
    @Volatile private var _realIpStatisticsDao: RealIpStatisticsDao? = null
    @Volatile private var _rewardsDao: RewardsDao? = null
    @Volatile private var _securityScanDao: SecurityScanDao? = null
    @Volatile private var _syncDao: SyncDao? = null
    @Volatile private var _vpnCenterDao: VpnCenterDao? = null
    @Volatile private var _vpnDataStatisticsDao: VpnDataStatisticsDao? = null
    @Volatile private var _webShieldStatisticsDao: WebShieldStatisticsDao? = null
    @Volatile private var _whiteListDao: WhiteListDao? = null
    @Volatile private var _zoneDao: ZoneDao? = null

    /**
     * Called by Room while the database is built; it returns the helper but opens nothing. The
     * callback methods below run later, when a connection is first requested. The file's stored
     * version, compared with 53, decides whether the file is created, migrated or just opened.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 53 is the version a new file receives and the target of any upgrade. IDENTITY_HASH is
        // passed as both the current and the legacy hash, so a file with a room_master_table row
        // is accepted only if its stored hash equals this constant. Otherwise RoomOpenHelper
        // throws while opening.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(53) {
            // RoomOpenHelper runs this only for a file with no schema yet, before onCreate below,
            // so callbacks find the tables in place.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // SQLite checks a foreign key only when rows change, not at CREATE TABLE. So a
                // table may name a parent created later in the list: mimics references locations,
                // and tabs references zones, before either exists.
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                // Room's bookkeeping table. It is not in TABLES, so neither dropAllTables nor
                // clearAllTables touches it.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // id 42 marks the single row; INSERT OR REPLACE overwrites it if present, so
                // running this twice still leaves one row. The constant is spliced into the SQL
                // text rather than bound as an argument.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // RoomOpenHelper calls this when no migration path reaches version 53 and the builder
            // allows destructive migration. It then rebuilds the schema with createAllTables, so
            // every row is lost.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only names in TABLES are dropped. A table created in CREATE_STATEMENTS but
                // missing from TABLES would survive here, and the later CREATE TABLE IF NOT EXISTS
                // would keep its old columns.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                // The views are the keys of VIEW_TABLES; the values are base tables, already
                // dropped above. The HashMap's iteration order sets the order of the drops.
                VIEW_TABLES.keys.forEach { db.execSQL("DROP VIEW IF EXISTS `$it`") }
                // The builder's callbacks are told only after every drop. When none were
                // registered, mCallbacks may be null and this step is skipped.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // Only forwards to the builder's callbacks. createAllTables has already run by
                // now, so a callback that inserts rows finds every table and view.
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // Runs for every connection opened, whether new or existing, after any create or
            // upgrade has finished.
            override fun onOpen(db: SupportSQLiteDatabase) {
                // Recorded before the steps below, so RoomDatabase members that rely on mDatabase
                // see this connection while those steps run.
                mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                // Prepares the invalidation tracker's bookkeeping on this connection before any
                // callback runs.
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Returns a passing result without reading db, so opening never compares the file's
            // tables and views with CREATE_STATEMENTS. A file without room_master_table is
            // accepted as it stands.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        // Packs the builder's context and file name with openCallback for the platform helper.
        // openCallback turns the helper's create, upgrade and open events into calls on the
        // delegate above. A null name means an in-memory database.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        // The factory set on the builder decides which SQLite implementation opens the file and
        // how; this method supplies only the name and the callback.
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * Room watches the tables in TABLES. VIEW_TABLES tells it which tables feed each view, so an
     * observer of tabs_view is notified after a write to bookmarks, one of that view's sources.
     * The empty HashMap declares no shadow tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), VIEW_TABLES, *TABLES)

    /**
     * Removes every row from the tables in TABLES and keeps the schema, indices and views. The
     * views then return no rows, because their sources are empty.
     */
    override fun clearAllTables() {
        // Throws before any work if called on the main thread.
        assertNotMainThread()
        // Fetched before try, so the finally block has a connection even when a DELETE fails. If
        // this call itself throws, no transaction has started.
        val db = openHelper.writableDatabase
        try {
            // Started through RoomDatabase rather than on db itself; finally ends it whether or
            // not the deletes succeed.
            beginTransaction()
            // Postpones foreign-key checks until commit, so tables can be emptied in TABLES order
            // without regard to which references which. Once every table is empty, no reference
            // can dangle and the commit passes. SQLite turns this setting off again when the
            // transaction ends.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            // Rows are deleted and tables are not dropped, so indices and views survive.
            // sqlite_sequence is not in TABLES, so AUTOINCREMENT keys carry on: if tabs last used
            // _id 57, the first tab after clearing gets 58, not 1.
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            // Without this call, endTransaction rolls back, so a failing DELETE leaves every table
            // as it was. The checkpoint and VACUUM in finally still run.
            setTransactionSuccessful()
        } finally {
            // Commits or rolls back first, so the two steps below run outside this transaction.
            endTransaction()
            // Writes the write-ahead log back into the database file. The returned cursor is
            // closed at once, because only the side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction, so it is skipped while a caller's outer
            // transaction is still open. Otherwise it rebuilds the file without the pages the
            // deletes freed, shrinking it on disk.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * Lists, for each DAO type, the type-converter classes its implementation needs, so Room can
     * check that the builder supplied them. BookmarkDao and ZoneDao map straight to emptyList()
     * instead of asking their implementation classes.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        AdBlockStatisticsDao::class.java to AdBlockStatisticsDao_Impl.getRequiredConverters(),
        AmpTileDao::class.java to AmpTileDao_Impl.getRequiredConverters(),
        AntiTrackDao::class.java to AntiTrackDao_Impl.getRequiredConverters(),
        InfectedFileDao::class.java to InfectedFileDao_Impl.getRequiredConverters(),
        AvScanResultDao::class.java to AvScanResultDao_Impl.getRequiredConverters(),
        BlogNewsDao::class.java to BlogNewsDao_Impl.getRequiredConverters(),
        BookmarkDao::class.java to emptyList(),
        CardsDao::class.java to CardsDao_Impl.getRequiredConverters(),
        DnsDao::class.java to DnsDao_Impl.getRequiredConverters(),
        FaviconDao::class.java to FaviconDao_Impl.getRequiredConverters(),
        LegacyDao::class.java to LegacyDao_Impl.getRequiredConverters(),
        MessagingDao::class.java to MessagingDao_Impl.getRequiredConverters(),
        MetaFsDao::class.java to MetaFsDao_Impl.getRequiredConverters(),
        RealIpStatisticsDao::class.java to RealIpStatisticsDao_Impl.getRequiredConverters(),
        RewardsDao::class.java to RewardsDao_Impl.getRequiredConverters(),
        SecurityScanDao::class.java to SecurityScanDao_Impl.getRequiredConverters(),
        SyncDao::class.java to SyncDao_Impl.getRequiredConverters(),
        VpnCenterDao::class.java to VpnCenterDao_Impl.getRequiredConverters(),
        VpnDataStatisticsDao::class.java to VpnDataStatisticsDao_Impl.getRequiredConverters(),
        WebShieldStatisticsDao::class.java to WebShieldStatisticsDao_Impl.getRequiredConverters(),
        WhiteListDao::class.java to WhiteListDao_Impl.getRequiredConverters(),
        ZoneDao::class.java to emptyList()
    )

    /**
     * No auto-migration needs a spec class.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Returns a new empty list on each call. The schema has no auto-migrations, so a file below
     * version 53 reaches it only through migrations given to the builder or through a destructive
     * migration.
     */
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    /**
     * Each getter below uses the same double-checked pattern. The unlocked read returns the cached
     * DAO on most calls. On a miss, the getter takes the lock on this database and reads the field
     * again, so two threads racing on a first call still build a single implementation. also
     * stores the new DAO before the block returns it. The lock covers only construction, never a
     * query, and every getter shares it.
     */
    internal override fun adBlockStatisticsDao(): AdBlockStatisticsDao = _adBlockStatisticsDao ?: synchronized(this) { _adBlockStatisticsDao ?: AdBlockStatisticsDao_Impl(this).also { _adBlockStatisticsDao = it } }

    override fun ampTileDao(): AmpTileDao = _ampTileDao ?: synchronized(this) { _ampTileDao ?: AmpTileDao_Impl(this).also { _ampTileDao = it } }

    override fun antiTrackDao(): AntiTrackDao = _antiTrackDao ?: synchronized(this) { _antiTrackDao ?: AntiTrackDao_Impl(this).also { _antiTrackDao = it } }

    override fun avInfectedFileDao(): InfectedFileDao = _avInfectedFileDao ?: synchronized(this) { _avInfectedFileDao ?: InfectedFileDao_Impl(this).also { _avInfectedFileDao = it } }

    override fun avScanResultDao(): AvScanResultDao = _avScanResultDao ?: synchronized(this) { _avScanResultDao ?: AvScanResultDao_Impl(this).also { _avScanResultDao = it } }

    override fun blogNewsDao(): BlogNewsDao = _blogNewsDao ?: synchronized(this) { _blogNewsDao ?: BlogNewsDao_Impl(this).also { _blogNewsDao = it } }

    override fun bookmarkDao(): BookmarkDao = _bookmarkDao ?: synchronized(this) { _bookmarkDao ?: BookmarkDao_Impl(this).also { _bookmarkDao = it } }

    override fun cardsDao(): CardsDao = _cardsDao ?: synchronized(this) { _cardsDao ?: CardsDao_Impl(this).also { _cardsDao = it } }

    override fun dnsDao(): DnsDao = _dnsDao ?: synchronized(this) { _dnsDao ?: DnsDao_Impl(this).also { _dnsDao = it } }

    override fun faviconDao(): FaviconDao = _faviconDao ?: synchronized(this) { _faviconDao ?: FaviconDao_Impl(this).also { _faviconDao = it } }

    override fun legacy(): LegacyDao = _legacy ?: synchronized(this) { _legacy ?: LegacyDao_Impl(this).also { _legacy = it } }

    override fun messaging(): MessagingDao = _messaging ?: synchronized(this) { _messaging ?: MessagingDao_Impl(this).also { _messaging = it } }

    override fun metaFsDao(): MetaFsDao = _metaFsDao ?: synchronized(this) { _metaFsDao ?: MetaFsDao_Impl(this).also { _metaFsDao = it } }

    internal override fun realIpStatisticsDao(): RealIpStatisticsDao = _realIpStatisticsDao ?: synchronized(this) { _realIpStatisticsDao ?: RealIpStatisticsDao_Impl(this).also { _realIpStatisticsDao = it } }

    internal override fun rewardsDao(): RewardsDao = _rewardsDao ?: synchronized(this) { _rewardsDao ?: RewardsDao_Impl(this).also { _rewardsDao = it } }

    override fun securityScanDao(): SecurityScanDao = _securityScanDao ?: synchronized(this) { _securityScanDao ?: SecurityScanDao_Impl(this).also { _securityScanDao = it } }

    internal override fun syncDao(): SyncDao = _syncDao ?: synchronized(this) { _syncDao ?: SyncDao_Impl(this).also { _syncDao = it } }

    override fun vpnCenterDao(): VpnCenterDao = _vpnCenterDao ?: synchronized(this) { _vpnCenterDao ?: VpnCenterDao_Impl(this).also { _vpnCenterDao = it } }

    internal override fun vpnDataStatisticsDao(): VpnDataStatisticsDao = _vpnDataStatisticsDao ?: synchronized(this) { _vpnDataStatisticsDao ?: VpnDataStatisticsDao_Impl(this).also { _vpnDataStatisticsDao = it } }

    override fun webShieldStatisticsDao(): WebShieldStatisticsDao = _webShieldStatisticsDao ?: synchronized(this) { _webShieldStatisticsDao ?: WebShieldStatisticsDao_Impl(this).also { _webShieldStatisticsDao = it } }

    internal override fun whiteListDao(): WhiteListDao = _whiteListDao ?: synchronized(this) { _whiteListDao ?: WhiteListDao_Impl(this).also { _whiteListDao = it } }

    /**
     * Like every getter here, this one has a matching cache field above and an entry in
     * getRequiredTypeConverters. A new DAO needs all three, plus its accessor in MainDatabase.
     */
    override fun zoneDao(): ZoneDao = _zoneDao ?: synchronized(this) { _zoneDao ?: ZoneDao_Impl(this).also { _zoneDao = it } }

    /**
     * Constants read by the open callbacks, by clearAllTables and by the invalidation tracker.
     * TABLES, VIEW_TABLES and CREATE_STATEMENTS must name the same tables and views.
     */
    private companion object {
        /**
         * Stored in room_master_table by createAllTables and passed to RoomOpenHelper, which
         * refuses to open a file whose stored hash differs from it.
         */
        const val IDENTITY_HASH = "ea54bd5a8522e63ba02b7055ed9a38e1"

        /**
         * The names dropAllTables drops, clearAllTables empties and the invalidation tracker
         * watches. A table whose CREATE statement is added without an entry here is neither
         * cleared nor observed. Order does not matter to clearAllTables, which defers foreign-key
         * checks. Neither room_master_table nor sqlite_sequence is listed.
         */
        val TABLES = arrayOf(
            "mimics",
            "metafs_logs",
            "metafs_downloads",
            "speed_dial",
            "vpn_data_statistics",
            "web_shield_statistics",
            "real_ip_statistics",
            "adblock_statistics",
            "anti_track_stats",
            "trackers",
            "exclusions",
            "tentamessaging",
            "addresses",
            "tabs",
            "zones",
            "locations",
            "search_engines",
            "security_scan_header",
            "security_scan",
            "dnses",
            "favicons",
            "av_scan_result",
            "av_flagged_file",
            "deals",
            "reward_history",
            "bookmarks",
            "sync_markers",
            "sync_flags",
            "sync_nigori",
            "sync_profile",
            "sync_entities",
            "zone_history",
            "ab_whitelist_local",
            "ab_whitelist_global",
            "amp_tile",
            "legacydata",
            "blog_news",
            "rewards_unprocessed",
            "reward_summary",
            "dynamiccards"
        )

        /**
         * Maps each view to every base table it reads, including tables read through another view.
         * sync_bookmark_changemap reads sync_bookmarks_view, so its set lists bookmarks and
         * favicons next to sync_entities. The tracker uses these sets to report a view as changed,
         * while dropAllTables uses only the keys. Each view in CREATE_STATEMENTS needs an entry
         * here.
         */
        val VIEW_TABLES: HashMap<String, Set<String>> = hashMapOf(
            "zones_view" to setOf("zones", "tabs"),
            "tabs_view" to setOf("tabs", "addresses", "favicons", "bookmarks"),
            "sync_bookmarks_view" to setOf("bookmarks", "favicons"),
            "sync_bookmark_changemap" to setOf("bookmarks", "favicons", "sync_entities"),
            "speeddial_view" to setOf("speed_dial", "favicons", "amp_tile"),
            "downloads_view" to setOf("metafs_logs", "metafs_downloads"),
            "trackers_view" to setOf("trackers", "anti_track_stats"),
            "amp_tile_view" to setOf("amp_tile", "favicons"),
            "blog_news_view" to setOf("blog_news", "favicons")
        )

        /** Tables with their indices, then the views in dependency order. */
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `mimics` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `location_id` INTEGER NOT NULL, `ipversion` INTEGER NOT NULL, `port` INTEGER NOT NULL, `ipaddress` BLOB NOT NULL, FOREIGN KEY(`location_id`) REFERENCES `locations`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_mimics_location_id` ON `mimics` (`location_id`)",
            "CREATE TABLE IF NOT EXISTS `metafs_logs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `local` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `operation_status` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `metafs_downloads` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `url` TEXT NOT NULL, `cookie` TEXT, `zone_id` INTEGER NOT NULL, `origin` TEXT, `total_size` INTEGER NOT NULL, `validator` TEXT, FOREIGN KEY(`_id`) REFERENCES `metafs_logs`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `speed_dial` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `click_url` TEXT NOT NULL, `image_url` TEXT, `impression_url` TEXT, `favicon_id` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `vpn_data_statistics` (`hour_stamp` INTEGER NOT NULL, `data_size` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `web_shield_statistics` (`hour_stamp` INTEGER NOT NULL, `malware_count` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `real_ip_statistics` (`hour_stamp` INTEGER NOT NULL, `domain_count` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `adblock_statistics` (`hour_stamp` INTEGER NOT NULL, `ad_count` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `anti_track_stats` (`domain` TEXT NOT NULL, `fp_attempts_blocked` INTEGER NOT NULL, `hour_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_anti_track_stats_domain` ON `anti_track_stats` (`domain`)",
            "CREATE TABLE IF NOT EXISTS `trackers` (`url` TEXT NOT NULL, `category` TEXT NOT NULL, `blocked_count` INTEGER NOT NULL, `level` TEXT NOT NULL, `anti_track_stats_id` INTEGER NOT NULL, `hour_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`anti_track_stats_id`) REFERENCES `anti_track_stats`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_trackers_anti_track_stats_id` ON `trackers` (`anti_track_stats_id`)",
            "CREATE TABLE IF NOT EXISTS `exclusions` (`url` TEXT NOT NULL, `type` TEXT NOT NULL, `hour_stamp` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_exclusions_url` ON `exclusions` (`url`)",
            "CREATE TABLE IF NOT EXISTS `tentamessaging` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_tentamessaging_name` ON `tentamessaging` (`name`)",
            "CREATE TABLE IF NOT EXISTS `addresses` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `tab_id` INTEGER NOT NULL, `url` TEXT NOT NULL DEFAULT '', `favicon_id` INTEGER NOT NULL DEFAULT 0, `title` TEXT, FOREIGN KEY(`tab_id`) REFERENCES `tabs`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_addresses_tab_id` ON `addresses` (`tab_id`)",
            "CREATE TABLE IF NOT EXISTS `tabs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `zone_id` INTEGER NOT NULL, `tabimg` TEXT, `lastaccess` INTEGER NOT NULL, `desktopuseragent` INTEGER NOT NULL, `pagestate` BLOB, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_tabs_zone_id` ON `tabs` (`zone_id`)",
            "CREATE TABLE IF NOT EXISTS `zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `dntrack` INTEGER NOT NULL DEFAULT false, `delete_tabs` INTEGER NOT NULL DEFAULT false, `preset_id` INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `locations` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `country` TEXT NOT NULL, `country_short` TEXT NOT NULL, `city` TEXT NOT NULL, `flag` TEXT NOT NULL, `latency` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_locations_country_short_city` ON `locations` (`country_short`, `city`)",
            "CREATE TABLE IF NOT EXISTS `search_engines` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `search_url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `secure` INTEGER NOT NULL DEFAULT 0)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_engines_name` ON `search_engines` (`name`)",
            "CREATE TABLE IF NOT EXISTS `security_scan_header` (`scan_time` INTEGER NOT NULL DEFAULT 0, `analysing` INTEGER NOT NULL, `av_analysing` INTEGER NOT NULL DEFAULT 0, `ip_scan_valid` INTEGER NOT NULL DEFAULT true, `isp` TEXT, `country_iso` TEXT, `country` TEXT, `city` TEXT, `ip` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`active`))",
            "CREATE TABLE IF NOT EXISTS `security_scan` (`scan_type` TEXT NOT NULL, `scan_result` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`active`, `scan_type`))",
            "CREATE TABLE IF NOT EXISTS `dnses` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `ipv4_1` TEXT, `ipv4_2` TEXT, `ipv4_3` TEXT, `ipv6_1` TEXT, `ipv6_2` TEXT, `ipv6_3` TEXT, `hostname_1` TEXT, `hostname_2` TEXT, `hostname_3` TEXT, `tls_enabled` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `favicons` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `icon_url` TEXT NOT NULL, `file_name` TEXT NOT NULL, `last_update` INTEGER NOT NULL DEFAULT 0)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_favicons_icon_url` ON `favicons` (`icon_url`)",
            "CREATE TABLE IF NOT EXISTS `av_scan_result` (`files_scanned` INTEGER NOT NULL, `threats_found` INTEGER NOT NULL, `deleted_files` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cr_time` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `av_flagged_file` (`scan_result_id` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`scan_result_id`) REFERENCES `av_scan_result`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `deals` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `deal_code` TEXT NOT NULL, `promo_code` TEXT NOT NULL, `user_code` TEXT NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL DEFAULT 0, `period` TEXT NOT NULL DEFAULT 'P0D', `starts_at` INTEGER NOT NULL DEFAULT 0, `ends_at` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `reward_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `deal_id` INTEGER NOT NULL DEFAULT 0, `user_id` INTEGER NOT NULL DEFAULT 0, `description` TEXT NOT NULL, `role` TEXT NOT NULL, `duration` INTEGER NOT NULL DEFAULT 0, `period` TEXT NOT NULL DEFAULT 'P0D', `starts_at` INTEGER NOT NULL DEFAULT 0, `ends_at` INTEGER NOT NULL DEFAULT 0)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_reward_history_deal_id_user_id_cr_time` ON `reward_history` (`deal_id`, `user_id`, `cr_time`)",
            "CREATE TABLE IF NOT EXISTS `bookmarks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `parent_id` INTEGER NOT NULL DEFAULT 1, `is_folder` INTEGER NOT NULL DEFAULT 0, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `favicon_id` INTEGER NOT NULL DEFAULT 0, `id_string` TEXT NOT NULL, `client_id_string` TEXT, `synced` INTEGER NOT NULL DEFAULT 0)",
            "CREATE INDEX IF NOT EXISTS `index_bookmarks_parent_id` ON `bookmarks` (`parent_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmarks_id_string` ON `bookmarks` (`id_string`)",
            "CREATE TABLE IF NOT EXISTS `sync_markers` (`sp_id` INTEGER NOT NULL, `datatype_id` INTEGER NOT NULL DEFAULT 0, `token` BLOB, PRIMARY KEY(`datatype_id`, `sp_id`), FOREIGN KEY(`sp_id`) REFERENCES `sync_profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_sync_markers_sp_id` ON `sync_markers` (`sp_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_markers_sp_id_datatype_id` ON `sync_markers` (`sp_id`, `datatype_id`)",
            "CREATE TABLE IF NOT EXISTS `sync_flags` (`sp_id` INTEGER NOT NULL, `datatype_id` INTEGER NOT NULL DEFAULT 0, `enabled` INTEGER NOT NULL, PRIMARY KEY(`datatype_id`, `sp_id`), FOREIGN KEY(`sp_id`) REFERENCES `sync_profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_sync_flags_sp_id` ON `sync_flags` (`sp_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_flags_sp_id_datatype_id` ON `sync_flags` (`sp_id`, `datatype_id`)",
            "CREATE TABLE IF NOT EXISTS `sync_nigori` (`entity_id` INTEGER NOT NULL, `key_name` TEXT NOT NULL, `passphrase_type` INTEGER NOT NULL DEFAULT 2, `passphrase` BLOB, `salt` BLOB, `id_string` TEXT, `client_id_string` TEXT, `synced` INTEGER NOT NULL DEFAULT 0, `migration_time` INTEGER NOT NULL, PRIMARY KEY(`entity_id`, `key_name`), FOREIGN KEY(`entity_id`) REFERENCES `sync_entities`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_sync_nigori_entity_id` ON `sync_nigori` (`entity_id`)",
            "CREATE TABLE IF NOT EXISTS `sync_profile` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `target_zone_id` INTEGER NOT NULL DEFAULT 0, `email_address` TEXT, `store_birthday` TEXT, `server_chips` BLOB, `last_update_time` INTEGER NOT NULL DEFAULT 0, `last_commit_time` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`target_zone_id`) REFERENCES `zones`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_profile_target_zone_id` ON `sync_profile` (`target_zone_id`)",
            "CREATE TABLE IF NOT EXISTS `sync_entities` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sp_id` INTEGER NOT NULL, `id_string` TEXT NOT NULL, `client_id_string` TEXT NOT NULL, `datatype_id` INTEGER NOT NULL DEFAULT 0, `data` BLOB, `deleted` INTEGER NOT NULL, `version` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`sp_id`) REFERENCES `sync_profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_sync_entities_sp_id` ON `sync_entities` (`sp_id`)",
            "CREATE INDEX IF NOT EXISTS `index_sync_entities_id_string` ON `sync_entities` (`id_string`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_entities_sp_id_id_string` ON `sync_entities` (`sp_id`, `id_string`)",
            "CREATE TABLE IF NOT EXISTS `zone_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `zone_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `favicon_id` INTEGER NOT NULL DEFAULT 0, `last_access_time` INTEGER NOT NULL DEFAULT 0, `id_string` TEXT, `client_id_string` TEXT, `synced` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_zone_history_zone_id` ON `zone_history` (`zone_id`)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_zone_history_zone_id_url` ON `zone_history` (`zone_id`, `url`)",
            "CREATE TABLE IF NOT EXISTS `ab_whitelist_local` (`rule` TEXT NOT NULL, `title` TEXT NOT NULL, `cr_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`rule`))",
            "CREATE TABLE IF NOT EXISTS `ab_whitelist_global` (`rule` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`rule`, `type`))",
            "CREATE TABLE IF NOT EXISTS `amp_tile` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `click_url` TEXT NOT NULL, `impression_url` TEXT, `favicon_id` INTEGER NOT NULL DEFAULT 0, `image_url` TEXT, `description` TEXT, `active` INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `legacydata` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_legacydata_name` ON `legacydata` (`name`)",
            "CREATE TABLE IF NOT EXISTS `blog_news` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, `click_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `favicon_id` INTEGER NOT NULL, `cr_time` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_blog_news_title` ON `blog_news` (`title`)",
            "CREATE TABLE IF NOT EXISTS `rewards_unprocessed` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `deal_id` INTEGER NOT NULL DEFAULT 0, `user_id` INTEGER NOT NULL DEFAULT 0, `description` TEXT NOT NULL, `role` TEXT NOT NULL, `duration` INTEGER NOT NULL DEFAULT 0)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_rewards_unprocessed_deal_id_user_id_cr_time` ON `rewards_unprocessed` (`deal_id`, `user_id`, `cr_time`)",
            "CREATE TABLE IF NOT EXISTS `reward_summary` (`key` TEXT NOT NULL, `value` INTEGER, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `dynamiccards` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `priority` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `content` TEXT, `action` TEXT, `url` TEXT NOT NULL DEFAULT 'https://www.privatebrowser.example', `ic_small` TEXT, `ic_large` TEXT, `header_img` TEXT, `header_fx` REAL DEFAULT .5, `header_fy` REAL DEFAULT .5, `main_bg` INTEGER NOT NULL DEFAULT 0xffffff, `action_bg` INTEGER NOT NULL DEFAULT 0x00bcd4, `title_fg` INTEGER NOT NULL DEFAULT 0x232628, `content_fg` INTEGER NOT NULL DEFAULT 0x232628, `action_fg` INTEGER NOT NULL DEFAULT 0xffffff, `close_fg` INTEGER NOT NULL DEFAULT 0x232628, `gradient_bg` TEXT, `delay` INTEGER NOT NULL, `expires_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `notification` INTEGER NOT NULL DEFAULT 0)",
            "CREATE VIEW `tabs_view` AS SELECT T._id, T.zone_id, T.tabimg, T.lastaccess, T.desktopuseragent, null as pagestate, T.active, T.cr_time, A.title as address_title, A.url as address_url, F._id as favicon_id, F.file_name as favicon_file, CASE WHEN COUNT(B._id) > 0 THEN 1 ELSE 0 END as bookmarked  FROM tabs T LEFT OUTER JOIN addresses A ON (A.tab_id = T._id) LEFT OUTER JOIN favicons F ON (F._id = A.favicon_id) LEFT OUTER JOIN bookmarks B ON (B.url = A.url) GROUP BY T._id",
            "CREATE VIEW `zones_view` AS SELECT Z._id, Z.active, Z.name, Z.dntrack, Z.delete_tabs, Z.preset_id, Z.cr_time, count(T._id) as tab_count, max(T.lastaccess) as lastaccess FROM zones Z LEFT OUTER JOIN tabs T ON (T.zone_id = Z._id  AND T.active = 1) WHERE Z.active = 1 GROUP BY Z._id",
            "CREATE VIEW `sync_bookmarks_view` AS SELECT B._id, B.active, B.cr_time, B.title, B.url, B.favicon_id, B.parent_id, B.is_folder, B.synced, B.id_string, B.client_id_string, BF.id_string as parent_id_string, F.icon_url as favicon_url, F.file_name as favicon_filename FROM bookmarks B LEFT OUTER JOIN bookmarks BF ON(B.parent_id = BF._id) LEFT OUTER JOIN favicons F ON(B.favicon_id = F._id)",
            "CREATE VIEW `sync_bookmark_changemap` AS SELECT (CASE WHEN B._id IS NULL OR SE.deleted THEN 1 WHEN SE._id IS NULL THEN -1 ELSE 0 END) AS state, P.synced as parent_synced, B._id AS b__id, B.active AS b_active, B.cr_time AS b_cr_time, B.is_folder AS b_is_folder, B.url AS b_url, B.title AS b_title, B.favicon_id AS b_favicon_id, B.id_string AS b_id_string, B.favicon_url AS b_favicon_url, B.favicon_filename AS b_favicon_filename, B.parent_id_string AS b_parent_id_string, B.parent_id AS b_parent_id, B.client_id_string AS b_client_id_string, B.synced AS b_synced, SE._id AS se__id, SE.sp_id AS se_sp_id, SE.id_string AS se_id_string, SE.client_id_string AS se_client_id_string, SE.datatype_id AS se_datatype_id, SE.data AS se_data, SE.deleted AS se_deleted, SE.version AS se_version, SE.update_time AS se_update_time FROM sync_bookmarks_view B LEFT OUTER JOIN bookmarks P ON(B.parent_id = P._id) LEFT OUTER JOIN sync_entities SE ON(B.id_string = SE.id_string OR SE._id IS NULL) UNION ALL SELECT (CASE WHEN B._id IS NULL OR SE.deleted THEN 1 WHEN SE._id IS NULL THEN -1 ELSE 0 END) AS state, P.synced as parent_synced, B._id AS b__id, B.active AS b_active, B.cr_time AS b_cr_time, B.is_folder AS b_is_folder, B.url AS b_url, B.title AS b_title, B.favicon_id AS b_favicon_id, B.id_string AS b_id_string, B.favicon_url AS b_favicon_url, B.favicon_filename AS b_favicon_filename, B.parent_id_string AS b_parent_id_string, B.parent_id AS b_parent_id, B.client_id_string AS b_client_id_string, B.synced AS b_synced, SE._id AS se__id, SE.sp_id AS se_sp_id, SE.id_string AS se_id_string, SE.client_id_string AS se_client_id_string, SE.datatype_id AS se_datatype_id, SE.data AS se_data, SE.deleted AS se_deleted, SE.version AS se_version, SE.update_time AS se_update_time FROM sync_entities SE LEFT OUTER JOIN sync_bookmarks_view B ON(SE.id_string = B.id_string) LEFT OUTER JOIN bookmarks P ON(P._id = B.parent_id) WHERE se_datatype_id = 32904 AND B._id IS NULL GROUP BY se__id, b__id ORDER BY state",
            "CREATE VIEW `speeddial_view` AS SELECT S._id, S.cr_time, S.name, S.click_url, null AS impression_url, S.favicon_id, S.image_url as favicon_url, FS.file_name as favicon_path FROM speed_dial S LEFT OUTER JOIN favicons FS ON(S.favicon_id = FS._id) UNION SELECT * FROM ( SELECT A._id, A.cr_time, A.name, A.click_url, A.impression_url, A.favicon_id, A.image_url as favicon_url, FA.file_name as favicon_path FROM amp_tile A LEFT OUTER JOIN favicons FA ON(A.favicon_id = FA._id) WHERE A.active = 1 ORDER BY A.cr_time DESC) Sponsored",
            "CREATE VIEW `downloads_view` AS SELECT D._id, D.cr_time as download_time, D.url, D.cookie, D.zone_id, D.origin, D.total_size, D.validator, D.active, L._id as l__id, L.file_name as l_file_name, L.file_path as l_file_path, L.local as l_local, L.file_size as l_file_size, L.operation_status as l_operation_status, L.operation_type as l_operation_type, L.cr_time as l_log_time FROM metafs_logs L INNER JOIN metafs_downloads D ON D._id = L._id",
            "CREATE VIEW `trackers_view` AS SELECT ats._id AS id, ats.domain AS domain, t.hour_stamp AS hour_stamp, COUNT(t._id) AS blocked_count FROM trackers t JOIN anti_track_stats ats ON t.anti_track_stats_id = ats._id GROUP BY anti_track_stats_id",
            "CREATE VIEW `amp_tile_view` AS SELECT A._id, A.cr_time, A.name, A.click_url, A.impression_url, A.favicon_id, A.image_url AS favicon_url, FA.file_name AS favicon_path FROM amp_tile A LEFT OUTER JOIN favicons FA ON(A.favicon_id = FA._id) WHERE A.active = 1 ORDER BY A.cr_time DESC",
            "CREATE VIEW `blog_news_view` AS SELECT A._id, A.cr_time, A.title, A.description, A.click_url, A.favicon_id, A.image_url as favicon_url, FA.file_name as favicon_path FROM blog_news A LEFT OUTER JOIN favicons FA ON(A.favicon_id = FA._id)"
        )
    }
}
