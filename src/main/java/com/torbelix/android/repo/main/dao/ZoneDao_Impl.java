/*
 * Provides the database side of ZoneDao for zones, tabs and their addresses, favicons, bookmarks,
 * zone history, DNS entries and search engines, working through a Room RoomDatabase. The
 * constructor prepares four insertion adapters, one bookmark deletion adapter and a set of
 * reusable SharedSQLiteStatement objects. Each write binds its arguments to the placeholders by
 * position, runs inside a transaction of its own and, when it uses a shared statement, releases
 * that statement in a finally block. The overrides that call super add a transaction around
 * superclass logic, so the several writes inside it commit or roll back together. Reads either run
 * at once on the calling thread, giving null, 0 or an empty list when nothing matches, or return
 * LiveData and paging factories that rerun the same bound query whenever the watched tables or
 * views change. Flags are stored as 0/1, and Date values pass through DateConverter to and from
 * Long.
 */
package com.torbelix.android.repo.main.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.main.entities.BookmarkEntity;
import com.torbelix.android.repo.main.entities.FaviconEntity;
import com.torbelix.android.repo.main.entities.TabEntity;
import com.torbelix.android.repo.main.entities.ZoneEntity;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.SearchEngine;
import com.torbelix.android.repo.main.models.Tab;
import com.torbelix.android.repo.main.models.TabLite;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.Zone;
import com.torbelix.android.repo.main.models.ZoneHistory;
import com.torbelix.android.repo.main.models.ZoneLite;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Supplies the SQL bodies for the ZoneDao members it overrides. The overrides that delegate to
 * super keep their logic in ZoneDao and only gain a wrapping transaction here. One instance owns a
 * fixed set of prepared statements, and every later call on that instance shares them, so the
 * class keeps state only through those statement objects and the database reference.
 */
@SuppressWarnings("unchecked")
public final class ZoneDao_Impl extends ZoneDao {
  /**
   * The database that every statement, cursor and transaction in this class runs against. All
   * adapters and shared statements are tied to it at construction, so replacing it would mean
   * building a new instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole zones row from a ZoneEntity and returns its row id; only insertZone uses it.
   */
  private final EntityInsertionAdapter<ZoneEntity> __insertionAdapterOfZoneEntity;

  /**
   * Writes a whole tabs row from a TabEntity and returns its row id; only insertTab uses it.
   */
  private final EntityInsertionAdapter<TabEntity> __insertionAdapterOfTabEntity;

  /**
   * Writes a whole favicons row from a FaviconEntity and returns its row id; only insertFavicon
   * uses it.
   */
  private final EntityInsertionAdapter<FaviconEntity> __insertionAdapterOfFaviconEntity;

  /**
   * Writes a whole bookmarks row from a BookmarkEntity. insertBookmarkInternal calls the plain
   * insert, so the new id is not reported back.
   */
  private final EntityInsertionAdapter<BookmarkEntity> __insertionAdapterOfBookmarkEntity;

  /**
   * Deletes one bookmarks row chosen by the entity's id alone. Every other field of the passed
   * entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BookmarkEntity> __deletionAdapterOfBookmarkEntity;

  /**
   * Each SharedSQLiteStatement field below holds one fixed SQL text, set in the constructor.
   * acquire() hands out a compiled statement and release() returns it for reuse, so every caller
   * must release in a finally block, or the next call compiles a fresh copy.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateZonesForFastestInternal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateZone;

  private final SharedSQLiteStatement __preparedStmtOfUpdateZoneNameInternal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateZoneLocationInternal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZoneInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetVPNInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetADBInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetDNTInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetDTEInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetDNSInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetSEInternal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateZoneHistoryInternal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTabAccessInternal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTabDesktopUserAgentInternal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTabshotInternal;

  private final SharedSQLiteStatement __preparedStmtOfNukeFromZoneHistoryInternal;

  /**
   * Removes every tab of a zone whatever its active state, unlike the statement for closing a
   * single tab, which needs the tab marked first.
   */
  private final SharedSQLiteStatement __preparedStmtOfCloseTabs;

  /**
   * Works only together with the mark statement below: a tab is deleted only once marking has set
   * its active column to 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfCloseTabInternal;

  private final SharedSQLiteStatement __preparedStmtOfMarkTabForCloseInternal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTabsOnExitInternal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZoneHistoryOnExitInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetTabUrlInternal;

  private final SharedSQLiteStatement __preparedStmtOfSetTabTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavicon;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTabFavicon;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkFavicons;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateFavicon;

  private final SharedSQLiteStatement __preparedStmtOfRefreshFavicon;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkInternal;

  private final SharedSQLiteStatement __preparedStmtOfRemoveBookmarkInternal;

  private final SharedSQLiteStatement __preparedStmtOfClearZoneHistoryInternal;

  /**
   * Creates every adapter and shared statement up front. Each createQuery only returns SQL text,
   * which Room compiles the first time the statement is acquired, so building this object does not
   * touch the database.
   */
  public ZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes a ZoneEntity using twelve positional placeholders. The bind indexes in bind() must
    // stay in the same order as the column list in createQuery, because nothing matches them by
    // name.
    this.__insertionAdapterOfZoneEntity = new EntityInsertionAdapter<ZoneEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database can allocate the key; any other
        // id names an existing row. OR REPLACE then removes a conflicting row before inserting.
        // Example: an entity with id 0 becomes a new row, while id 17 overwrites row 17 as a
        // whole.
        return "INSERT OR REPLACE INTO `zones` (`_id`,`active`,`cr_time`,`location_id`,`name`,`vpn`,`dntrack`,`delete_tabs`,`ads`,`se_id`,`dns_id`,`preset_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneEntity value) {
        // Position 1 feeds the nullif above. A ZoneEntity whose id is still 0 is therefore stored
        // as a new zone and does not overwrite row 0.
        stmt.bindLong(1, value.getId());
        // The entity state goes into the active column as an integer. getDefaultZoneId and
        // getDefaultZone choose only rows where active = 1.
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        // DateConverter may return null for the creation time. bindLong cannot take null, so that
        // case must go through bindNull.
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The location id is bound as given; this method does not check that the location exists.
        stmt.bindLong(4, value.getLocationId());
        // A null name is stored as SQL NULL, not as an empty string, and reads it back as a null
        // String.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final int _tmp_1;
        // SQLite has no boolean type, so each zone flag is stored as 1 for true and 0 for false.
        // The read methods map any nonzero value back to true.
        _tmp_1 = value.isVpnOn() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDoNotTrack() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDeleteTabs() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAdBlock() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        // The search engine, DNS and preset ids are raw longs. loadSearchEngineForZone and
        // loadDnsForZone later join on se_id and dns_id, and the zone list queries sort by
        // preset_id.
        stmt.bindLong(10, value.getSearchEngineId());
        stmt.bindLong(11, value.getDnsId());
        stmt.bindLong(12, value.getPresetId());
      }
    };
    // Writes a TabEntity using eight positional placeholders. It follows the same id-0 rule as
    // zones, through nullif on position 1.
    this.__insertionAdapterOfTabEntity = new EntityInsertionAdapter<TabEntity>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a tab whose id already exists replaces the whole row,
        // including tabimg and pagestate, and not only the columns the caller changed.
        return "INSERT OR REPLACE INTO `tabs` (`_id`,`active`,`cr_time`,`zone_id`,`tabimg`,`lastaccess`,`desktopuseragent`,`pagestate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TabEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // zone_id ties the tab to its zone. closeTabs, the delete-on-exit statement and every
        // zone-filtered tab query select by this column.
        stmt.bindLong(4, value.getZoneId());
        // The tab image is kept as a text value; null stores SQL NULL, and updateTabshotInternal
        // can replace it later.
        if (value.getTabImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTabImage());
        }
        // lastaccess is bound as the entity's raw long and does not go through DateConverter.
        // getActiveTab orders by it descending, so a larger value counts as more recent.
        stmt.bindLong(6, value.getLastAccessTime());
        final int _tmp_1;
        _tmp_1 = value.isDesktopUserAgent() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The page state is a byte array stored as a BLOB; null leaves the column NULL.
        if (value.getPageState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getPageState());
        }
      }
    };
    // Writes a FaviconEntity using six positional placeholders, following the same id-0 rule
    // through nullif.
    this.__insertionAdapterOfFaviconEntity = new EntityInsertionAdapter<FaviconEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE also applies here. Re-inserting a favicon with a known id overwrites the icon
        // URL, file name and both timestamps at once.
        return "INSERT OR REPLACE INTO `favicons` (`_id`,`active`,`cr_time`,`icon_url`,`file_name`,`last_update`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaviconEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // icon_url is the value that getFaviconForUrl, invalidateFavicon and the refresh statement
        // later match on.
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        // The file name is stored as text and may be null, for example before any icon file has
        // been saved.
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        final Long _tmp_1;
        // last_update goes through DateConverter like cr_time, unlike the tab's lastaccess, so
        // getFaviconForUrl reads it back as a Date.
        _tmp_1 = DateConverter.toTimestamp(value.getLastUpdateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    // Writes a BookmarkEntity using eleven positional placeholders, with the same nullif handling
    // of id 0.
    this.__insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmarks` (`_id`,`active`,`cr_time`,`category_id`,`url`,`title`,`favicon_id`,`token`,`redirect_url`,`instant_client_id`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // category_id is bound as a raw long with no check against any category table here.
        stmt.bindLong(4, value.getCategoryId());
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        // favicon_id is bound as given. updateBookmarkFavicons and updateBookmarkInternal later
        // rewrite it in place without reinserting the row.
        stmt.bindLong(7, value.getFaviconId());
        // Each optional text column from here on (token, redirect_url, instant_client_id, note)
        // stores SQL NULL when its getter returns null.
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        if (value.getRedirectUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRedirectUrl());
        }
        if (value.getInstantClientId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInstantClientId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
      }
    };
    // Deletes bookmarks through an entity, using the key alone. handle() reports how many rows
    // were removed, but removeBookmarkInternal discards that count.
    this.__deletionAdapterOfBookmarkEntity = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
      @Override
      public String createQuery() {
        // If no row has the bound _id, the delete removes nothing and raises no error.
        return "DELETE FROM `bookmarks` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Moves zones from one location to another, optionally for all zones at once.
    this.__preparedStmtOfUpdateZonesForFastestInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The third parameter is a 0/1 flag joined with OR, so a value of 1 makes every row match.
        // Example: new 12, default 3, flag 0 moves only zones at location 3 to 12; flag 1 sets
        // every zone to 12.
        final String _query = "UPDATE zones SET location_id = ? WHERE location_id = ? OR ?";
        return _query;
      }
    };
    // Rewrites most of one zone's settings in a single statement.
    this.__preparedStmtOfUpdateZone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders in order: name, location, four flags, search engine, DNS, and finally
        // the zone id. preset_id, active and cr_time are left unchanged.
        final String _query = "UPDATE zones set name = ?, location_id = ?, vpn = ?, dntrack = ?, delete_tabs = ?, ads = ?, se_id = ?, dns_id = ? WHERE _id = ?";
        return _query;
      }
    };
    // Changes only the name of one zone.
    this.__preparedStmtOfUpdateZoneNameInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null name binds NULL and so clears the stored name.
        final String _query = "UPDATE zones set name = ? WHERE _id = ?";
        return _query;
      }
    };
    // Changes only the location of one zone; updateZonesForFastestInternal is the bulk version.
    this.__preparedStmtOfUpdateZoneLocationInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones set location_id = ? WHERE _id = ?";
        return _query;
      }
    };
    // Deletes one zone row by key.
    this.__preparedStmtOfDeleteZoneInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the zones row is removed here. Tabs and history rows that carry this zone_id are
        // not touched by this statement.
        final String _query = "DELETE FROM zones WHERE _id = ?";
        return _query;
      }
    };
    // The single-flag statements from here to the search engine one all follow the same pattern:
    // value first, zone id second.
    this.__preparedStmtOfSetVPNInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones set vpn = ? WHERE _id = ?";
        return _query;
      }
    };
    // Sets the ads column of one zone to the bound value.
    this.__preparedStmtOfSetADBInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones set ads = ? WHERE _id = ?";
        return _query;
      }
    };
    // Sets the dntrack column of one zone to the bound value.
    this.__preparedStmtOfSetDNTInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones set dntrack = ? WHERE _id = ?";
        return _query;
      }
    };
    // The delete_tabs flag is what the delete-on-exit statements and getDeleteTabsOnExitZoneIds
    // select on.
    this.__preparedStmtOfSetDTEInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones set delete_tabs = ? WHERE _id = ?";
        return _query;
      }
    };
    // Points one zone at a DNS row; loadDnsForZone follows this id.
    this.__preparedStmtOfSetDNSInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones set dns_id = ? where _id = ?";
        return _query;
      }
    };
    // Points one zone at a search engine row; loadSearchEngineForZone follows this id.
    this.__preparedStmtOfSetSEInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones set se_id = ? where _id = ?";
        return _query;
      }
    };
    // Refreshes an existing history entry in place and never inserts one. If no row matches both
    // zone and URL, nothing changes.
    this.__preparedStmtOfUpdateZoneHistoryInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // COALESCE keeps the old title when the new one is NULL. The CASE keeps the old favicon_id
        // when the bound id is 0, which is why the favicon id is bound twice. Example: title null
        // and favicon 0 change only last_access_time; favicon 5 sets it to 5.
        final String _query = "UPDATE zone_history SET title = COALESCE(?, title), favicon_id = (CASE WHEN ? = 0 THEN favicon_id ELSE ? END), last_access_time = ? WHERE zone_id = ? AND url = ? ";
        return _query;
      }
    };
    // Stamps a tab's lastaccess; this is the column getActiveTab and loadActiveTab sort on.
    this.__preparedStmtOfUpdateTabAccessInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tabs SET lastaccess = ? WHERE _id = ?";
        return _query;
      }
    };
    // Switches one tab between the desktop and the default user agent flag.
    this.__preparedStmtOfUpdateTabDesktopUserAgentInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tabs set desktopuseragent = ? WHERE _id = ?";
        return _query;
      }
    };
    // Replaces the stored tab image path; null clears it.
    this.__preparedStmtOfUpdateTabshotInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tabs SET tabimg = ? WHERE _id = ?";
        return _query;
      }
    };
    // Removes history rows whose URL contains the given text anywhere.
    this.__preparedStmtOfNukeFromZoneHistoryInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zone_history WHERE url LIKE ('%'||?||'%')";
        return _query;
      }
    };
    // Deletes every tab of one zone at once.
    this.__preparedStmtOfCloseTabs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tabs WHERE zone_id = ?";
        return _query;
      }
    };
    // Deletes one tab only if its active column is 0.
    this.__preparedStmtOfCloseTabInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because of active = 0, a tab that is still active survives this statement. It must first
        // be marked through the mark statement, which sets active to 0.
        final String _query = "DELETE FROM tabs WHERE _id = ? AND active = 0";
        return _query;
      }
    };
    // Marks a tab for closing, or takes the mark away.
    this.__preparedStmtOfMarkTabForCloseInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOT inverts the bound flag: mark = true binds 1 and stores active 0, which hides the tab
        // from the queries that require active = 1. mark = false restores active 1.
        final String _query = "UPDATE tabs SET active = NOT ? WHERE _id = ?";
        return _query;
      }
    };
    // Deletes the tabs of every zone whose delete_tabs flag is 1, in a single statement.
    this.__preparedStmtOfDeleteTabsOnExitInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tabs WHERE zone_id IN (SELECT _id FROM zones where delete_tabs = 1)";
        return _query;
      }
    };
    // The same zone subquery as the tab cleanup, applied to zone_history.
    this.__preparedStmtOfDeleteZoneHistoryOnExitInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zone_history WHERE zone_id IN (SELECT _id FROM zones where delete_tabs = 1)";
        return _query;
      }
    };
    // Writes into the addresses table, keyed by tab_id, and not into tabs. Tab URL and title
    // therefore live in addresses, and tabs_view exposes them as address_url and address_title.
    this.__preparedStmtOfSetTabUrlInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE addresses set url = ? WHERE tab_id = ?";
        return _query;
      }
    };
    // Sets the title in addresses for one tab; setTabTitle returns the count of rows changed.
    this.__preparedStmtOfSetTabTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE addresses set title = ? WHERE tab_id = ?";
        return _query;
      }
    };
    // Stores a new icon file name and update time for one favicon row.
    this.__preparedStmtOfUpdateFavicon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE favicons SET file_name = ?, last_update = ? WHERE _id = ?";
        return _query;
      }
    };
    // Points a tab's address at a favicon row; tabs_view exposes it as favicon_id.
    this.__preparedStmtOfUpdateTabFavicon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE addresses SET favicon_id = ? WHERE tab_id = ?";
        return _query;
      }
    };
    // Gives matching bookmarks the favicon id of a tab's page.
    this.__preparedStmtOfUpdateBookmarkFavicons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE bookmarks SET favicon_id = ? WHERE url LIKE (SELECT url FROM addresses WHERE tab_id = ?)||'%'";
        return _query;
      }
    };
    // Sets last_update to the constant 1 for every favicon with the given icon URL; all rows
    // sharing that URL change together.
    this.__preparedStmtOfInvalidateFavicon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE favicons SET last_update = 1 WHERE icon_url = ?";
        return _query;
      }
    };
    // Replaces a favicon's file name and icon URL by id.
    this.__preparedStmtOfRefreshFavicon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values break a uniqueness rule on another row, SQLite
        // deletes that other row instead of failing the update.
        final String _query = "UPDATE OR REPLACE favicons SET file_name = ?, icon_url = ? WHERE _id = ?";
        return _query;
      }
    };
    // Updates title and favicon for every bookmark whose URL equals the given one exactly; the
    // returned count tells callers whether any existed.
    this.__preparedStmtOfUpdateBookmarkInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The match is exact equality, unlike the prefix LIKE used for favicons above.
        final String _query = "UPDATE bookmarks SET title = ?, favicon_id = ? WHERE url = ?";
        return _query;
      }
    };
    // Removes only the newest bookmark for a URL.
    this.__preparedStmtOfRemoveBookmarkInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the single row with the latest cr_time among bookmarks with that URL.
        // Example: two bookmarks of the same URL created at t1 < t2 leave the t1 row in place. If
        // nothing matches, _id = NULL is never true and nothing is deleted.
        final String _query = "DELETE FROM bookmarks WHERE _id = (SELECT _id FROM bookmarks WHERE url = ? ORDER BY cr_time DESC LIMIT 1)";
        return _query;
      }
    };
    // Clears all history rows of one zone.
    this.__preparedStmtOfClearZoneHistoryInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zone_history WHERE zone_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one zone and returns the id the database gave it, or the id that was
   * passed when it was nonzero.
   */
  @Override
  protected long insertZone(final ZoneEntity zone) {
    // Room check that rejects this blocking call while a suspending, coroutine-based transaction
    // is in progress.
    __db.assertNotSuspendingTransaction();
    // One insert still runs inside a transaction, so an exception leaves no partial state and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's own shared statement, binds the entity through
      // bind() and releases the statement itself.
      final long _result = __insertionAdapterOfZoneEntity.insertAndReturnId(zone);
      // The transaction commits in endTransaction only when this mark has been reached. An
      // exception thrown by the insert skips it, and the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one tab and returns its row id. Passing id 0 creates a new tab through the
   * nullif rule.
   */
  @Override
  protected long insertTab(final TabEntity tab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTabEntity.insertAndReturnId(tab);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one favicon row and returns its id. Callers can store that id in addresses
   * or bookmarks.
   */
  @Override
  protected long insertFavicon(final FaviconEntity favicon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFaviconEntity.insertAndReturnId(favicon);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one bookmark; the new row id is not returned.
   */
  @Override
  protected void insertBookmarkInternal(final BookmarkEntity bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmarkEntity.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the bookmark whose _id equals the entity's id, inside a transaction like the other
   * writes.
   */
  @Override
  protected void removeBookmarkInternal(final BookmarkEntity bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookmarkEntity.handle(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass zone-creation logic for a location, name and URL inside one transaction.
   * Its inner inserts then commit together, or all roll back if any step throws.
   */
  @Override
  public ZoneModel createZoneSync(final long locationId, final String zoneName, final String url) {
    __db.beginTransaction();
    try {
      // The inner write methods start their own transactions, which nest inside this one. A
      // failure in any of them rolls back the whole creation.
      ZoneModel _result = super.createZoneSync(locationId, zoneName, url);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass creation of a zone from a ZoneModel in one transaction, with the same
   * all-or-nothing outcome as the overload above.
   */
  @Override
  public ZoneModel createZoneSync(final ZoneModel zone) {
    __db.beginTransaction();
    try {
      ZoneModel _result = super.createZoneSync(zone);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass tab creation for a zone and URL in one transaction, so the tab and
   * whatever rows super writes along with it appear together or not at all.
   */
  @Override
  public TabModel createTabSync(final long zoneId, final String url) {
    __db.beginTransaction();
    try {
      TabModel _result = super.createTabSync(zoneId, url);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass exit cleanup as one unit. That cleanup can use the delete-on-exit
   * statements of this class, whose nested transactions join this one.
   */
  @Override
  public void deleteTabsOnExit(final boolean deleteHistory) {
    __db.beginTransaction();
    try {
      super.deleteTabsOnExit(deleteHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transaction wrapper around the superclass URL update. The super body decides which statements
   * run, for example the addresses URL statement.
   */
  @Override
  protected void updateUrlInternal(final long tabId, final String url) {
    __db.beginTransaction();
    try {
      super.updateUrlInternal(tabId, url);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transaction wrapper around the superclass title update, so any several writes it makes stay
   * consistent with each other.
   */
  @Override
  protected void updateTitleInternal(final long tabId, final String title) {
    __db.beginTransaction();
    try {
      super.updateTitleInternal(tabId, title);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass favicon-saving logic in one transaction and passes its boolean result
   * through unchanged. The transaction commits only if super returns normally.
   */
  @Override
  public boolean saveFavicon(final long tabId, final String faviconUrl, final String faviconFilePath,
      final int ttlDays) {
    __db.beginTransaction();
    try {
      boolean _result = super.saveFavicon(tabId, faviconUrl, faviconFilePath, ttlDays);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transaction wrapper around the superclass logic that adds a bookmark for a TabModel.
   */
  @Override
  protected void addBookmarkInternal(final TabModel tabModel) {
    __db.beginTransaction();
    try {
      super.addBookmarkInternal(tabModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Points zones at a new fastest location. Only zones still on defaultLocationId move, unless
   * updateAllZones is true, in which case all zones move.
   */
  @Override
  protected void updateZonesForFastestInternal(final long newFastestLocationId,
      final long defaultLocationId, final boolean updateAllZones) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block even if the
    // update throws, so the shared instance is always returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZonesForFastestInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newFastestLocationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, defaultLocationId);
    _argIndex = 3;
    final int _tmp;
    // The flag must become 1 or 0 so that SQL can use it as the right-hand side of OR.
    _tmp = updateAllZones ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateZonesForFastestInternal.release(_stmt);
    }
  }

  /**
   * Overwrites name, location, four flags, search engine and DNS of one zone in a single UPDATE.
   */
  @Override
  protected void updateZone(final long zoneId, final String zoneName, final long locationId,
      final boolean vpnOn, final boolean doNotTrack, final boolean deleteTabs,
      final boolean adBlock, final long seId, final long dnsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZone.acquire();
    int _argIndex = 1;
    // A null name binds NULL and clears the stored name; it does not keep the old one.
    if (zoneName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zoneName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationId);
    _argIndex = 3;
    final int _tmp;
    _tmp = vpnOn ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1;
    _tmp_1 = doNotTrack ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    final int _tmp_2;
    _tmp_2 = deleteTabs ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3;
    _tmp_3 = adBlock ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, seId);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, dnsId);
    // The zone id is bound last because the WHERE clause comes after all the SET columns.
    _argIndex = 9;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      // The count of affected rows is ignored, so an unknown zoneId is not reported to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateZone.release(_stmt);
    }
  }

  /**
   * Renames one zone. A zone id with no row updates nothing and returns normally.
   */
  @Override
  protected void updateZoneNameInternal(final long zoneId, final String zoneName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZoneNameInternal.acquire();
    int _argIndex = 1;
    if (zoneName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zoneName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateZoneNameInternal.release(_stmt);
    }
  }

  /**
   * Moves a single zone to another location, binding the location first and the id second to match
   * the statement text.
   */
  @Override
  protected void updateZoneLocationInternal(final long zoneId, final long locationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZoneLocationInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, locationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateZoneLocationInternal.release(_stmt);
    }
  }

  /**
   * Deletes the zones row with this id. Rows that refer to it in other tables are not removed by
   * this method.
   */
  @Override
  protected void deleteZoneInternal(final long zoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZoneInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteZoneInternal.release(_stmt);
    }
  }

  /**
   * Sets the vpn flag of one zone to 1 or 0. loadZoneLite and the other zone views read it back
   * through vpn.
   */
  @Override
  protected void setVPNInternal(final long zoneId, final boolean vpnOn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVPNInternal.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = vpnOn ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetVPNInternal.release(_stmt);
    }
  }

  /**
   * Sets the ads flag of one zone. isActing = true stores 1.
   */
  @Override
  protected void setADBInternal(final long zoneId, final boolean isActing) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetADBInternal.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isActing ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetADBInternal.release(_stmt);
    }
  }

  /**
   * Sets the dntrack flag of one zone. isActing = true stores 1.
   */
  @Override
  protected void setDNTInternal(final long zoneId, final boolean isActing) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDNTInternal.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isActing ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDNTInternal.release(_stmt);
    }
  }

  /**
   * Sets a zone's delete_tabs flag. A zone with 1 is included in the exit cleanup and in
   * getDeleteTabsOnExitZoneIds.
   */
  @Override
  protected void setDTEInternal(final long zoneId, final boolean deleteTabs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDTEInternal.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = deleteTabs ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDTEInternal.release(_stmt);
    }
  }

  /**
   * Assigns a DNS id to a zone. The id is not checked here; loadDnsForZone uses a left join and
   * still returns a row for the zone when no DNS row matches.
   */
  @Override
  protected void setDNSInternal(final long zoneId, final long dnsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDNSInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dnsId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDNSInternal.release(_stmt);
    }
  }

  /**
   * Assigns a search engine id to a zone, with the same unchecked left-join behaviour in
   * loadSearchEngineForZone.
   */
  @Override
  protected void setSEInternal(final long zoneId, final long seId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSEInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSEInternal.release(_stmt);
    }
  }

  /**
   * Refreshes the title, favicon and access time of an existing history entry for a zone and URL.
   */
  @Override
  protected void updateZoneHistoryInternal(final long zoneId, final String url, final String title,
      final long faviconId, final Date accessDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateZoneHistoryInternal.acquire();
    int _argIndex = 1;
    // A null title binds NULL, which the COALESCE in the statement turns into keeping the current
    // title.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    // The favicon id fills two placeholders: the CASE test and the replacement value. Both must
    // carry the same number for the zero check to work.
    _stmt.bindLong(_argIndex, faviconId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, faviconId);
    _argIndex = 4;
    final Long _tmp;
    // The access date goes through DateConverter; a null date stores NULL in last_access_time.
    _tmp = DateConverter.toTimestamp(accessDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, zoneId);
    _argIndex = 6;
    // The URL is bound last, and only rows whose URL equals it exactly are updated.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateZoneHistoryInternal.release(_stmt);
    }
  }

  /**
   * Writes a raw long access time to one tab, which the active-tab queries order by.
   */
  @Override
  protected void updateTabAccessInternal(final long tabId, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTabAccessInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTabAccessInternal.release(_stmt);
    }
  }

  /**
   * Stores the desktop user agent flag of one tab as 1 or 0; getTab and loadTab read it back as a
   * boolean.
   */
  @Override
  protected void updateTabDesktopUserAgentInternal(final long tabId,
      final boolean desktopUserAgent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTabDesktopUserAgentInternal.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = desktopUserAgent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTabDesktopUserAgentInternal.release(_stmt);
    }
  }

  /**
   * Replaces the stored tab image value; passing null clears it.
   */
  @Override
  protected void updateTabshotInternal(final long tabId, final String tabImage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTabshotInternal.acquire();
    int _argIndex = 1;
    if (tabImage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tabImage);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTabshotInternal.release(_stmt);
    }
  }

  /**
   * Deletes history rows whose URL contains the given text and returns how many were removed.
   */
  @Override
  protected int nukeFromZoneHistoryInternal(final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeFromZoneHistoryInternal.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, for example 3 when three stored
      // URLs contain the text.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeFromZoneHistoryInternal.release(_stmt);
    }
  }

  /**
   * Deletes all tabs of a zone and returns how many were deleted, 0 for an unknown zone or one
   * with no tabs.
   */
  @Override
  public int closeTabs(final long zoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCloseTabs.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCloseTabs.release(_stmt);
    }
  }

  /**
   * Deletes one tab only if it was first marked, meaning its active column is 0. An unmarked tab
   * is left in place without error.
   */
  @Override
  protected void closeTabInternal(final long tabId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCloseTabInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCloseTabInternal.release(_stmt);
    }
  }

  /**
   * Marks a tab for closing (mark = true stores active 0) or unmarks it (false stores active 1).
   * While it is marked, loadTabs, getTabs, pagedTabs and the position query no longer see it.
   */
  @Override
  protected void markTabForCloseInternal(final long tabId, final boolean mark) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTabForCloseInternal.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = mark ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTabForCloseInternal.release(_stmt);
    }
  }

  /**
   * Deletes the tabs of all zones flagged delete_tabs = 1, without taking any argument.
   */
  @Override
  protected void deleteTabsOnExitInternal() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTabsOnExitInternal.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTabsOnExitInternal.release(_stmt);
    }
  }

  /**
   * Deletes the history of all zones flagged delete_tabs = 1, using the same zone selection as the
   * tab cleanup.
   */
  @Override
  protected void deleteZoneHistoryOnExitInternal() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZoneHistoryOnExitInternal.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteZoneHistoryOnExitInternal.release(_stmt);
    }
  }

  /**
   * Writes a tab's URL into the addresses row keyed by tab_id. If the tab has no address row,
   * nothing changes.
   */
  @Override
  protected void setTabUrlInternal(final long tabId, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTabUrlInternal.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTabUrlInternal.release(_stmt);
    }
  }

  /**
   * Writes a tab's title into addresses and returns the number of rows changed. 0 tells the caller
   * that no address row exists for that tab.
   */
  @Override
  protected int setTabTitle(final long tabId, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTabTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetTabTitle.release(_stmt);
    }
  }

  /**
   * Sets the file name and update time of one favicon row. A null date stores NULL in last_update.
   */
  @Override
  protected void updateFavicon(final long faviconId, final String filePath, final Date updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavicon.acquire();
    int _argIndex = 1;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(updateTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, faviconId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavicon.release(_stmt);
    }
  }

  /**
   * Links a tab's address to a favicon row by setting favicon_id in addresses.
   */
  @Override
  protected void updateTabFavicon(final long tabId, final long faviconId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTabFavicon.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, faviconId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTabFavicon.release(_stmt);
    }
  }

  /**
   * Copies a favicon id onto every bookmark whose URL starts with the tab's current address URL.
   */
  @Override
  protected void updateBookmarkFavicons(final long tabId, final long faviconId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkFavicons.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, faviconId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmarkFavicons.release(_stmt);
    }
  }

  /**
   * Sets last_update to 1 on each favicon row with this icon URL, leaving the file name unchanged.
   */
  @Override
  public void invalidateFavicon(final String iconUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateFavicon.acquire();
    int _argIndex = 1;
    if (iconUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iconUrl);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInvalidateFavicon.release(_stmt);
    }
  }

  /**
   * Sets a new file name and icon URL on the favicon with this id. The binding order is file path
   * first and then URL, as the statement text requires, even though the parameters arrive the
   * other way round.
   */
  @Override
  public void refreshFavicon(final long id, final String newIconUrl, final String newFilePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRefreshFavicon.acquire();
    int _argIndex = 1;
    if (newFilePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newFilePath);
    }
    _argIndex = 2;
    if (newIconUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newIconUrl);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRefreshFavicon.release(_stmt);
    }
  }

  /**
   * Updates title and favicon of all bookmarks with this exact URL and returns the count; 0 means
   * no bookmark has that URL.
   */
  @Override
  protected int updateBookmarkInternal(final String url, final String title, final long faviconId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkInternal.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, faviconId);
    _argIndex = 3;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmarkInternal.release(_stmt);
    }
  }

  /**
   * Deletes only the most recently created bookmark for this URL, so older duplicates remain.
   */
  @Override
  protected void removeBookmarkInternal(final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBookmarkInternal.acquire();
    int _argIndex = 1;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveBookmarkInternal.release(_stmt);
    }
  }

  /**
   * Removes every history entry of one zone; a zone with no history changes nothing.
   */
  @Override
  protected void clearZoneHistoryInternal(final long zoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearZoneHistoryInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearZoneHistoryInternal.release(_stmt);
    }
  }

  /**
   * Watches the short form of one zone (vpn, location and flag) through zones_view. The bound id
   * stays fixed for the lifetime of the returned LiveData.
   */
  @Override
  public LiveData<ZoneLite> loadZoneLite(final long id) {
    final String _sql = "SELECT _id, vpn, location_id, location_active, flag FROM zones_view WHERE _id = ?";
    // acquire takes a pooled query object sized for one argument. Here it stays bound for as long
    // as the LiveData lives and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The invalidation tracker reruns the Callable whenever zones_view is invalidated, with Room
    // tracing the view to the tables behind it. false means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones_view"}, false, new Callable<ZoneLite>() {
      @Override
      public ZoneLite call() throws Exception {
        // false asks Room not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the view lacks a column, so a renamed view column
          // fails on the first read instead of producing wrong values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
          final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final ZoneLite _result;
          // Only the first row is used. With no matching zone, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpVpnOn;
            // Any nonzero integer in vpn reads as true, matching the 1/0 that the writes store.
            _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final boolean _tmpLocationActive;
            _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
            final String _tmpServerFlag;
            _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
            _result = new ZoneLite(_tmpId,_tmpVpnOn,_tmpLocationId,_tmpLocationActive,_tmpServerFlag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable, and with it the LiveData, is
      // garbage-collected. An earlier release would let another query reuse and rebind it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the same short zone form once on the calling thread, returning null when the id is
   * unknown.
   */
  @Override
  public ZoneLite getZoneLite(final long id) {
    final String _sql = "SELECT _id, vpn, location_id, location_active, flag FROM zones_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The blocking read runs only after the suspending-transaction check, unlike the LiveData
    // version, which runs on Room's own executor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
      final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final ZoneLite _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpVpnOn;
        _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final boolean _tmpLocationActive;
        _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
        final String _tmpServerFlag;
        _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
        _result = new ZoneLite(_tmpId,_tmpVpnOn,_tmpLocationId,_tmpLocationActive,_tmpServerFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // In the blocking reads, the cursor is closed first and the query is then released in the
      // same finally block, so both happen even if mapping a row throws.
      _statement.release();
    }
  }

  /**
   * Watches one zone with its settings, tab count and location details from zones_view, emitting
   * null when the zone does not exist.
   */
  @Override
  public LiveData<Zone> loadZone(final long id) {
    final String _sql = "SELECT _id, name, vpn, dntrack, delete_tabs, ads, se_id, tab_count, location_active, location_id, country, country_short, city, flag, dns_id, preset_id FROM zones_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones_view"}, false, new Callable<Zone>() {
      @Override
      public Zone call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
          final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
          final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
          final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
          final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
          final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
          final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          final Zone _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // getString returns null for a NULL column; getLong and getInt return 0, so a missing
            // location or DNS in the view reads as id 0.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpVpnOn;
            _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
            final boolean _tmpDoNotTrack;
            _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
            final boolean _tmpDeleteTabs;
            _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
            final boolean _tmpAdBlock;
            _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
            final long _tmpSeId;
            _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
            final int _tmpTabCount;
            // tab_count comes straight from the view; its counting rule is defined by zones_view,
            // not here.
            _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
            final boolean _tmpLocationActive;
            _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCountryShort;
            _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpServerFlag;
            _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
            final long _tmpDnsId;
            _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
            final int _tmpPresetId;
            _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
            // The Zone constructor takes its values in its own order, with DNS and preset ids
            // before the location fields and the tab count last. Reordering the SELECT does not
            // need a change here, but changing the constructor does.
            _result = new Zone(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationActive,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one full Zone synchronously from zones_view, or null if no row has this id.
   */
  @Override
  public Zone getZone(final long id) {
    final String _sql = "SELECT _id, name, vpn, dntrack, delete_tabs, ads, se_id, tab_count, location_active, location_id, country, country_short, city, flag, dns_id, preset_id FROM zones_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
      final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
      final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
      final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
      final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
      final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final Zone _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpVpnOn;
        _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
        final boolean _tmpDoNotTrack;
        _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
        final boolean _tmpDeleteTabs;
        _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
        final boolean _tmpAdBlock;
        _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
        final long _tmpSeId;
        _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
        final int _tmpTabCount;
        _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
        final boolean _tmpLocationActive;
        _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpServerFlag;
        _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
        final long _tmpDnsId;
        _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
        final int _tmpPresetId;
        _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
        _result = new Zone(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationActive,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches all zones from zones_view, in the order the view returns them; this query has no ORDER
   * BY.
   */
  @Override
  public LiveData<List<Zone>> loadZones() {
    final String _sql = "SELECT _id, name, vpn, dntrack, delete_tabs, ads, se_id, tab_count, location_active, location_id, country, country_short, city, flag, dns_id, preset_id FROM zones_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones_view"}, false, new Callable<List<Zone>>() {
      @Override
      public List<Zone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
          final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
          final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
          final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
          final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
          final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
          final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          // The list is sized up front from the cursor's row count, and an empty result yields an
          // empty list, never null.
          final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once, including
          // the first.
          while(_cursor.moveToNext()) {
            final Zone _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpVpnOn;
            _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
            final boolean _tmpDoNotTrack;
            _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
            final boolean _tmpDeleteTabs;
            _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
            final boolean _tmpAdBlock;
            _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
            final long _tmpSeId;
            _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
            final int _tmpTabCount;
            _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
            final boolean _tmpLocationActive;
            _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCountryShort;
            _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpServerFlag;
            _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
            final long _tmpDnsId;
            _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
            final int _tmpPresetId;
            _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
            _item = new Zone(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationActive,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads all zones once on the calling thread, without any sort order, and returns an empty list
   * when there are none.
   */
  @Override
  public List<Zone> getZones() {
    final String _sql = "SELECT _id, name, vpn, dntrack, delete_tabs, ads, se_id, tab_count, location_active, location_id, country, country_short, city, flag, dns_id, preset_id FROM zones_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
      final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
      final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
      final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
      final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
      final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Zone _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpVpnOn;
        _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
        final boolean _tmpDoNotTrack;
        _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
        final boolean _tmpDeleteTabs;
        _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
        final boolean _tmpAdBlock;
        _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
        final long _tmpSeId;
        _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
        final int _tmpTabCount;
        _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
        final boolean _tmpLocationActive;
        _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpServerFlag;
        _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
        final long _tmpDnsId;
        _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
        final int _tmpPresetId;
        _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
        _item = new Zone(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationActive,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches the richest zone form, which adds state, last access time and the zone's search engine
   * details to the Zone fields.
   */
  @Override
  public LiveData<ZoneModel> loadZoneModel(final long id) {
    // The backtick-quoted column list must name every field that ZoneModel needs. The search
    // engine columns come from zones_view, which this method treats as a single source.
    final String _sql = "SELECT `_id`, `vpn`, `location_id`, `location_active`, `flag`, `name`, `dntrack`, `delete_tabs`, `ads`, `se_id`, `dns_id`, `preset_id`, `country`, `country_short`, `city`, `tab_count`, `active`, `lastaccess`, `se_name`, `se_url`, `se_icon_url`, `se_secure` FROM zones_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones_view"}, false, new Callable<ZoneModel>() {
      @Override
      public ZoneModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
          final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
          final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
          final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
          final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
          final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
          final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(_cursor, "se_name");
          final int _cursorIndexOfSeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_url");
          final int _cursorIndexOfSeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_icon_url");
          final int _cursorIndexOfSeSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "se_secure");
          final ZoneModel _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpVpnOn;
            _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final boolean _tmpLocationActive;
            _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
            final String _tmpServerFlag;
            _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDoNotTrack;
            _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
            final boolean _tmpDeleteTabs;
            _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
            final boolean _tmpAdBlock;
            _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
            final long _tmpSeId;
            _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
            final long _tmpDnsId;
            _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
            final int _tmpPresetId;
            _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCountryShort;
            _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final int _tmpTabCount;
            _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final String _tmpSeName;
            _tmpSeName = _cursor.getString(_cursorIndexOfSeName);
            final String _tmpSeUrl;
            _tmpSeUrl = _cursor.getString(_cursorIndexOfSeUrl);
            final String _tmpSeIconUrl;
            _tmpSeIconUrl = _cursor.getString(_cursorIndexOfSeIconUrl);
            final boolean _tmpSeSecure;
            _tmpSeSecure = _cursor.getInt(_cursorIndexOfSeSecure) != 0;
            // ZoneModel's constructor has no state parameter, so the state is set with a setter
            // right after construction.
            _result = new ZoneModel(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount,_tmpLastAccessTime,_tmpLocationActive,_tmpSeName,_tmpSeUrl,_tmpSeIconUrl,_tmpSeSecure);
            final byte _tmpState;
            // active is read as a short and narrowed to a byte, which keeps its low 8 bits. Values
            // such as 0 and 1 pass through unchanged.
            _tmpState = (byte)(_cursor.getShort(_cursorIndexOfState));
            _result.setState(_tmpState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of the ZoneModel lookup with the same columns and null on no match.
   */
  @Override
  public ZoneModel getZoneModel(final long id) {
    final String _sql = "SELECT `_id`, `vpn`, `location_id`, `location_active`, `flag`, `name`, `dntrack`, `delete_tabs`, `ads`, `se_id`, `dns_id`, `preset_id`, `country`, `country_short`, `city`, `tab_count`, `active`, `lastaccess`, `se_name`, `se_url`, `se_icon_url`, `se_secure` FROM zones_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
      final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
      final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
      final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
      final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
      final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(_cursor, "se_name");
      final int _cursorIndexOfSeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_url");
      final int _cursorIndexOfSeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_icon_url");
      final int _cursorIndexOfSeSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "se_secure");
      final ZoneModel _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpVpnOn;
        _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final boolean _tmpLocationActive;
        _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
        final String _tmpServerFlag;
        _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpDoNotTrack;
        _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
        final boolean _tmpDeleteTabs;
        _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
        final boolean _tmpAdBlock;
        _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
        final long _tmpSeId;
        _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
        final long _tmpDnsId;
        _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
        final int _tmpPresetId;
        _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final int _tmpTabCount;
        _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final String _tmpSeName;
        _tmpSeName = _cursor.getString(_cursorIndexOfSeName);
        final String _tmpSeUrl;
        _tmpSeUrl = _cursor.getString(_cursorIndexOfSeUrl);
        final String _tmpSeIconUrl;
        _tmpSeIconUrl = _cursor.getString(_cursorIndexOfSeIconUrl);
        final boolean _tmpSeSecure;
        _tmpSeSecure = _cursor.getInt(_cursorIndexOfSeSecure) != 0;
        _result = new ZoneModel(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount,_tmpLastAccessTime,_tmpLocationActive,_tmpSeName,_tmpSeUrl,_tmpSeIconUrl,_tmpSeSecure);
        final byte _tmpState;
        _tmpState = (byte)(_cursor.getShort(_cursorIndexOfState));
        _result.setState(_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches all ZoneModels, sorted by preset_id first and then by id, so zones sharing a preset
   * appear in creation-id order.
   */
  @Override
  public LiveData<List<ZoneModel>> loadZoneModels() {
    // ASC applies to _id only; preset_id sorts ascending by default as well.
    final String _sql = "SELECT `_id`, `vpn`, `location_id`, `location_active`, `flag`, `name`, `dntrack`, `delete_tabs`, `ads`, `se_id`, `dns_id`, `preset_id`, `country`, `country_short`, `city`, `tab_count`, `active`, `lastaccess`, `se_name`, `se_url`, `se_icon_url`, `se_secure` FROM zones_view ORDER BY preset_id, _id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones_view"}, false, new Callable<List<ZoneModel>>() {
      @Override
      public List<ZoneModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
          final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
          final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
          final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
          final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
          final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
          final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(_cursor, "se_name");
          final int _cursorIndexOfSeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_url");
          final int _cursorIndexOfSeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_icon_url");
          final int _cursorIndexOfSeSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "se_secure");
          final List<ZoneModel> _result = new ArrayList<ZoneModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZoneModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpVpnOn;
            _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final boolean _tmpLocationActive;
            _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
            final String _tmpServerFlag;
            _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDoNotTrack;
            _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
            final boolean _tmpDeleteTabs;
            _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
            final boolean _tmpAdBlock;
            _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
            final long _tmpSeId;
            _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
            final long _tmpDnsId;
            _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
            final int _tmpPresetId;
            _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCountryShort;
            _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final int _tmpTabCount;
            _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final String _tmpSeName;
            _tmpSeName = _cursor.getString(_cursorIndexOfSeName);
            final String _tmpSeUrl;
            _tmpSeUrl = _cursor.getString(_cursorIndexOfSeUrl);
            final String _tmpSeIconUrl;
            _tmpSeIconUrl = _cursor.getString(_cursorIndexOfSeIconUrl);
            final boolean _tmpSeSecure;
            _tmpSeSecure = _cursor.getInt(_cursorIndexOfSeSecure) != 0;
            _item = new ZoneModel(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount,_tmpLastAccessTime,_tmpLocationActive,_tmpSeName,_tmpSeUrl,_tmpSeIconUrl,_tmpSeSecure);
            final byte _tmpState;
            _tmpState = (byte)(_cursor.getShort(_cursorIndexOfState));
            // Each item gets its state after construction, exactly as the single-row versions do.
            _item.setState(_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads all ZoneModels once, in the same preset-then-id order as the LiveData version.
   */
  @Override
  public List<ZoneModel> getZoneModels() {
    final String _sql = "SELECT `_id`, `vpn`, `location_id`, `location_active`, `flag`, `name`, `dntrack`, `delete_tabs`, `ads`, `se_id`, `dns_id`, `preset_id`, `country`, `country_short`, `city`, `tab_count`, `active`, `lastaccess`, `se_name`, `se_url`, `se_icon_url`, `se_secure` FROM zones_view ORDER BY preset_id, _id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
      final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
      final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
      final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
      final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
      final int _cursorIndexOfSeName = CursorUtil.getColumnIndexOrThrow(_cursor, "se_name");
      final int _cursorIndexOfSeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_url");
      final int _cursorIndexOfSeIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "se_icon_url");
      final int _cursorIndexOfSeSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "se_secure");
      final List<ZoneModel> _result = new ArrayList<ZoneModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ZoneModel _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpVpnOn;
        _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final boolean _tmpLocationActive;
        _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
        final String _tmpServerFlag;
        _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpDoNotTrack;
        _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
        final boolean _tmpDeleteTabs;
        _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
        final boolean _tmpAdBlock;
        _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
        final long _tmpSeId;
        _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
        final long _tmpDnsId;
        _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
        final int _tmpPresetId;
        _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final int _tmpTabCount;
        _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final String _tmpSeName;
        _tmpSeName = _cursor.getString(_cursorIndexOfSeName);
        final String _tmpSeUrl;
        _tmpSeUrl = _cursor.getString(_cursorIndexOfSeUrl);
        final String _tmpSeIconUrl;
        _tmpSeIconUrl = _cursor.getString(_cursorIndexOfSeIconUrl);
        final boolean _tmpSeSecure;
        _tmpSeSecure = _cursor.getInt(_cursorIndexOfSeSecure) != 0;
        _item = new ZoneModel(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount,_tmpLastAccessTime,_tmpLocationActive,_tmpSeName,_tmpSeUrl,_tmpSeIconUrl,_tmpSeSecure);
        final byte _tmpState;
        _tmpState = (byte)(_cursor.getShort(_cursorIndexOfState));
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the id of the first active zone, ordered by preset then creation time, or 0 when no
   * zone is active.
   */
  @Override
  protected long getDefaultZoneId() {
    // This query reads the zones table itself, not the view, and breaks ties by cr_time, while
    // getDefaultZone breaks them by _id.
    final String _sql = "SELECT _id FROM zones  WHERE active = 1 ORDER BY preset_id, cr_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // The single selected column is read by index 0 because the query names no alias.
        _result = _cursor.getLong(0);
      } else {
        // 0 doubles as the no-active-zone result, so callers must not treat 0 as a real zone id.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the first active zone from zones_view, ordered by preset and then id, or null if none is
   * active.
   */
  @Override
  public Zone getDefaultZone() {
    // GROUP BY _id merges any repeated rows the view yields for one zone before LIMIT 1 picks the
    // first.
    final String _sql = "SELECT _id, name, vpn, dntrack, delete_tabs, ads, se_id, tab_count, location_active, location_id, country, country_short, city, flag, dns_id, preset_id FROM zones_view  WHERE active = 1 GROUP BY _id ORDER BY preset_id, _id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
      final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
      final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
      final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
      final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
      final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
      final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final Zone _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpVpnOn;
        _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
        final boolean _tmpDoNotTrack;
        _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
        final boolean _tmpDeleteTabs;
        _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
        final boolean _tmpAdBlock;
        _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
        final long _tmpSeId;
        _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
        final int _tmpTabCount;
        _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
        final boolean _tmpLocationActive;
        _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
        final long _tmpLocationId;
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpServerFlag;
        _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
        final long _tmpDnsId;
        _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
        final int _tmpPresetId;
        _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
        _result = new Zone(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationActive,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of the default zone query; it emits a new Zone, or null, whenever zones_view is
   * invalidated.
   */
  @Override
  public LiveData<Zone> loadDefaultZone() {
    final String _sql = "SELECT _id, name, vpn, dntrack, delete_tabs, ads, se_id, tab_count, location_active, location_id, country, country_short, city, flag, dns_id, preset_id FROM zones_view  WHERE active = 1 GROUP BY _id ORDER BY preset_id, _id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones_view"}, false, new Callable<Zone>() {
      @Override
      public Zone call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfVpnOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vpn");
          final int _cursorIndexOfDoNotTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "dntrack");
          final int _cursorIndexOfDeleteTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_tabs");
          final int _cursorIndexOfAdBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "ads");
          final int _cursorIndexOfSeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id");
          final int _cursorIndexOfTabCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_count");
          final int _cursorIndexOfLocationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "location_active");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfServerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfDnsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dns_id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          final Zone _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpVpnOn;
            _tmpVpnOn = _cursor.getInt(_cursorIndexOfVpnOn) != 0;
            final boolean _tmpDoNotTrack;
            _tmpDoNotTrack = _cursor.getInt(_cursorIndexOfDoNotTrack) != 0;
            final boolean _tmpDeleteTabs;
            _tmpDeleteTabs = _cursor.getInt(_cursorIndexOfDeleteTabs) != 0;
            final boolean _tmpAdBlock;
            _tmpAdBlock = _cursor.getInt(_cursorIndexOfAdBlock) != 0;
            final long _tmpSeId;
            _tmpSeId = _cursor.getLong(_cursorIndexOfSeId);
            final int _tmpTabCount;
            _tmpTabCount = _cursor.getInt(_cursorIndexOfTabCount);
            final boolean _tmpLocationActive;
            _tmpLocationActive = _cursor.getInt(_cursorIndexOfLocationActive) != 0;
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCountryShort;
            _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpServerFlag;
            _tmpServerFlag = _cursor.getString(_cursorIndexOfServerFlag);
            final long _tmpDnsId;
            _tmpDnsId = _cursor.getLong(_cursorIndexOfDnsId);
            final int _tmpPresetId;
            _tmpPresetId = _cursor.getInt(_cursorIndexOfPresetId);
            _result = new Zone(_tmpId,_tmpName,_tmpVpnOn,_tmpDoNotTrack,_tmpDeleteTabs,_tmpAdBlock,_tmpSeId,_tmpDnsId,_tmpPresetId,_tmpLocationActive,_tmpLocationId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpServerFlag,_tmpTabCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the tab count of one zone.
   */
  @Override
  protected LiveData<Integer> loadTabCountInternal(final long id) {
    final String _sql = "SELECT tab_count FROM zones_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones_view"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The value can be null in two ways: the view returns NULL in tab_count, or no row
            // exists for the id.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches a tab's id, zone and address URL from tabs_view, or null for an unknown tab.
   */
  @Override
  public LiveData<TabLite> loadTabLite(final long id) {
    final String _sql = "SELECT _id, zone_id, address_url FROM tabs_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tabs_view"}, false, new Callable<TabLite>() {
      @Override
      public TabLite call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
          final TabLite _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpAddressUrl;
            _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
            _result = new TabLite(_tmpId,_tmpZoneId,_tmpAddressUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of the same light tab form, returning null when the id is unknown.
   */
  @Override
  public TabLite getTabLite(final long id) {
    final String _sql = "SELECT _id, zone_id, address_url FROM tabs_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
      final TabLite _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpAddressUrl;
        _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
        _result = new TabLite(_tmpId,_tmpZoneId,_tmpAddressUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches one tab with its address, title, favicon file, image and user agent flag. Unlike
   * loadTabs, it does not require active = 1, so a marked tab is still found.
   */
  @Override
  public LiveData<Tab> loadTab(final long id) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent` FROM tabs_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tabs_view"}, false, new Callable<Tab>() {
      @Override
      public Tab call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
          final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
          final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
          final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
          final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
          final Tab _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpAddressUrl;
            _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
            final String _tmpAddressTitle;
            _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
            final String _tmpFaviconFile;
            _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
            final String _tmpTabImage;
            _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
            final boolean _tmpDesktopUserAgent;
            _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
            // The Tab constructor order happens to match the SELECT order here; mapping is still
            // by column name through the indexes above.
            _result = new Tab(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads one Tab synchronously, whatever its active state, or null.
   */
  @Override
  public Tab getTab(final long id) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent` FROM tabs_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
      final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
      final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
      final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
      final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
      final Tab _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpAddressUrl;
        _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
        final String _tmpAddressTitle;
        _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
        final String _tmpFaviconFile;
        _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
        final String _tmpTabImage;
        _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
        final boolean _tmpDesktopUserAgent;
        _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
        _result = new Tab(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches the active tabs of one zone, newest id first. Tabs marked for closing (active 0) drop
   * out of the list immediately.
   */
  @Override
  public LiveData<List<Tab>> loadTabs(final long zoneId) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent` FROM tabs_view WHERE active = 1 AND zone_id = ? ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tabs_view"}, false, new Callable<List<Tab>>() {
      @Override
      public List<Tab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
          final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
          final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
          final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
          final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
          final List<Tab> _result = new ArrayList<Tab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tab _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpAddressUrl;
            _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
            final String _tmpAddressTitle;
            _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
            final String _tmpFaviconFile;
            _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
            final String _tmpTabImage;
            _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
            final boolean _tmpDesktopUserAgent;
            _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
            _item = new Tab(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of the active tabs of a zone, newest id first, or an empty list.
   */
  @Override
  public List<Tab> getTabs(final long zoneId) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent` FROM tabs_view WHERE active = 1 AND zone_id = ? ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
      final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
      final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
      final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
      final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
      final List<Tab> _result = new ArrayList<Tab>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tab _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpAddressUrl;
        _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
        final String _tmpAddressTitle;
        _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
        final String _tmpFaviconFile;
        _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
        final String _tmpTabImage;
        _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
        final boolean _tmpDesktopUserAgent;
        _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
        _item = new Tab(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Paged form of the active tab list of a zone, for use with the paging library.
   */
  @Override
  public DataSource.Factory<Integer, Tab> pagedTabs(final long zoneId) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent` FROM tabs_view WHERE active = 1 AND zone_id = ? ORDER BY _id DESC";
    // The query is bound once here and shared by every data source that the factory creates later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    return new DataSource.Factory<Integer, Tab>() {
      @Override
      public LimitOffsetDataSource<Tab> create() {
        // LimitOffsetDataSource wraps the query with LIMIT and OFFSET for each page. true runs
        // each page load in a transaction, and a change to tabs_view invalidates the source so
        // that a new one is created through create().
        return new LimitOffsetDataSource<Tab>(__db, _statement, true, "tabs_view") {
          @Override
          protected List<Tab> convertRows(final Cursor cursor) {
            // convertRows receives one page's cursor, which the data source owns and closes, so
            // this method does not close it.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(cursor, "zone_id");
            final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(cursor, "address_url");
            final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(cursor, "address_title");
            final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(cursor, "favicon_file");
            final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(cursor, "tabimg");
            final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(cursor, "desktopuseragent");
            final List<Tab> _result = new ArrayList<Tab>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Tab _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final long _tmpZoneId;
              _tmpZoneId = cursor.getLong(_cursorIndexOfZoneId);
              final String _tmpAddressUrl;
              _tmpAddressUrl = cursor.getString(_cursorIndexOfAddressUrl);
              final String _tmpAddressTitle;
              _tmpAddressTitle = cursor.getString(_cursorIndexOfAddressTitle);
              final String _tmpFaviconFile;
              _tmpFaviconFile = cursor.getString(_cursorIndexOfFaviconFile);
              final String _tmpTabImage;
              _tmpTabImage = cursor.getString(_cursorIndexOfTabImage);
              final boolean _tmpDesktopUserAgent;
              _tmpDesktopUserAgent = cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
              _item = new Tab(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Watches the full TabModel of one tab, adding favicon id, last access time and bookmark flag to
   * the Tab fields.
   */
  @Override
  public LiveData<TabModel> loadTabModel(final long id) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent`, `favicon_id`, `lastaccess`, `bookmarked` FROM tabs_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tabs_view"}, false, new Callable<TabModel>() {
      @Override
      public TabModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
          final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
          final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
          final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
          final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
          final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final TabModel _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpAddressUrl;
            _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
            final String _tmpAddressTitle;
            _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
            final String _tmpFaviconFile;
            _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
            final String _tmpTabImage;
            _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
            final boolean _tmpDesktopUserAgent;
            _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
            final long _tmpFaviconId;
            _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final boolean _tmpBookmarked;
            // bookmarked comes from tabs_view as an integer; any nonzero value means the tab's
            // page is bookmarked.
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked) != 0;
            // TabModel takes the favicon id fifth, between title and favicon file, which differs
            // from the column order of the SELECT.
            _result = new TabModel(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconId,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent,_tmpLastAccessTime,_tmpBookmarked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking TabModel lookup by id, returning null when the tab does not exist.
   */
  @Override
  public TabModel getTabModel(final long id) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent`, `favicon_id`, `lastaccess`, `bookmarked` FROM tabs_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
      final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
      final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
      final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
      final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
      final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final TabModel _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpAddressUrl;
        _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
        final String _tmpAddressTitle;
        _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
        final String _tmpFaviconFile;
        _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
        final String _tmpTabImage;
        _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
        final boolean _tmpDesktopUserAgent;
        _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
        final long _tmpFaviconId;
        _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final boolean _tmpBookmarked;
        _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked) != 0;
        _result = new TabModel(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconId,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent,_tmpLastAccessTime,_tmpBookmarked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches the most recently accessed active tab of a zone, judged by the largest lastaccess. It
   * emits null when the zone has no active tab.
   */
  @Override
  public LiveData<TabModel> loadActiveTab(final long zoneId) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent`, `favicon_id`, `lastaccess`, `bookmarked` FROM tabs_view WHERE active = 1 AND zone_id = ? ORDER BY lastaccess DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    // true tells the invalidation tracker that the query runs in a transaction, which the Callable
    // opens itself on the next lines.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tabs_view"}, true, new Callable<TabModel>() {
      @Override
      public TabModel call() throws Exception {
        // The read runs between beginTransaction and endTransaction, so it sees the data as of one
        // point in time.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
            final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
            final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
            final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
            final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
            final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
            final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
            final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
            final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
            final TabModel _result;
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpZoneId;
              _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
              final String _tmpAddressUrl;
              _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
              final String _tmpAddressTitle;
              _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
              final String _tmpFaviconFile;
              _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
              final String _tmpTabImage;
              _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
              final boolean _tmpDesktopUserAgent;
              _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
              final long _tmpFaviconId;
              _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
              final long _tmpLastAccessTime;
              _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
              final boolean _tmpBookmarked;
              _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked) != 0;
              _result = new TabModel(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconId,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent,_tmpLastAccessTime,_tmpBookmarked);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the row has been mapped. A mapping
            // exception ends it without commit, which for a read-only query changes nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of the active-tab lookup, wrapped in its own transaction like the LiveData
   * version.
   */
  @Override
  public TabModel getActiveTab(final long zoneId) {
    final String _sql = "SELECT `_id`, `zone_id`, `address_url`, `address_title`, `favicon_file`, `tabimg`, `desktopuseragent`, `favicon_id`, `lastaccess`, `bookmarked` FROM tabs_view WHERE active = 1 AND zone_id = ? ORDER BY lastaccess DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
        final int _cursorIndexOfAddressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "address_url");
        final int _cursorIndexOfAddressTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "address_title");
        final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_file");
        final int _cursorIndexOfTabImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tabimg");
        final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopuseragent");
        final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
        final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastaccess");
        final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
        final TabModel _result;
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpZoneId;
          _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
          final String _tmpAddressUrl;
          _tmpAddressUrl = _cursor.getString(_cursorIndexOfAddressUrl);
          final String _tmpAddressTitle;
          _tmpAddressTitle = _cursor.getString(_cursorIndexOfAddressTitle);
          final String _tmpFaviconFile;
          _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
          final String _tmpTabImage;
          _tmpTabImage = _cursor.getString(_cursorIndexOfTabImage);
          final boolean _tmpDesktopUserAgent;
          _tmpDesktopUserAgent = _cursor.getInt(_cursorIndexOfDesktopUserAgent) != 0;
          final long _tmpFaviconId;
          _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
          final long _tmpLastAccessTime;
          _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
          final boolean _tmpBookmarked;
          _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked) != 0;
          _result = new TabModel(_tmpId,_tmpZoneId,_tmpAddressUrl,_tmpAddressTitle,_tmpFaviconId,_tmpFaviconFile,_tmpTabImage,_tmpDesktopUserAgent,_tmpLastAccessTime,_tmpBookmarked);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The inner finally closes the cursor and releases the query, and the outer one ends the
        // transaction, so release happens before the transaction closes.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Watches the position of a tab among the active tabs of a zone: the count of active tabs with a
   * larger id.
   */
  @Override
  protected LiveData<Integer> loadTabPositionInternal(final long id, final long tabId) {
    // Since tab lists sort by _id DESC, this count equals the tab's zero-based index there.
    // Example: active ids 5, 7 and 9 list as 9, 7, 5; for tab 7 one id is larger, so its position
    // is 1.
    final String _sql = "SELECT COUNT(*) FROM tabs WHERE active = 1 AND zone_id = ? AND _id > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tabId);
    // It watches the tabs table directly, because the count reads tabs rather than tabs_view.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tabs"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // COUNT(*) always yields one non-null row, so in practice the result is a number and
              // 0 means the tab is first.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the ids of all zones flagged to delete their tabs on exit; this is the same zone
   * selection the exit cleanup statements use.
   */
  @Override
  public List<Long> getDeleteTabsOnExitZoneIds() {
    final String _sql = "SELECT _id FROM zones where delete_tabs = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id would be added to the list as null, not skipped, so callers unboxing the
        // values must allow for it.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a favicon row by its exact icon URL and returns the first match, or null when there
   * is none.
   */
  @Override
  protected FaviconEntity getFaviconForUrl(final String faviconUrl) {
    final String _sql = "SELECT `favicons`.`_id` AS `_id`, `favicons`.`active` AS `active`, `favicons`.`cr_time` AS `cr_time`, `favicons`.`icon_url` AS `icon_url`, `favicons`.`file_name` AS `file_name`, `favicons`.`last_update` AS `last_update` FROM favicons WHERE icon_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL binds NULL, and icon_url = NULL is never true, so this returns null.
    if (faviconUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faviconUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final FaviconEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final byte _tmpState;
        // The state is narrowed from short to byte, as for zone models.
        _tmpState = (byte)(_cursor.getShort(_cursorIndexOfState));
        final Date _tmpCreationTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        // A NULL cr_time is passed as a null Long to DateConverter.toDate; the Date it yields is
        // whatever DateConverter returns for null.
        _tmpCreationTime = DateConverter.toDate(_tmp);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final Date _tmpLastUpdateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        }
        _tmpLastUpdateTime = DateConverter.toDate(_tmp_1);
        // The entity is rebuilt with all six stored columns, so callers can pass it back into
        // insertFavicon to replace the row.
        _result = new FaviconEntity(_tmpId,_tmpState,_tmpCreationTime,_tmpIconUrl,_tmpFileName,_tmpLastUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches the id of the bookmark whose URL equals the tab's address URL, giving 0 when the tab's
   * page is not bookmarked.
   */
  @Override
  public LiveData<Long> loadBookmarkId(final long tabId) {
    // The left join keeps the tab row when no bookmark matches, and COALESCE turns the missing id
    // into 0. If several bookmarks share the URL, the first row returned is used.
    final String _sql = "SELECT COALESCE(B._id, 0) from tabs_view T LEFT OUTER JOIN bookmarks_view B ON (T.address_url = B.url) WHERE T._id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabId);
    // Both views are watched, so adding or removing a bookmark and navigating the tab each trigger
    // a new value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tabs_view","bookmarks_view"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            // null here means the tab id itself has no row, which is different from 0, meaning not
            // bookmarked.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the DNS settings that a zone points to through dns_id.
   */
  @Override
  public LiveData<Dns> loadDnsForZone(final long zoneId) {
    // The left join returns a row for any existing zone. If its dns_id matches no DNS row, all D
    // columns are NULL, and the result is a Dns with id 0 and null strings rather than null.
    final String _sql = "SELECT `D`.`_id`, `D`.`name`, `D`.`ipv4_1`, `D`.`ipv4_2`, `D`.`ipv4_3`, `D`.`ipv6_1`, `D`.`ipv6_2`, `D`.`ipv6_3`, `D`.`hostname_1`, `D`.`hostname_2`, `D`.`hostname_3`, `D`.`tls_enabled` FROM zones Z LEFT OUTER JOIN dnses D ON (D._id = Z.dns_id) WHERE Z._id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    // It watches both zones and dnses, so changing a zone's dns_id or editing the DNS row triggers
    // a new value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones","dnses"}, false, new Callable<Dns>() {
      @Override
      public Dns call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_1");
          final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_2");
          final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_3");
          final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_1");
          final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_2");
          final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_3");
          final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_1");
          final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_2");
          final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_3");
          final int _cursorIndexOfUseTls = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_enabled");
          final Dns _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIpv41;
            _tmpIpv41 = _cursor.getString(_cursorIndexOfIpv41);
            final String _tmpIpv42;
            _tmpIpv42 = _cursor.getString(_cursorIndexOfIpv42);
            final String _tmpIpv43;
            _tmpIpv43 = _cursor.getString(_cursorIndexOfIpv43);
            final String _tmpIpv61;
            _tmpIpv61 = _cursor.getString(_cursorIndexOfIpv61);
            final String _tmpIpv62;
            _tmpIpv62 = _cursor.getString(_cursorIndexOfIpv62);
            final String _tmpIpv63;
            _tmpIpv63 = _cursor.getString(_cursorIndexOfIpv63);
            final String _tmpHostname1;
            _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
            final String _tmpHostname2;
            _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
            final String _tmpHostname3;
            _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
            final boolean _tmpUseTls;
            _tmpUseTls = _cursor.getInt(_cursorIndexOfUseTls) != 0;
            // Dns takes the TLS flag third, before the addresses, unlike the SELECT order.
            _result = new Dns(_tmpId,_tmpName,_tmpUseTls,_tmpIpv41,_tmpIpv42,_tmpIpv43,_tmpIpv61,_tmpIpv62,_tmpIpv63,_tmpHostname1,_tmpHostname2,_tmpHostname3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the search engine that a zone points to through se_id.
   */
  @Override
  public LiveData<SearchEngine> loadSearchEngineForZone(final long zoneId) {
    // As with DNS, a zone whose se_id matches no engine yields a SearchEngine with id 0 and null
    // fields, not null; an unknown zone yields null.
    final String _sql = "SELECT S._id, S.name, S.icon_url, S.search_url, S.secure FROM zones Z LEFT OUTER JOIN search_engines S ON (S._id = Z.se_id) WHERE Z._id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones","search_engines"}, false, new Callable<SearchEngine>() {
      @Override
      public SearchEngine call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
          final int _cursorIndexOfIsSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "secure");
          final SearchEngine _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsSecure;
            _tmpIsSecure = _cursor.getInt(_cursorIndexOfIsSecure) != 0;
            // SearchEngine takes the search URL before the icon URL, the reverse of the SELECT.
            _result = new SearchEngine(_tmpId,_tmpName,_tmpUrl,_tmpIconUrl,_tmpIsSecure);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches a single search engine by id and emits null when it does not exist.
   */
  @Override
  public LiveData<SearchEngine> loadSearchEngine(final long id) {
    final String _sql = "SELECT _id, name, icon_url, search_url, secure FROM search_engines WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_engines"}, false, new Callable<SearchEngine>() {
      @Override
      public SearchEngine call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
          final int _cursorIndexOfIsSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "secure");
          final SearchEngine _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsSecure;
            _tmpIsSecure = _cursor.getInt(_cursorIndexOfIsSecure) != 0;
            _result = new SearchEngine(_tmpId,_tmpName,_tmpUrl,_tmpIconUrl,_tmpIsSecure);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads a single search engine by id on the calling thread.
   */
  @Override
  public SearchEngine getSearchEngine(final long id) {
    final String _sql = "SELECT _id, name, icon_url, search_url, secure FROM search_engines WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
      final int _cursorIndexOfIsSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "secure");
      final SearchEngine _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpIsSecure;
        _tmpIsSecure = _cursor.getInt(_cursorIndexOfIsSecure) != 0;
        _result = new SearchEngine(_tmpId,_tmpName,_tmpUrl,_tmpIconUrl,_tmpIsSecure);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches all search engines in table order; there is no ORDER BY.
   */
  @Override
  public LiveData<List<SearchEngine>> loadSearchEngines() {
    final String _sql = "SELECT _id, name, icon_url, search_url, secure FROM search_engines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_engines"}, false, new Callable<List<SearchEngine>>() {
      @Override
      public List<SearchEngine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
          final int _cursorIndexOfIsSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "secure");
          final List<SearchEngine> _result = new ArrayList<SearchEngine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchEngine _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final boolean _tmpIsSecure;
            _tmpIsSecure = _cursor.getInt(_cursorIndexOfIsSecure) != 0;
            _item = new SearchEngine(_tmpId,_tmpName,_tmpUrl,_tmpIconUrl,_tmpIsSecure);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches a zone's history, newest access first, with the favicon file name of each entry when
   * one is linked.
   */
  @Override
  public LiveData<List<ZoneHistory>> loadZoneHistory(final long zoneId) {
    // COALESCE shows the URL as the title when no title is stored. The left join keeps entries
    // whose favicon_id matches no favicon, and gives them a null favicon.
    final String _sql = "SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, F.file_name as favicon FROM zone_history H LEFT OUTER JOIN favicons F ON (H.favicon_id = F._id) WHERE zone_id = ? ORDER BY H.last_access_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    // zone_history and favicons are both watched, so saving a favicon file also refreshes the
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zone_history","favicons"}, false, new Callable<List<ZoneHistory>>() {
      @Override
      public List<ZoneHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
          final List<ZoneHistory> _result = new ArrayList<ZoneHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZoneHistory _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Date _tmpLastAccessTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastAccessTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastAccessTime);
            }
            _tmpLastAccessTime = DateConverter.toDate(_tmp);
            final String _tmpFaviconFile;
            _tmpFaviconFile = _cursor.getString(_cursorIndexOfFaviconFile);
            _item = new ZoneHistory(_tmpId,_tmpZoneId,_tmpUrl,_tmpTitle,_tmpFaviconFile,_tmpLastAccessTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Paged full-text search over one zone's history, newest access first.
   */
  @Override
  public DataSource.Factory<Integer, ZoneHistory> searchZoneHistory(final long zoneId,
      final String keyword) {
    // The keyword is handed to FTS MATCH as is, so FTS query syntax applies to it. The favicon
    // column is a fixed literal and not joined from favicons, so search results carry no icon
    // file.
    final String _sql = "SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, '' as favicon FROM zone_history H INNER JOIN zone_history_fts HF ON (H._id = HF.docid) WHERE H.zone_id = ? AND HF.zone_history_fts MATCH ? ORDER BY H.last_access_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    return new DataSource.Factory<Integer, ZoneHistory>() {
      @Override
      public LimitOffsetDataSource<ZoneHistory> create() {
        // false: each page loads without a transaction. Changes to either zone_history or its FTS
        // table invalidate the data source.
        return new LimitOffsetDataSource<ZoneHistory>(__db, _statement, false, "zone_history","zone_history_fts") {
          @Override
          protected List<ZoneHistory> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(cursor, "zone_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_access_time");
            final int _cursorIndexOfFaviconFile = CursorUtil.getColumnIndexOrThrow(cursor, "favicon");
            final List<ZoneHistory> _result = new ArrayList<ZoneHistory>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ZoneHistory _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final long _tmpZoneId;
              _tmpZoneId = cursor.getLong(_cursorIndexOfZoneId);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final Date _tmpLastAccessTime;
              final Long _tmp;
              if (cursor.isNull(_cursorIndexOfLastAccessTime)) {
                _tmp = null;
              } else {
                _tmp = cursor.getLong(_cursorIndexOfLastAccessTime);
              }
              _tmpLastAccessTime = DateConverter.toDate(_tmp);
              final String _tmpFaviconFile;
              _tmpFaviconFile = cursor.getString(_cursorIndexOfFaviconFile);
              _item = new ZoneHistory(_tmpId,_tmpZoneId,_tmpUrl,_tmpTitle,_tmpFaviconFile,_tmpLastAccessTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Deletes history entries whose URL is currently the address of any of the given tabs, and
   * returns the number deleted.
   */
  @Override
  protected int nukeFromZoneHistoryInternal(final long[] tabIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at call time with one placeholder per id, so each call compiles its own
    // statement and uses no shared one.
    _stringBuilder.append("DELETE FROM zone_history WHERE url IN (SELECT url from addresses WHERE tab_id IN (");
    final int _inputSize = tabIds.length;
    // appendPlaceholders adds ?,?,? for three ids. An empty array gives an empty IN list, which
    // SQLite treats as matching nothing, so 0 rows are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding starts at 1 and follows the array order, matching the placeholders one to one.
    for (long _item : tabIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the tabs whose ids are in the array, marked or not, and returns the number deleted.
   */
  @Override
  public int nukeTabsInternal(final long[] tabIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tabs WHERE _id IN (");
    final int _inputSize = tabIds.length;
    // One placeholder per id, for example DELETE FROM tabs WHERE _id IN (?,?) for two ids.
    // Duplicate ids are harmless and count once in the result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : tabIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The result counts rows actually deleted, so ids that no longer exist lower it; for
      // example, [4, 4, 99] with only tab 4 present returns 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
