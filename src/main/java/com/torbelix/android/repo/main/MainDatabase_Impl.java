/*
 * Defines the concrete Room database behind MainDatabase. It builds the SQLite schema (tables,
 * indices, an FTS4 index over zone history with its sync triggers, and five views), checks an
 * opened file against that schema, and hands out one shared object per DAO type. createOpenHelper
 * wires a RoomOpenHelper delegate into the configured open-helper factory, so the create, open,
 * migrate and validate hooks below run when the file is first opened rather than when this object
 * is built. createInvalidationTracker tells Room which real tables feed each view and the FTS
 * table, so observers of those names hear about changes to the underlying rows. The DDL in
 * createAllTables, the trigger text in onPostMigrate, the expected descriptions in
 * onValidateSchema and the table lists in the tracker and in clearAllTables all describe one
 * schema and must be changed together.
 */
package com.torbelix.android.repo.main;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torbelix.android.repo.main.dao.BookmarkDao;
import com.torbelix.android.repo.main.dao.BookmarkDao_Impl;
import com.torbelix.android.repo.main.dao.CardsDao;
import com.torbelix.android.repo.main.dao.CardsDao_Impl;
import com.torbelix.android.repo.main.dao.MetaFsDao;
import com.torbelix.android.repo.main.dao.MetaFsDao_Impl;
import com.torbelix.android.repo.main.dao.NotificationDao;
import com.torbelix.android.repo.main.dao.NotificationDao_Impl;
import com.torbelix.android.repo.main.dao.NotificationSiteDao;
import com.torbelix.android.repo.main.dao.NotificationSiteDao_Impl;
import com.torbelix.android.repo.main.dao.VpnCenterDao;
import com.torbelix.android.repo.main.dao.VpnCenterDao_Impl;
import com.torbelix.android.repo.main.dao.ZoneDao;
import com.torbelix.android.repo.main.dao.ZoneDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclass of MainDatabase that supplies what its base class asks for through the overridden
 * methods: the open helper, the invalidation tracker, a full table wipe and one object per DAO
 * type. Every DAO it returns is built with this instance, so all DAOs share its open helper, its
 * transactions and its change tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MainDatabase_Impl extends MainDatabase {
  // Each DAO field starts null and is filled on first request by its getter while holding the lock
  // on this object. The fields are volatile so that a thread reading a non-null reference outside
  // the lock also sees a fully built DAO, not a partly constructed one.
  private volatile VpnCenterDao _vpnCenterDao;

  private volatile ZoneDao _zoneDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile CardsDao _cardsDao;

  private volatile MetaFsDao _metaFsDao;

  private volatile NotificationDao _notificationDao;

  private volatile NotificationSiteDao _notificationSiteDao;

  // Builds the SQLite open helper from Room's configuration: the callback wraps the delegate
  // below, and the factory in the configuration chooses the concrete helper. Nothing touches the
  // database file here; the delegate's methods run later, on the first request for a readable or
  // writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 49 is the schema version given to the delegate; the open helper compares it with the version
    // stored in the file to choose between creating, migrating or plainly opening. The two hash
    // strings passed after the delegate are checked against the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(49) {
      // Runs for a brand-new file, before the onCreate callbacks. zones declares foreign keys to
      // search_engines and dnses before those tables are created, which SQLite accepts because
      // foreign keys are checked only when rows change, not at CREATE time.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table here starts with the same three columns: an autoincrement _id, an active flag
        // defaulting to 1 and cr_time defaulting to 0. zones_view filters zones and tabs on active
        // rather than relying on deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `country` TEXT NOT NULL, `country_short` TEXT NOT NULL, `city` TEXT NOT NULL, `flag` TEXT NOT NULL, `latency` INTEGER NOT NULL)");
        // Unique on the pair, so a second location with the same country_short and city conflicts
        // on insert; country alone is not unique, and neither is city.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_locations_country_short_city` ON `locations` (`country_short`, `city`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mimics` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `location_id` INTEGER NOT NULL, `ipversion` INTEGER NOT NULL, `port` INTEGER NOT NULL, `ipaddress` BLOB NOT NULL, FOREIGN KEY(`location_id`) REFERENCES `locations`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child column lets SQLite find the mimics to cascade-delete without scanning
        // the whole table when a location goes.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mimics_location_id` ON `mimics` (`location_id`)");
        // Deleting a location, search engine or DNS entry cascades to every zone using it, and
        // from each zone on to its tabs, history rows and notification sites. With foreign keys
        // on, inserting a zone that leaves se_id at its default 11 or dns_id at 6 fails unless
        // search_engines row 11 and dnses row 6 exist; preset_id has no foreign key. The flag-like
        // columns use the literal defaults false and true, and onValidateSchema expects exactly
        // those strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `vpn` INTEGER NOT NULL DEFAULT false, `dntrack` INTEGER NOT NULL DEFAULT true, `delete_tabs` INTEGER NOT NULL DEFAULT false, `ads` INTEGER NOT NULL DEFAULT true, `se_id` INTEGER NOT NULL DEFAULT 11, `dns_id` INTEGER NOT NULL DEFAULT 6, `preset_id` INTEGER NOT NULL DEFAULT 3, FOREIGN KEY(`location_id`) REFERENCES `locations`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`se_id`) REFERENCES `search_engines`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`dns_id`) REFERENCES `dnses`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One plain index per foreign-key column of zones; the three indices match the three
        // entries in the expected index set in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_location_id` ON `zones` (`location_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_se_id` ON `zones` (`se_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_dns_id` ON `zones` (`dns_id`)");
        // Deleting a zone cascades to its tabs, and each tab cascades to its address row.
        // pagestate is a nullable BLOB; tabs_view returns null in its place, so listing tabs never
        // reads it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tabs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `zone_id` INTEGER NOT NULL, `tabimg` TEXT, `lastaccess` INTEGER NOT NULL, `desktopuseragent` INTEGER NOT NULL, `pagestate` BLOB, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tabs_zone_id` ON `tabs` (`zone_id`)");
        // favicon_id defaults to 0 and has no foreign key, so an address can point at a favicon
        // that does not exist. tabs_view joins it with LEFT OUTER JOIN, which then yields null
        // favicon columns instead of dropping the tab.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `tab_id` INTEGER NOT NULL, `url` TEXT, `favicon_id` INTEGER NOT NULL DEFAULT 0, `title` TEXT, FOREIGN KEY(`tab_id`) REFERENCES `tabs`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique on tab_id, so each tab has at most one address row; a second insert for the same
        // tab conflicts instead of adding a history of addresses.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_addresses_tab_id` ON `addresses` (`tab_id`)");
        // Favicons are referenced from addresses, bookmarks and zone_history through favicon_id
        // columns, none of which is a declared foreign key. Deleting a favicon therefore leaves
        // those ids pointing at nothing rather than cascading or failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favicons` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `icon_url` TEXT NOT NULL, `file_name` TEXT NOT NULL, `last_update` INTEGER NOT NULL DEFAULT 0)");
        // One row per icon URL; file_name is what the views return as favicon or favicon_file.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favicons_icon_url` ON `favicons` (`icon_url`)");
        // category_id defaults to 1 and the key uses ON DELETE SET DEFAULT: deleting category 5
        // moves its bookmarks to category 1. With foreign keys on, that delete fails if category 1
        // does not exist at that moment, so deleting category 1 itself cannot succeed while
        // bookmarks still reference it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `category_id` INTEGER NOT NULL DEFAULT 1, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `favicon_id` INTEGER NOT NULL DEFAULT 0, `token` TEXT, `redirect_url` TEXT, `instant_client_id` TEXT, `note` TEXT, FOREIGN KEY(`category_id`) REFERENCES `category`(`_id`) ON UPDATE NO ACTION ON DELETE SET DEFAULT )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_bookmarks_category_id` ON `bookmarks` (`category_id`)");
        // Each speed-dial entry points at one bookmark and is removed with it. Nothing in the
        // schema stops two entries from sharing a sort value or the same bookmark_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speed_dial` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `bookmark_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, FOREIGN KEY(`bookmark_id`) REFERENCES `bookmarks`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_speed_dial_bookmark_id` ON `speed_dial` (`bookmark_id`)");
        // No keys and no indices; domain is not unique, so the same domain can be listed more than
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `never_save` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL, `domain` TEXT NOT NULL)");
        // Deleting a search engine cascades to every zone that uses it. secure defaults to 0, and
        // name is unique through the index on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_engines` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `search_url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `secure` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_engines_name` ON `search_engines` (`name`)");
        // Parent of bookmarks.category_id; the unique index on name means two categories cannot
        // share a name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_name` ON `category` (`name`)");
        // Each notification site belongs to one zone and disappears with it; token is unique
        // across all sites, not just within a zone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_sites` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `zone_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `host` TEXT NOT NULL, `token` TEXT NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_sites_zone_id` ON `notification_sites` (`zone_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_sites_token` ON `notification_sites` (`token`)");
        // Child of notification_sites, so removing a zone cascades zone to site to notifications
        // in one delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `site_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `target_url` TEXT NOT NULL, `big_icon` TEXT, `small_icon` TEXT, `big_image` TEXT, FOREIGN KEY(`site_id`) REFERENCES `notification_sites`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_site_id` ON `notifications` (`site_id`)");
        // Up to three IPv4, three IPv6 and three hostname entries per row, all nullable.
        // tls_enabled is required and has no default, so every insert must set it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dnses` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `ipv4_1` TEXT, `ipv4_2` TEXT, `ipv4_3` TEXT, `ipv6_1` TEXT, `ipv6_2` TEXT, `ipv6_3` TEXT, `hostname_1` TEXT, `hostname_2` TEXT, `hostname_3` TEXT, `tls_enabled` INTEGER NOT NULL)");
        // Parent of metafs_downloads: a download row reuses the _id of its log row, and
        // downloads_view joins the two on that shared id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metafs_logs` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `local` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `operation_status` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL)");
        // The foreign key is on _id itself, so a download row can exist only for a log row with
        // the same id, and deleting that log deletes the download. Inserts must set _id to the
        // log's id; letting autoincrement choose it fails the key check unless a log with that
        // number happens to exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metafs_downloads` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `url` TEXT NOT NULL, `cookie` TEXT, `zone_id` INTEGER NOT NULL, `origin` TEXT, `total_size` INTEGER NOT NULL, `validator` TEXT, FOREIGN KEY(`_id`) REFERENCES `metafs_logs`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Stand-alone table with many defaults: an empty title, a fixed URL, header_fx and
        // header_fy of .5, and integer defaults written as hex literals. Every default's text must
        // match what onValidateSchema expects character for character, so .5 cannot be rewritten
        // as 0.5 in one place only.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dynamiccards` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `priority` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `content` TEXT, `action` TEXT, `url` TEXT NOT NULL DEFAULT \'https://www.privatebrowser.example\', `ic_small` TEXT, `ic_large` TEXT, `header_img` TEXT, `header_fx` REAL DEFAULT .5, `header_fy` REAL DEFAULT .5, `main_bg` INTEGER NOT NULL DEFAULT 0xffffff, `action_bg` INTEGER NOT NULL DEFAULT 0x00bcd4, `title_fg` INTEGER NOT NULL DEFAULT 0x232628, `content_fg` INTEGER NOT NULL DEFAULT 0x232628, `action_fg` INTEGER NOT NULL DEFAULT 0xffffff, `close_fg` INTEGER NOT NULL DEFAULT 0x232628, `gradient_bg` TEXT, `delay` INTEGER NOT NULL, `expires_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `notification` INTEGER NOT NULL DEFAULT 0)");
        // The unique (zone_id, url) index below allows one row per URL per zone; recording a
        // second visit must update the existing row rather than insert a new one. favicon_id and
        // last_access_time default to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zone_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL DEFAULT 1, `cr_time` INTEGER NOT NULL DEFAULT 0, `zone_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `favicon_id` INTEGER NOT NULL DEFAULT 0, `last_access_time` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zone_history_zone_id` ON `zone_history` (`zone_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zone_history_zone_id_url` ON `zone_history` (`zone_id`, `url`)");
        // External-content FTS4 table: content=zone_history means the index keeps no copy of the
        // text and reads url and title from zone_history by docid, which equals the history row's
        // rowid, its _id. The table is not updated by itself; the four triggers below keep it in
        // step with every insert, update and delete.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `zone_history_fts` USING FTS4(`url` TEXT NOT NULL, `title` TEXT, content=`zone_history`)");
        // An update is mirrored as delete-then-insert. This trigger removes the old entry before
        // the row changes, because an external-content index reads the old url and title from
        // zone_history to remove their terms, and after the update that text would be gone.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_BEFORE_UPDATE BEFORE UPDATE ON `zone_history` BEGIN DELETE FROM `zone_history_fts` WHERE `docid`=OLD.`rowid`; END");
        // Removes the index entry before the row is deleted, while its url and title can still be
        // read for term removal.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_BEFORE_DELETE BEFORE DELETE ON `zone_history` BEGIN DELETE FROM `zone_history_fts` WHERE `docid`=OLD.`rowid`; END");
        // Re-indexes the row with its new values after an update; docid takes the new rowid, so a
        // changed _id is followed as well.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_AFTER_UPDATE AFTER UPDATE ON `zone_history` BEGIN INSERT INTO `zone_history_fts`(`docid`, `url`, `title`) VALUES (NEW.`rowid`, NEW.`url`, NEW.`title`); END");
        // Indexes each newly inserted history row under its rowid, so full-text matches map
        // straight back to zone_history._id.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_AFTER_INSERT AFTER INSERT ON `zone_history` BEGIN INSERT INTO `zone_history_fts`(`docid`, `url`, `title`) VALUES (NEW.`rowid`, NEW.`url`, NEW.`title`); END");
        // One row per active zone. Tabs are filtered in the join condition, not in WHERE, so zones
        // without active tabs still appear: for a zone with three tabs of which two are active,
        // tab_count is 2 and lastaccess is the later lastaccess of those two; with none active,
        // tab_count is 0 and lastaccess is null. Location and search-engine columns are null when
        // the referenced row is missing.
        _db.execSQL("CREATE VIEW `zones_view` AS SELECT Z._id, Z.active, Z.location_id, Z.name, Z.vpn, Z.dntrack, Z.delete_tabs, Z.ads, Z.se_id, Z.dns_id, Z.preset_id, Z.cr_time, count(T._id) as tab_count, max(T.lastaccess) as lastaccess, L.active as location_active, L.country, L.country_short, L.city, L.flag, S.name as se_name, S.search_url as se_url, S.icon_url as se_icon_url, S.secure as se_secure FROM zones Z LEFT OUTER JOIN tabs T ON (T.zone_id = Z._id  AND T.active = 1) LEFT OUTER JOIN locations L ON (L._id = Z.location_id) LEFT OUTER JOIN search_engines S ON (S._id = Z.se_id) WHERE Z.active = 1 GROUP BY Z._id");
        // One row per tab, active or not, with pagestate replaced by null. bookmarked is 1 when at
        // least one bookmark has exactly the address URL: a URL saved twice gives COUNT 2 and
        // still 1, while a tab without an address row has a null URL, matches nothing and gives 0.
        // GROUP BY T._id collapses the extra rows that several matching bookmarks would produce.
        _db.execSQL("CREATE VIEW `tabs_view` AS SELECT T._id, T.zone_id, T.tabimg, T.lastaccess, T.desktopuseragent, null as pagestate, T.active, T.cr_time, A.title as address_title, A.url as address_url, F._id as favicon_id, F.file_name as favicon_file, CASE WHEN COUNT(B._id) > 0 THEN 1 ELSE 0 END as bookmarked  FROM tabs T LEFT OUTER JOIN addresses A ON (A.tab_id = T._id) LEFT OUTER JOIN favicons F ON (F._id = A.favicon_id) LEFT OUTER JOIN bookmarks B ON (B.url = A.url) GROUP BY T._id");
        // Adds the category name and favicon file name to each bookmark, active or not. A bookmark
        // whose favicon_id is the default 0, or points at a missing favicon, gets a null favicon
        // instead of being left out.
        _db.execSQL("CREATE VIEW `bookmarks_view` AS SELECT B._id, B.title, B.url, B.favicon_id, B.token, B.redirect_url, B.instant_client_id, B.note, B.category_id, C.name as category_name, F.file_name as favicon, B.active, B.cr_time FROM bookmarks B LEFT OUTER JOIN category C ON(B.category_id = C._id) LEFT OUTER JOIN favicons F ON(B.favicon_id = F._id) GROUP BY B._id");
        // INNER JOIN on the shared _id, so only logs that have a download row appear, each once.
        // Log columns get an l_ prefix (l__id, l_log_time) so they do not clash with the
        // download's own _id, active and cr_time, and the download's cr_time is exposed as
        // download_time.
        _db.execSQL("CREATE VIEW `downloads_view` AS SELECT D._id, D.cr_time as download_time, D.url, D.cookie, D.zone_id, D.origin, D.total_size, D.validator, D.active, L._id as l__id, L.file_name as l_file_name, L.file_path as l_file_path, L.local as l_local, L.file_size as l_file_size, L.operation_status as l_operation_status, L.operation_type as l_operation_type, L.cr_time as l_log_time FROM metafs_logs L INNER JOIN metafs_downloads D ON D._id = L._id");
        // Reads from bookmarks_view, created just before it, and takes category_name and favicon
        // from there instead of joining category and favicons again. An entry whose bookmark is
        // missing still appears, with null b_ columns.
        _db.execSQL("CREATE VIEW `speeddial_view` AS SELECT S._id, S.sort, B._id as b__id, B.title as b_title, B.url as b_url, B.favicon_id as b_favicon_id, B.category_id as b_category_id, category_name as b_category_name, favicon as b_favicon  FROM speed_dial S LEFT OUTER JOIN bookmarks_view B ON(B._id = S.bookmark_id) GROUP BY S._id");
        // Single-row table holding the schema identity hash; on later opens the stored value is
        // compared with the hashes passed to RoomOpenHelper, and a file with a different value is
        // rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must be the same string passed as the first hash to RoomOpenHelper
        // below, or the next open of this file will fail its identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '258946cade789f3914f456a3db21551d')");
      }

      // Called when Room falls back to a destructive migration, before createAllTables rebuilds
      // the schema, so every table and view created there must be dropped here. Dropping
      // zone_history also drops its sync triggers, since SQLite removes a table's triggers with
      // the table; the FTS table needs its own statement.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `mimics`");
        _db.execSQL("DROP TABLE IF EXISTS `zones`");
        _db.execSQL("DROP TABLE IF EXISTS `tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `addresses`");
        _db.execSQL("DROP TABLE IF EXISTS `favicons`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        _db.execSQL("DROP TABLE IF EXISTS `speed_dial`");
        _db.execSQL("DROP TABLE IF EXISTS `never_save`");
        _db.execSQL("DROP TABLE IF EXISTS `search_engines`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_sites`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `dnses`");
        _db.execSQL("DROP TABLE IF EXISTS `metafs_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `metafs_downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `dynamiccards`");
        _db.execSQL("DROP TABLE IF EXISTS `zone_history`");
        _db.execSQL("DROP TABLE IF EXISTS `zone_history_fts`");
        _db.execSQL("DROP VIEW IF EXISTS `zones_view`");
        _db.execSQL("DROP VIEW IF EXISTS `tabs_view`");
        _db.execSQL("DROP VIEW IF EXISTS `bookmarks_view`");
        _db.execSQL("DROP VIEW IF EXISTS `downloads_view`");
        _db.execSQL("DROP VIEW IF EXISTS `speeddial_view`");
        // Lets each registered RoomDatabase.Callback react to the wipe once every table and view
        // is gone; the null check skips the loop when no callback list was supplied.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks see the complete schema
      // and can insert starting rows, such as the category, search engine and DNS rows that the
      // column defaults point at.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step, and records the open database in
      // the base class's mDatabase field.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Hands the open database to the tracker built in createInvalidationTracker, so it can
        // follow changes to the listed tables from here on.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see foreign keys enabled and change tracking already set up.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and drops the FTS sync triggers, so migration statements that
      // rewrite or rebuild zone_history do not fire them against a half-changed table;
      // onPostMigrate puts them back.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Recreates the four sync triggers after migrations. The statements must stay identical to
      // those in createAllTables, so migrated and freshly created files end up with the same
      // triggers; IF NOT EXISTS keeps a surviving trigger from causing an error.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_BEFORE_UPDATE BEFORE UPDATE ON `zone_history` BEGIN DELETE FROM `zone_history_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_BEFORE_DELETE BEFORE DELETE ON `zone_history` BEGIN DELETE FROM `zone_history_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_AFTER_UPDATE AFTER UPDATE ON `zone_history` BEGIN INSERT INTO `zone_history_fts`(`docid`, `url`, `title`) VALUES (NEW.`rowid`, NEW.`url`, NEW.`title`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_zone_history_fts_AFTER_INSERT AFTER INSERT ON `zone_history` BEGIN INSERT INTO `zone_history_fts`(`docid`, `url`, `title`) VALUES (NEW.`rowid`, NEW.`url`, NEW.`title`); END");
      }

      // Checks each table, then the FTS table, then each view against what the entities expect.
      // The first mismatch ends the check with a ValidationResult whose message names the table,
      // its entity or model class, and the expected and found descriptions, and Room then refuses
      // to use the file. Each TableInfo.Column gives name, SQL type, not-null flag, position in
      // the primary key (1 for _id, 0 elsewhere) and default text.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight columns; only active and cr_time carry defaults, given as
        // the text "1" and "0" exactly as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(8);
        _columnsLocations.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("country_short", new TableInfo.Column("country_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("flag", new TableInfo.Column("flag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latency", new TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set is still built because TableInfo.equals also compares foreign keys; a key
        // found in the file but absent here would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(1);
        // Both the unique flag and the column order take part in the comparison: an index on
        // (city, country_short), or a non-unique one, would not equal this entry.
        _indicesLocations.add(new TableInfo.Index("index_locations_country_short_city", true, Arrays.asList("country_short","city")));
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        // TableInfo.read describes the table as the file holds it; if locations is missing, the
        // found side has no columns and the comparison fails, with that shown in the message.
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          // The text before the class name is the table name, and the class in brackets is the
          // entity that must match it, so the message points at both sides of the mismatch.
          return new RoomOpenHelper.ValidationResult(false, "locations(com.torbelix.android.repo.main.entities.LocationEntity).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Seven columns; ipaddress is a required BLOB, with no default.
        final HashMap<String, TableInfo.Column> _columnsMimics = new HashMap<String, TableInfo.Column>(7);
        _columnsMimics.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMimics.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsMimics.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMimics.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMimics.put("ipversion", new TableInfo.Column("ipversion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMimics.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMimics.put("ipaddress", new TableInfo.Column("ipaddress", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMimics = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns, so this entry stands for the CASCADE clause on location_id.
        _foreignKeysMimics.add(new TableInfo.ForeignKey("locations", "CASCADE", "NO ACTION", Arrays.asList("location_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesMimics = new HashSet<TableInfo.Index>(1);
        _indicesMimics.add(new TableInfo.Index("index_mimics_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoMimics = new TableInfo("mimics", _columnsMimics, _foreignKeysMimics, _indicesMimics);
        final TableInfo _existingMimics = TableInfo.read(_db, "mimics");
        if (! _infoMimics.equals(_existingMimics)) {
          return new RoomOpenHelper.ValidationResult(false, "mimics(com.torbelix.android.repo.main.entities.MimicEntity).\n"
                  + " Expected:\n" + _infoMimics + "\n"
                  + " Found:\n" + _existingMimics);
        }
        // Defaults are compared as the literal text in the CREATE statement: "false", "true",
        // "11", "6" and "3". Writing the same default as 0 or 1 in one place only would fail the
        // check.
        final HashMap<String, TableInfo.Column> _columnsZones = new HashMap<String, TableInfo.Column>(12);
        _columnsZones.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("vpn", new TableInfo.Column("vpn", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("dntrack", new TableInfo.Column("dntrack", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("delete_tabs", new TableInfo.Column("delete_tabs", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("ads", new TableInfo.Column("ads", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("se_id", new TableInfo.Column("se_id", "INTEGER", true, 0, "11", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("dns_id", new TableInfo.Column("dns_id", "INTEGER", true, 0, "6", TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
        // Three keys, one per referenced table, each with CASCADE on delete and NO ACTION on
        // update, mirroring the zones DDL.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZones = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysZones.add(new TableInfo.ForeignKey("locations", "CASCADE", "NO ACTION", Arrays.asList("location_id"), Arrays.asList("_id")));
        _foreignKeysZones.add(new TableInfo.ForeignKey("search_engines", "CASCADE", "NO ACTION", Arrays.asList("se_id"), Arrays.asList("_id")));
        _foreignKeysZones.add(new TableInfo.ForeignKey("dnses", "CASCADE", "NO ACTION", Arrays.asList("dns_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesZones = new HashSet<TableInfo.Index>(3);
        _indicesZones.add(new TableInfo.Index("index_zones_location_id", false, Arrays.asList("location_id")));
        _indicesZones.add(new TableInfo.Index("index_zones_se_id", false, Arrays.asList("se_id")));
        _indicesZones.add(new TableInfo.Index("index_zones_dns_id", false, Arrays.asList("dns_id")));
        final TableInfo _infoZones = new TableInfo("zones", _columnsZones, _foreignKeysZones, _indicesZones);
        final TableInfo _existingZones = TableInfo.read(_db, "zones");
        if (! _infoZones.equals(_existingZones)) {
          return new RoomOpenHelper.ValidationResult(false, "zones(com.torbelix.android.repo.main.entities.ZoneEntity).\n"
                  + " Expected:\n" + _infoZones + "\n"
                  + " Found:\n" + _existingZones);
        }
        // tabimg and pagestate are the only nullable columns (not-null flag false); every other
        // tabs column is required.
        final HashMap<String, TableInfo.Column> _columnsTabs = new HashMap<String, TableInfo.Column>(8);
        _columnsTabs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabs.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTabs.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTabs.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabs.put("tabimg", new TableInfo.Column("tabimg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabs.put("lastaccess", new TableInfo.Column("lastaccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabs.put("desktopuseragent", new TableInfo.Column("desktopuseragent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabs.put("pagestate", new TableInfo.Column("pagestate", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTabs.add(new TableInfo.ForeignKey("zones", "CASCADE", "NO ACTION", Arrays.asList("zone_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesTabs = new HashSet<TableInfo.Index>(1);
        _indicesTabs.add(new TableInfo.Index("index_tabs_zone_id", false, Arrays.asList("zone_id")));
        // If the file has tabs with another column set, say a leftover column from an unfinished
        // migration, the found side differs and validation stops here.
        final TableInfo _infoTabs = new TableInfo("tabs", _columnsTabs, _foreignKeysTabs, _indicesTabs);
        final TableInfo _existingTabs = TableInfo.read(_db, "tabs");
        if (! _infoTabs.equals(_existingTabs)) {
          return new RoomOpenHelper.ValidationResult(false, "tabs(com.torbelix.android.repo.main.entities.TabEntity).\n"
                  + " Expected:\n" + _infoTabs + "\n"
                  + " Found:\n" + _existingTabs);
        }
        // url and title are nullable, while favicon_id is required with default "0".
        final HashMap<String, TableInfo.Column> _columnsAddresses = new HashMap<String, TableInfo.Column>(7);
        _columnsAddresses.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("favicon_id", new TableInfo.Column("favicon_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddresses = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAddresses.add(new TableInfo.ForeignKey("tabs", "CASCADE", "NO ACTION", Arrays.asList("tab_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesAddresses = new HashSet<TableInfo.Index>(1);
        // true marks the tab_id index unique; a plain index on the same column would fail
        // validation.
        _indicesAddresses.add(new TableInfo.Index("index_addresses_tab_id", true, Arrays.asList("tab_id")));
        final TableInfo _infoAddresses = new TableInfo("addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
        final TableInfo _existingAddresses = TableInfo.read(_db, "addresses");
        if (! _infoAddresses.equals(_existingAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "addresses(com.torbelix.android.repo.main.entities.AddressEntity).\n"
                  + " Expected:\n" + _infoAddresses + "\n"
                  + " Found:\n" + _existingAddresses);
        }
        // Six columns, two of them with default "0": cr_time and last_update.
        final HashMap<String, TableInfo.Column> _columnsFavicons = new HashMap<String, TableInfo.Column>(6);
        _columnsFavicons.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavicons.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsFavicons.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFavicons.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavicons.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavicons.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavicons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavicons = new HashSet<TableInfo.Index>(1);
        _indicesFavicons.add(new TableInfo.Index("index_favicons_icon_url", true, Arrays.asList("icon_url")));
        final TableInfo _infoFavicons = new TableInfo("favicons", _columnsFavicons, _foreignKeysFavicons, _indicesFavicons);
        final TableInfo _existingFavicons = TableInfo.read(_db, "favicons");
        if (! _infoFavicons.equals(_existingFavicons)) {
          return new RoomOpenHelper.ValidationResult(false, "favicons(com.torbelix.android.repo.main.entities.FaviconEntity).\n"
                  + " Expected:\n" + _infoFavicons + "\n"
                  + " Found:\n" + _existingFavicons);
        }
        // Eleven columns; the four trailing text columns token, redirect_url, instant_client_id
        // and note are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(11);
        _columnsBookmarks.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("favicon_id", new TableInfo.Column("favicon_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("instant_client_id", new TableInfo.Column("instant_client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarks.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(1);
        // The "SET DEFAULT" action here is what ties the category_id default of "1" above to
        // category deletion.
        _foreignKeysBookmarks.add(new TableInfo.ForeignKey("category", "SET DEFAULT", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(1);
        _indicesBookmarks.add(new TableInfo.Index("index_bookmarks_category_id", false, Arrays.asList("category_id")));
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(_db, "bookmarks");
        if (! _infoBookmarks.equals(_existingBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmarks(com.torbelix.android.repo.main.entities.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        // Five columns; bookmark_id and sort are required and have no defaults, so inserts must
        // set both.
        final HashMap<String, TableInfo.Column> _columnsSpeedDial = new HashMap<String, TableInfo.Column>(5);
        _columnsSpeedDial.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedDial.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedDial.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedDial.put("bookmark_id", new TableInfo.Column("bookmark_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpeedDial.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeedDial = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSpeedDial.add(new TableInfo.ForeignKey("bookmarks", "CASCADE", "NO ACTION", Arrays.asList("bookmark_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesSpeedDial = new HashSet<TableInfo.Index>(1);
        _indicesSpeedDial.add(new TableInfo.Index("index_speed_dial_bookmark_id", false, Arrays.asList("bookmark_id")));
        final TableInfo _infoSpeedDial = new TableInfo("speed_dial", _columnsSpeedDial, _foreignKeysSpeedDial, _indicesSpeedDial);
        final TableInfo _existingSpeedDial = TableInfo.read(_db, "speed_dial");
        if (! _infoSpeedDial.equals(_existingSpeedDial)) {
          return new RoomOpenHelper.ValidationResult(false, "speed_dial(com.torbelix.android.repo.main.entities.SpeedDialEntity).\n"
                  + " Expected:\n" + _infoSpeedDial + "\n"
                  + " Found:\n" + _existingSpeedDial);
        }
        final HashMap<String, TableInfo.Column> _columnsNeverSave = new HashMap<String, TableInfo.Column>(5);
        _columnsNeverSave.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeverSave.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsNeverSave.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNeverSave.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNeverSave.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because never_save declares no keys and no indices; an index added
        // to the file alone would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNeverSave = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNeverSave = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNeverSave = new TableInfo("never_save", _columnsNeverSave, _foreignKeysNeverSave, _indicesNeverSave);
        final TableInfo _existingNeverSave = TableInfo.read(_db, "never_save");
        if (! _infoNeverSave.equals(_existingNeverSave)) {
          return new RoomOpenHelper.ValidationResult(false, "never_save(com.torbelix.android.repo.main.entities.NeverSaveEntity).\n"
                  + " Expected:\n" + _infoNeverSave + "\n"
                  + " Found:\n" + _existingNeverSave);
        }
        // secure is required with default "0"; the only index is the unique one on name.
        final HashMap<String, TableInfo.Column> _columnsSearchEngines = new HashMap<String, TableInfo.Column>(7);
        _columnsSearchEngines.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchEngines.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchEngines.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchEngines.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchEngines.put("search_url", new TableInfo.Column("search_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchEngines.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchEngines.put("secure", new TableInfo.Column("secure", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchEngines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchEngines = new HashSet<TableInfo.Index>(1);
        _indicesSearchEngines.add(new TableInfo.Index("index_search_engines_name", true, Arrays.asList("name")));
        final TableInfo _infoSearchEngines = new TableInfo("search_engines", _columnsSearchEngines, _foreignKeysSearchEngines, _indicesSearchEngines);
        final TableInfo _existingSearchEngines = TableInfo.read(_db, "search_engines");
        if (! _infoSearchEngines.equals(_existingSearchEngines)) {
          return new RoomOpenHelper.ValidationResult(false, "search_engines(com.torbelix.android.repo.main.entities.SearchEngineEntity).\n"
                  + " Expected:\n" + _infoSearchEngines + "\n"
                  + " Found:\n" + _existingSearchEngines);
        }
        // The smallest table: the shared three columns plus a required name.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsCategory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
        _indicesCategory.add(new TableInfo.Index("index_category_name", true, Arrays.asList("name")));
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.torbelix.android.repo.main.entities.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Two indices: a plain one on zone_id and a unique one on token, matching the two CREATE
        // INDEX statements for this table.
        final HashMap<String, TableInfo.Column> _columnsNotificationSites = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationSites.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSites.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSites.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSites.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSites.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSites.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSites.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationSites.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationSites = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotificationSites.add(new TableInfo.ForeignKey("zones", "CASCADE", "NO ACTION", Arrays.asList("zone_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesNotificationSites = new HashSet<TableInfo.Index>(2);
        _indicesNotificationSites.add(new TableInfo.Index("index_notification_sites_zone_id", false, Arrays.asList("zone_id")));
        _indicesNotificationSites.add(new TableInfo.Index("index_notification_sites_token", true, Arrays.asList("token")));
        final TableInfo _infoNotificationSites = new TableInfo("notification_sites", _columnsNotificationSites, _foreignKeysNotificationSites, _indicesNotificationSites);
        final TableInfo _existingNotificationSites = TableInfo.read(_db, "notification_sites");
        if (! _infoNotificationSites.equals(_existingNotificationSites)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_sites(com.torbelix.android.repo.main.entities.NotificationSiteEntity).\n"
                  + " Expected:\n" + _infoNotificationSites + "\n"
                  + " Found:\n" + _existingNotificationSites);
        }
        // Ten columns; the three image columns are nullable and the rest required.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(10);
        _columnsNotifications.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("target_url", new TableInfo.Column("target_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("big_icon", new TableInfo.Column("big_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("small_icon", new TableInfo.Column("small_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("big_image", new TableInfo.Column("big_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotifications.add(new TableInfo.ForeignKey("notification_sites", "CASCADE", "NO ACTION", Arrays.asList("site_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(1);
        _indicesNotifications.add(new TableInfo.Index("index_notifications_site_id", false, Arrays.asList("site_id")));
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.torbelix.android.repo.main.entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Capacity 14: the shared three columns, name, nine nullable address or hostname columns,
        // and tls_enabled, which has no default.
        final HashMap<String, TableInfo.Column> _columnsDnses = new HashMap<String, TableInfo.Column>(14);
        _columnsDnses.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("ipv4_1", new TableInfo.Column("ipv4_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("ipv4_2", new TableInfo.Column("ipv4_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("ipv4_3", new TableInfo.Column("ipv4_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("ipv6_1", new TableInfo.Column("ipv6_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("ipv6_2", new TableInfo.Column("ipv6_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("ipv6_3", new TableInfo.Column("ipv6_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("hostname_1", new TableInfo.Column("hostname_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("hostname_2", new TableInfo.Column("hostname_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("hostname_3", new TableInfo.Column("hostname_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDnses.put("tls_enabled", new TableInfo.Column("tls_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDnses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDnses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDnses = new TableInfo("dnses", _columnsDnses, _foreignKeysDnses, _indicesDnses);
        final TableInfo _existingDnses = TableInfo.read(_db, "dnses");
        if (! _infoDnses.equals(_existingDnses)) {
          return new RoomOpenHelper.ValidationResult(false, "dnses(com.torbelix.android.repo.main.entities.DnsEntity).\n"
                  + " Expected:\n" + _infoDnses + "\n"
                  + " Found:\n" + _existingDnses);
        }
        // No keys and no indices; the downloads table points at this one, not the other way round.
        final HashMap<String, TableInfo.Column> _columnsMetafsLogs = new HashMap<String, TableInfo.Column>(9);
        _columnsMetafsLogs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("local", new TableInfo.Column("local", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("operation_status", new TableInfo.Column("operation_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsLogs.put("operation_type", new TableInfo.Column("operation_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetafsLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetafsLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetafsLogs = new TableInfo("metafs_logs", _columnsMetafsLogs, _foreignKeysMetafsLogs, _indicesMetafsLogs);
        final TableInfo _existingMetafsLogs = TableInfo.read(_db, "metafs_logs");
        if (! _infoMetafsLogs.equals(_existingMetafsLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "metafs_logs(com.torbelix.android.repo.main.entities.MetaFsLogEntity).\n"
                  + " Expected:\n" + _infoMetafsLogs + "\n"
                  + " Found:\n" + _existingMetafsLogs);
        }
        // Same _id, active and cr_time columns as every table, even though _id here must equal an
        // existing log's _id.
        final HashMap<String, TableInfo.Column> _columnsMetafsDownloads = new HashMap<String, TableInfo.Column>(9);
        _columnsMetafsDownloads.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetafsDownloads.put("validator", new TableInfo.Column("validator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetafsDownloads = new HashSet<TableInfo.ForeignKey>(1);
        // Child and parent columns are both _id, matching the key from metafs_downloads._id to
        // metafs_logs._id.
        _foreignKeysMetafsDownloads.add(new TableInfo.ForeignKey("metafs_logs", "CASCADE", "NO ACTION", Arrays.asList("_id"), Arrays.asList("_id")));
        // No separate index is expected, since the child column is the primary key itself.
        final HashSet<TableInfo.Index> _indicesMetafsDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetafsDownloads = new TableInfo("metafs_downloads", _columnsMetafsDownloads, _foreignKeysMetafsDownloads, _indicesMetafsDownloads);
        final TableInfo _existingMetafsDownloads = TableInfo.read(_db, "metafs_downloads");
        if (! _infoMetafsDownloads.equals(_existingMetafsDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "metafs_downloads(com.torbelix.android.repo.main.entities.MetaFsDownloadEntity).\n"
                  + " Expected:\n" + _infoMetafsDownloads + "\n"
                  + " Found:\n" + _existingMetafsDownloads);
        }
        // Capacity 24 for 24 columns. header_fx and header_fy are the only REAL columns and are
        // nullable with default ".5", while the integer defaults keep their hex spelling.
        final HashMap<String, TableInfo.Column> _columnsDynamicCards = new HashMap<String, TableInfo.Column>(24);
        _columnsDynamicCards.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the quoted SQL literal used in the DDL, quotes included.
        _columnsDynamicCards.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same rule for url: the quoted literal, quotes included, must equal the DDL text.
        _columnsDynamicCards.put("url", new TableInfo.Column("url", "TEXT", true, 0, "'https://www.privatebrowser.example'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("ic_small", new TableInfo.Column("ic_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("ic_large", new TableInfo.Column("ic_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("header_img", new TableInfo.Column("header_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("header_fx", new TableInfo.Column("header_fx", "REAL", false, 0, ".5", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("header_fy", new TableInfo.Column("header_fy", "REAL", false, 0, ".5", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("main_bg", new TableInfo.Column("main_bg", "INTEGER", true, 0, "0xffffff", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("action_bg", new TableInfo.Column("action_bg", "INTEGER", true, 0, "0x00bcd4", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("title_fg", new TableInfo.Column("title_fg", "INTEGER", true, 0, "0x232628", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("content_fg", new TableInfo.Column("content_fg", "INTEGER", true, 0, "0x232628", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("action_fg", new TableInfo.Column("action_fg", "INTEGER", true, 0, "0xffffff", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("close_fg", new TableInfo.Column("close_fg", "INTEGER", true, 0, "0x232628", TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("gradient_bg", new TableInfo.Column("gradient_bg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("expires_at", new TableInfo.Column("expires_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicCards.put("notification", new TableInfo.Column("notification", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicCards = new TableInfo("dynamiccards", _columnsDynamicCards, _foreignKeysDynamicCards, _indicesDynamicCards);
        final TableInfo _existingDynamicCards = TableInfo.read(_db, "dynamiccards");
        if (! _infoDynamicCards.equals(_existingDynamicCards)) {
          return new RoomOpenHelper.ValidationResult(false, "dynamiccards(com.torbelix.android.repo.main.entities.DynamicCardEntity).\n"
                  + " Expected:\n" + _infoDynamicCards + "\n"
                  + " Found:\n" + _existingDynamicCards);
        }
        // Eight columns; title is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsZoneHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsZoneHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneHistory.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneHistory.put("cr_time", new TableInfo.Column("cr_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneHistory.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneHistory.put("favicon_id", new TableInfo.Column("favicon_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneHistory.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZoneHistory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysZoneHistory.add(new TableInfo.ForeignKey("zones", "CASCADE", "NO ACTION", Arrays.asList("zone_id"), Arrays.asList("_id")));
        // Two indices: a plain one on zone_id and a unique one on (zone_id, url), in that column
        // order.
        final HashSet<TableInfo.Index> _indicesZoneHistory = new HashSet<TableInfo.Index>(2);
        _indicesZoneHistory.add(new TableInfo.Index("index_zone_history_zone_id", false, Arrays.asList("zone_id")));
        _indicesZoneHistory.add(new TableInfo.Index("index_zone_history_zone_id_url", true, Arrays.asList("zone_id","url")));
        final TableInfo _infoZoneHistory = new TableInfo("zone_history", _columnsZoneHistory, _foreignKeysZoneHistory, _indicesZoneHistory);
        final TableInfo _existingZoneHistory = TableInfo.read(_db, "zone_history");
        if (! _infoZoneHistory.equals(_existingZoneHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "zone_history(com.torbelix.android.repo.main.entities.ZoneHistoryEntity).\n"
                  + " Expected:\n" + _infoZoneHistory + "\n"
                  + " Found:\n" + _existingZoneHistory);
        }
        // FTS tables are checked differently: FtsTableInfo compares the column names and the
        // options parsed from the CREATE VIRTUAL TABLE text, so content=zone_history is part of
        // what must match.
        final HashSet<String> _columnsZoneHistoryFts = new HashSet<String>(2);
        _columnsZoneHistoryFts.add("url");
        _columnsZoneHistoryFts.add("title");
        final FtsTableInfo _infoZoneHistoryFts = new FtsTableInfo("zone_history_fts", _columnsZoneHistoryFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `zone_history_fts` USING FTS4(`url` TEXT NOT NULL, `title` TEXT, content=`zone_history`)");
        // Read from the file's stored definition of the virtual table; a plain table under this
        // name, or FTS options other than content=zone_history, would not compare equal.
        final FtsTableInfo _existingZoneHistoryFts = FtsTableInfo.read(_db, "zone_history_fts");
        if (! _infoZoneHistoryFts.equals(_existingZoneHistoryFts)) {
          return new RoomOpenHelper.ValidationResult(false, "zone_history_fts(com.torbelix.android.repo.main.entities.ZoneHistoryFtsEntity).\n"
                  + " Expected:\n" + _infoZoneHistoryFts + "\n"
                  + " Found:\n" + _existingZoneHistoryFts);
        }
        // Views are checked by comparing this CREATE VIEW text with the SQL stored in the file, so
        // even whitespace, like the double space before AND, must be changed in both places.
        final ViewInfo _viewZonesView = new ViewInfo("zones_view", "CREATE VIEW `zones_view` AS SELECT Z._id, Z.active, Z.location_id, Z.name, Z.vpn, Z.dntrack, Z.delete_tabs, Z.ads, Z.se_id, Z.dns_id, Z.preset_id, Z.cr_time, count(T._id) as tab_count, max(T.lastaccess) as lastaccess, L.active as location_active, L.country, L.country_short, L.city, L.flag, S.name as se_name, S.search_url as se_url, S.icon_url as se_icon_url, S.secure as se_secure FROM zones Z LEFT OUTER JOIN tabs T ON (T.zone_id = Z._id  AND T.active = 1) LEFT OUTER JOIN locations L ON (L._id = Z.location_id) LEFT OUTER JOIN search_engines S ON (S._id = Z.se_id) WHERE Z.active = 1 GROUP BY Z._id");
        final ViewInfo _existingZonesView = ViewInfo.read(_db, "zones_view");
        if (! _viewZonesView.equals(_existingZonesView)) {
          return new RoomOpenHelper.ValidationResult(false, "zones_view(com.torbelix.android.repo.main.models.ZoneModel).\n"
                  + " Expected:\n" + _viewZonesView + "\n"
                  + " Found:\n" + _existingZonesView);
        }
        // Same exact-text rule for tabs_view, including the two spaces before FROM.
        final ViewInfo _viewTabsView = new ViewInfo("tabs_view", "CREATE VIEW `tabs_view` AS SELECT T._id, T.zone_id, T.tabimg, T.lastaccess, T.desktopuseragent, null as pagestate, T.active, T.cr_time, A.title as address_title, A.url as address_url, F._id as favicon_id, F.file_name as favicon_file, CASE WHEN COUNT(B._id) > 0 THEN 1 ELSE 0 END as bookmarked  FROM tabs T LEFT OUTER JOIN addresses A ON (A.tab_id = T._id) LEFT OUTER JOIN favicons F ON (F._id = A.favicon_id) LEFT OUTER JOIN bookmarks B ON (B.url = A.url) GROUP BY T._id");
        final ViewInfo _existingTabsView = ViewInfo.read(_db, "tabs_view");
        if (! _viewTabsView.equals(_existingTabsView)) {
          return new RoomOpenHelper.ValidationResult(false, "tabs_view(com.torbelix.android.repo.main.models.TabModel).\n"
                  + " Expected:\n" + _viewTabsView + "\n"
                  + " Found:\n" + _existingTabsView);
        }
        // bookmarks_view text as stored in the file; speeddial_view depends on its category_name
        // and favicon output names.
        final ViewInfo _viewBookmarksView = new ViewInfo("bookmarks_view", "CREATE VIEW `bookmarks_view` AS SELECT B._id, B.title, B.url, B.favicon_id, B.token, B.redirect_url, B.instant_client_id, B.note, B.category_id, C.name as category_name, F.file_name as favicon, B.active, B.cr_time FROM bookmarks B LEFT OUTER JOIN category C ON(B.category_id = C._id) LEFT OUTER JOIN favicons F ON(B.favicon_id = F._id) GROUP BY B._id");
        final ViewInfo _existingBookmarksView = ViewInfo.read(_db, "bookmarks_view");
        if (! _viewBookmarksView.equals(_existingBookmarksView)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmarks_view(com.torbelix.android.repo.main.models.BookmarkModel).\n"
                  + " Expected:\n" + _viewBookmarksView + "\n"
                  + " Found:\n" + _existingBookmarksView);
        }
        // Exact text of downloads_view, compared against the model that reads its l_ prefixed
        // columns.
        final ViewInfo _viewDownloadsView = new ViewInfo("downloads_view", "CREATE VIEW `downloads_view` AS SELECT D._id, D.cr_time as download_time, D.url, D.cookie, D.zone_id, D.origin, D.total_size, D.validator, D.active, L._id as l__id, L.file_name as l_file_name, L.file_path as l_file_path, L.local as l_local, L.file_size as l_file_size, L.operation_status as l_operation_status, L.operation_type as l_operation_type, L.cr_time as l_log_time FROM metafs_logs L INNER JOIN metafs_downloads D ON D._id = L._id");
        final ViewInfo _existingDownloadsView = ViewInfo.read(_db, "downloads_view");
        if (! _viewDownloadsView.equals(_existingDownloadsView)) {
          return new RoomOpenHelper.ValidationResult(false, "downloads_view(com.torbelix.android.repo.main.models.MetaFsDownload).\n"
                  + " Expected:\n" + _viewDownloadsView + "\n"
                  + " Found:\n" + _existingDownloadsView);
        }
        // Exact text of speeddial_view, including the two spaces before FROM.
        final ViewInfo _viewSpeedDialView = new ViewInfo("speeddial_view", "CREATE VIEW `speeddial_view` AS SELECT S._id, S.sort, B._id as b__id, B.title as b_title, B.url as b_url, B.favicon_id as b_favicon_id, B.category_id as b_category_id, category_name as b_category_name, favicon as b_favicon  FROM speed_dial S LEFT OUTER JOIN bookmarks_view B ON(B._id = S.bookmark_id) GROUP BY S._id");
        final ViewInfo _existingSpeedDialView = ViewInfo.read(_db, "speeddial_view");
        if (! _viewSpeedDialView.equals(_existingSpeedDialView)) {
          return new RoomOpenHelper.ValidationResult(false, "speeddial_view(com.torbelix.android.repo.main.models.SpeedDial).\n"
                  + " Expected:\n" + _viewSpeedDialView + "\n"
                  + " Found:\n" + _existingSpeedDialView);
        }
        // Reached only when every table, the FTS table and all five views matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "258946cade789f3914f456a3db21551d", "fa80df17c41fc96b99bcd36897851200");
    // The configuration carries the context, the database name and the callback above; a null name
    // gives an in-memory database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from Room's configuration chooses the SQLite implementation; the helper it
    // returns opens the database only when first asked.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which names to watch. The shadow map ties zone_history_fts to zone_history, so an
  // observer of the FTS table is notified when zone_history changes, which is when the sync
  // triggers rewrite the index.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    _shadowTablesMap.put("zone_history_fts", "zone_history");
    // Each view maps to the tables its SELECT reads, so a query on a view is re-run when any of
    // them changes.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(5);
    HashSet<String> _tabs1 = new HashSet<String>(4);
    _tabs1.add("zones");
    _tabs1.add("tabs");
    _tabs1.add("locations");
    _tabs1.add("search_engines");
    // dnses is not listed, even though zones references it, because zones_view does not join that
    // table.
    _viewTables.put("zones_view", _tabs1);
    HashSet<String> _tabs2 = new HashSet<String>(4);
    _tabs2.add("tabs");
    _tabs2.add("addresses");
    _tabs2.add("favicons");
    _tabs2.add("bookmarks");
    // bookmarks is included since the bookmarked flag depends on it: adding a bookmark for a tab's
    // URL changes that tab's row in the view.
    _viewTables.put("tabs_view", _tabs2);
    HashSet<String> _tabs3 = new HashSet<String>(3);
    _tabs3.add("bookmarks");
    _tabs3.add("category");
    _tabs3.add("favicons");
    _viewTables.put("bookmarks_view", _tabs3);
    HashSet<String> _tabs4 = new HashSet<String>(2);
    _tabs4.add("metafs_logs");
    _tabs4.add("metafs_downloads");
    // Changes to either side of the shared _id join refresh downloads_view.
    _viewTables.put("downloads_view", _tabs4);
    HashSet<String> _tabs5 = new HashSet<String>(4);
    _tabs5.add("speed_dial");
    _tabs5.add("bookmarks");
    _tabs5.add("category");
    _tabs5.add("favicons");
    // category and favicons are listed although speeddial_view does not name them, because it
    // reads bookmarks_view, which joins both.
    _viewTables.put("speeddial_view", _tabs5);
    // Every table the tracker watches, FTS table included; the list matches the tables in
    // createAllTables, and a table left out here would not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "locations","mimics","zones","tabs","addresses","favicons","bookmarks","speed_dial","never_save","search_engines","category","notification_sites","notifications","dnses","metafs_logs","metafs_downloads","dynamiccards","zone_history","zone_history_fts");
  }

  // Deletes every row of every table but keeps the schema, then checkpoints and vacuums so freed
  // pages leave the file. assertNotMainThread throws when called on the main thread unless the
  // builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys is reset at the end of each transaction, so it is set inside the one
      // just begun; key checks then wait for the commit.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred, the delete order need not put children before parents. CASCADE
      // actions still run where foreign keys are on, so deleting locations first already removes
      // dependent mimics and zones, and the later deletes find fewer rows.
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `mimics`");
      _db.execSQL("DELETE FROM `zones`");
      _db.execSQL("DELETE FROM `tabs`");
      _db.execSQL("DELETE FROM `addresses`");
      _db.execSQL("DELETE FROM `favicons`");
      _db.execSQL("DELETE FROM `bookmarks`");
      _db.execSQL("DELETE FROM `speed_dial`");
      _db.execSQL("DELETE FROM `never_save`");
      _db.execSQL("DELETE FROM `search_engines`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `notification_sites`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `dnses`");
      _db.execSQL("DELETE FROM `metafs_logs`");
      _db.execSQL("DELETE FROM `metafs_downloads`");
      _db.execSQL("DELETE FROM `dynamiccards`");
      // Deleting zone_history fires the BEFORE DELETE trigger for each row, removing its index
      // entry; the next statement then clears the FTS table directly.
      _db.execSQL("DELETE FROM `zone_history`");
      _db.execSQL("DELETE FROM `zone_history_fts`");
      // Without this call, endTransaction in the finally block rolls back every delete, for
      // example when one DELETE throws.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log back into the main file; the cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds one open
      // around this call; the file then keeps its freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read returns the DAO once built, and the second check
  // under the lock stops two threads that both saw null from building two objects.
  @Override
  public VpnCenterDao vpnCenterDao() {
    if (_vpnCenterDao != null) {
      return _vpnCenterDao;
    } else {
      synchronized(this) {
        if(_vpnCenterDao == null) {
          // Built with this database, so the DAO runs its queries through this instance's open
          // helper and transactions.
          _vpnCenterDao = new VpnCenterDao_Impl(this);
        }
        return _vpnCenterDao;
      }
    }
  }

  // Same lazy, locked creation for the zone DAO, on the same lock as the other getters; every call
  // after the first returns the one stored instance.
  @Override
  public ZoneDao zoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ZoneDao_Impl(this);
        }
        return _zoneDao;
      }
    }
  }

  // Same pattern for bookmarks; since all getters share the lock on this object, first calls to
  // different getters wait on each other briefly but never build duplicates.
  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  // Same lazy creation for the cards DAO; the object lives as long as this database instance.
  @Override
  public CardsDao cardsDao() {
    if (_cardsDao != null) {
      return _cardsDao;
    } else {
      synchronized(this) {
        if(_cardsDao == null) {
          _cardsDao = new CardsDao_Impl(this);
        }
        return _cardsDao;
      }
    }
  }

  // Same lazy creation for the MetaFs DAO, on the same lock.
  @Override
  public MetaFsDao metaFsDao() {
    if (_metaFsDao != null) {
      return _metaFsDao;
    } else {
      synchronized(this) {
        if(_metaFsDao == null) {
          _metaFsDao = new MetaFsDao_Impl(this);
        }
        return _metaFsDao;
      }
    }
  }

  // Same lazy creation for the notification DAO; the volatile field makes the unlocked fast path
  // see the finished object.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same lazy creation for the notification-site DAO, the last of the seven DAO getters.
  @Override
  public NotificationSiteDao notificationSiteDao() {
    if (_notificationSiteDao != null) {
      return _notificationSiteDao;
    } else {
      synchronized(this) {
        if(_notificationSiteDao == null) {
          _notificationSiteDao = new NotificationSiteDao_Impl(this);
        }
        return _notificationSiteDao;
      }
    }
  }
}
