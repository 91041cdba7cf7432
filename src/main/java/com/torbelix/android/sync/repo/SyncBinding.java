/*
 * Builds and binds SQL for eight sync-related tables from one set of tables. tableOf maps an
 * entity's class to a table index that selects the table name, column list and key columns.
 * insertSql and updateSql turn these into statement text. bind fills the column placeholders in
 * column-list order and returns how many it filled, and bindKeys then fills the WHERE keys after
 * them. So bind and COLUMNS must list each table's columns in the same order.
 */
package com.torbelix.android.sync.repo;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.favicons.FaviconEntity;
import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.main.entities.ATentaData;
import com.torbelix.android.sync.entities.BookmarkEntity;
import com.torbelix.android.sync.entities.SyncEncryptedEntity;
import com.torbelix.android.sync.entities.SyncFlagEntity;
import com.torbelix.android.sync.entities.SyncMarkerEntity;
import com.torbelix.android.sync.entities.SyncNigoriEntity;
import com.torbelix.android.sync.entities.SyncProfileEntity;
import com.torbelix.android.sync.entities.ZoneHistoryEntity;

import java.util.Date;

/** Table names, column lists and bindings (table column order) of the sync entities. */
final class SyncBinding {
  private SyncBinding() {}

  /**
   * Index i in TABLES, COLUMNS and KEYS describes the same table, in the numbering tableOf
   * returns.
   */
  static final String[] TABLES = {"sync_profile", "sync_flags", "sync_markers", "sync_entities", "sync_nigori", "bookmarks", "zone_history", "favicons"};
  /**
   * For tables 0, 5, 6 and 7 the last three columns are _id, active and cr_time, which base binds
   * from the common ATentaData fields.
   */
  static final String[][] COLUMNS = {
    {"target_zone_id", "email_address", "store_birthday", "server_chips", "last_update_time", "last_commit_time", "_id", "active", "cr_time"},
    {"sp_id", "datatype_id", "enabled"},
    {"sp_id", "datatype_id", "token"},
    {"_id", "sp_id", "id_string", "client_id_string", "datatype_id", "data", "deleted", "version", "update_time"},
    {"entity_id", "key_name", "passphrase_type", "passphrase", "salt", "id_string", "client_id_string", "synced", "migration_time"},
    {"parent_id", "is_folder", "url", "title", "favicon_id", "id_string", "client_id_string", "synced", "_id", "active", "cr_time"},
    {"zone_id", "url", "title", "favicon_id", "last_access_time", "id_string", "client_id_string", "synced", "_id", "active", "cr_time"},
    {"icon_url", "file_name", "last_update", "_id", "active", "cr_time"}};
  /**
   * These are the key columns for the WHERE clause of updateSql, bound by bindKeys in this order.
   * Flags and markers key on datatype_id, then sp_id.
   */
  static final String[][] KEYS = {{"_id"}, {"datatype_id", "sp_id"}, {"datatype_id", "sp_id"}, {"_id"},
    {"entity_id", "key_name"}, {"_id"}, {"_id"}, {"_id"}};

  /**
   * The first matching type wins, and anything unmatched is treated as a favicon, so any other
   * type fails with ClassCastException in bind.
   */
  static int tableOf(final Object entity) {
    if (entity instanceof SyncProfileEntity) return 0;
    if (entity instanceof SyncFlagEntity) return 1;
    if (entity instanceof SyncMarkerEntity) return 2;
    if (entity instanceof SyncEncryptedEntity) return 3;
    if (entity instanceof SyncNigoriEntity) return 4;
    if (entity instanceof BookmarkEntity) return 5;
    if (entity instanceof ZoneHistoryEntity) return 6;
    return 7;
  }

  static String insertSql(final String verb, final int table) {
    final StringBuilder sb = new StringBuilder(verb).append(" INTO `").append(TABLES[table]).append("` (");
    final StringBuilder values = new StringBuilder();
    final String[] columns = COLUMNS[table];
    for (int i = 0; i < columns.length; i++) {
      sb.append(i == 0 ? "`" : ",`").append(columns[i]).append('`');
      // `_id` gets nullif(?, 0), so an entity with id 0 stores NULL rather than 0. For table 1
      // with verb INSERT OR REPLACE the result is INSERT OR REPLACE INTO `sync_flags`
      // (`sp_id`,`datatype_id`,`enabled`) VALUES (?,?,?).
      values.append(i == 0 ? "" : ",").append("_id".equals(columns[i]) ? "nullif(?, 0)" : "?");
    }
    return sb.append(") VALUES (").append(values).append(')').toString();
  }

  /**
   * Every column is assigned, keys included, then the keys form the WHERE clause joined by AND.
   * For table 1 with verb UPDATE this gives UPDATE `sync_flags` SET `sp_id` = ?,`datatype_id` =
   * ?,`enabled` = ? WHERE `datatype_id` = ? AND `sp_id` = ?, five placeholders.
   */
  static String updateSql(final String verb, final int table) {
    final StringBuilder sb = new StringBuilder(verb).append(" `").append(TABLES[table]).append("` SET ");
    final String[] columns = COLUMNS[table];
    for (int i = 0; i < columns.length; i++) {
      sb.append(i == 0 ? "`" : ",`").append(columns[i]).append("` = ?");
    }
    final String[] keys = KEYS[table];
    for (int i = 0; i < keys.length; i++) {
      sb.append(i == 0 ? " WHERE `" : " AND `").append(keys[i]).append("` = ?");
    }
    return sb.toString();
  }

  /** Binds every column from index 1; returns the number of columns bound. */
  static int bind(final SupportSQLiteStatement s, final Object entity) {
    switch (tableOf(entity)) {
      case 0: {
        final SyncProfileEntity e = (SyncProfileEntity) entity;
        s.bindLong(1, e.getTargetZoneId());
        string(s, 2, e.getEmail());
        string(s, 3, e.getStoreBirthday());
        blob(s, 4, e.getChips());
        s.bindLong(5, e.getLastUpdateTime());
        s.bindLong(6, e.getLastCommitTime());
        // base binds _id, active and cr_time at 7, 8 and 9 and returns 9, the count of bound
        // columns.
        return base(s, 7, e);
      }
      case 1: {
        final SyncFlagEntity e = (SyncFlagEntity) entity;
        s.bindLong(1, e.getSpId());
        s.bindLong(2, e.getDatatypeId());
        // Booleans are stored as 1 or 0.
        s.bindLong(3, e.isEnabled() ? 1 : 0);
        return 3;
      }
      case 2: {
        final SyncMarkerEntity e = (SyncMarkerEntity) entity;
        s.bindLong(1, e.getSpId());
        s.bindLong(2, e.getDatatypeId());
        blob(s, 3, e.getToken());
        return 3;
      }
      case 3: {
        final SyncEncryptedEntity e = (SyncEncryptedEntity) entity;
        s.bindLong(1, e.getId());
        s.bindLong(2, e.getSpId());
        string(s, 3, e.getIdString());
        string(s, 4, e.getClientIdString());
        s.bindLong(5, e.getDatatypeId());
        blob(s, 6, e.getData());
        s.bindLong(7, e.isDeleted() ? 1 : 0);
        s.bindLong(8, e.getVersion());
        // Nullable strings, blobs and dates go through the helpers below, which bind NULL for
        // null.
        date(s, 9, e.getUpdateTime());
        return 9;
      }
      case 4: {
        final SyncNigoriEntity e = (SyncNigoriEntity) entity;
        s.bindLong(1, e.getEntityId());
        string(s, 2, e.getKeyName());
        s.bindLong(3, e.getPassphraseType());
        blob(s, 4, e.getPassphrase());
        blob(s, 5, e.getSalt());
        string(s, 6, e.getIdString());
        string(s, 7, e.getClientIdString());
        s.bindLong(8, e.isSynced() ? 1 : 0);
        date(s, 9, e.getMigrationTime());
        return 9;
      }
      case 5: {
        final BookmarkEntity e = (BookmarkEntity) entity;
        s.bindLong(1, e.getParentId());
        s.bindLong(2, e.isFolder() ? 1 : 0);
        string(s, 3, e.getUrl());
        string(s, 4, e.getTitle());
        s.bindLong(5, e.getFaviconId());
        string(s, 6, e.getIdString());
        string(s, 7, e.getClientIdString());
        s.bindLong(8, e.isSynced() ? 1 : 0);
        // Bookmark and history rows bind their shared fields at 9, 10 and 11 and return 11.
        return base(s, 9, e);
      }
      case 6: {
        final ZoneHistoryEntity e = (ZoneHistoryEntity) entity;
        s.bindLong(1, e.getZoneId());
        string(s, 2, e.getUrl());
        string(s, 3, e.getTitle());
        s.bindLong(4, e.getFaviconId());
        date(s, 5, e.getLastAccessTime());
        string(s, 6, e.getIdString());
        string(s, 7, e.getClientIdString());
        s.bindLong(8, e.isSynced() ? 1 : 0);
        return base(s, 9, e);
      }
      default: {
        final FaviconEntity e = (FaviconEntity) entity;
        string(s, 1, e.getIconUrl());
        string(s, 2, e.getFileName());
        date(s, 3, e.getLastUpdateTime());
        // A favicon has three columns of its own, so base binds at 4, 5 and 6 and returns 6.
        return base(s, 4, e);
      }
    }
  }

  /** Binds the key columns after the {@code count} bound columns. */
  static void bindKeys(final SupportSQLiteStatement s, final int count, final Object entity) {
    // Key values follow the last bound column. For flags, bind returns 3, so datatype_id goes to 4
    // and sp_id to 5, matching the WHERE order of updateSql.
    switch (tableOf(entity)) {
      case 1:
        s.bindLong(count + 1, ((SyncFlagEntity) entity).getDatatypeId());
        s.bindLong(count + 2, ((SyncFlagEntity) entity).getSpId());
        break;
      case 2:
        s.bindLong(count + 1, ((SyncMarkerEntity) entity).getDatatypeId());
        s.bindLong(count + 2, ((SyncMarkerEntity) entity).getSpId());
        break;
      case 3:
        s.bindLong(count + 1, ((SyncEncryptedEntity) entity).getId());
        break;
      case 4:
        s.bindLong(count + 1, ((SyncNigoriEntity) entity).getEntityId());
        string(s, count + 2, ((SyncNigoriEntity) entity).getKeyName());
        break;
      default:
        // Profiles, bookmarks, history and favicons all key on _id, read through the common
        // ATentaData id.
        s.bindLong(count + 1, ((ATentaData) entity).getId());
    }
  }

  private static int base(final SupportSQLiteStatement s, final int index, final ATentaData e) {
    s.bindLong(index, e.getId());
    s.bindLong(index + 1, e.getState());
    date(s, index + 2, e.getCreationTime());
    // Returns the last index bound, which equals the column count because base always binds a
    // table's final three columns.
    return index + 2;
  }

  private static void string(final SupportSQLiteStatement s, final int index, final String value) {
    if (value == null) s.bindNull(index); else s.bindString(index, value);
  }

  private static void blob(final SupportSQLiteStatement s, final int index, final byte[] value) {
    if (value == null) s.bindNull(index); else s.bindBlob(index, value);
  }

  private static void date(final SupportSQLiteStatement s, final int index, final Date value) {
    // The date is stored as the converter's long timestamp, or as NULL when the converter yields
    // null.
    final Long time = DateConverter.toTimestamp(value);
    if (time == null) s.bindNull(index); else s.bindLong(index, time);
  }
}
