/*
 * Shares one compiled statement per DAO write query. The variant picks the SQL from the table
 * below, and the caller binds arguments in the order of its question marks.
 */
package com.torbelix.android.sync.repo;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared @Query writes of {@link SyncDao_Impl}, one per variant in field order. */
public final class StatementHolder extends SharedSQLiteStatement {
  /**
   * Holds nineteen statements, variants 0 to 18; an index outside that range throws when the query
   * is created. Variant 6 updates the bookmark whose id_string matches the seventh argument, or
   * whose id_string equals its client_id_string and the eighth argument. Variant 18 removes
   * bookmarks whose parent is neither -1 nor any folder's _id.
   */
  private static final String[] SQL = {
    "DELETE FROM sync_profile WHERE target_zone_id = ?",
    "UPDATE bookmarks SET id_string = client_id_string, synced = 0 WHERE client_id_string IS NOT NULL",
    "UPDATE bookmarks SET client_id_string = NULL WHERE synced = 1 AND _id <> ?",
    "UPDATE bookmarks SET synced = 0 WHERE parent_id = ?",
    "INSERT INTO sync_profile(target_zone_id, email_address, store_birthday, server_chips, last_update_time, last_commit_time) VALUES (?, ?, ?, ?, ?, ?)",
    "INSERT OR REPLACE INTO sync_flags(sp_id, datatype_id, enabled) VALUES (?, ?, ?)",
    "UPDATE bookmarks SET id_string = ?, client_id_string = ?, parent_id = ?, url = ?, title = ?, synced = ? WHERE id_string = ? OR (id_string = client_id_string AND client_id_string = ?)",
    "DELETE FROM bookmarks WHERE _id = ?",
    "DELETE FROM bookmarks WHERE id_string = ? OR (id_string == client_id_string AND id_string = ?)",
    "DELETE FROM sync_entities WHERE id_string = ?",
    "UPDATE bookmarks SET synced = 1",
    "UPDATE bookmarks SET synced = 1 WHERE _id = ?",
    "UPDATE bookmarks SET parent_id = ? WHERE _id = ?",
    "UPDATE bookmarks SET favicon_id = ? WHERE _id = ?",
    "UPDATE zone_history SET id_string = ?, client_id_string = ?, synced = ? WHERE zone_id = ? AND url = ?",
    "UPDATE zone_history SET synced = 1 WHERE zone_id = ?",
    "DELETE FROM zone_history WHERE zone_id = ?",
    "DELETE FROM bookmarks WHERE _id <> ? AND parent_id <> ?",
    "DELETE FROM bookmarks WHERE parent_id != -1 AND parent_id NOT IN (SELECT DISTINCT _id FROM bookmarks WHERE is_folder = 1)"};
  private final int variant;

  /**
   * The variant is fixed at construction, so each instance always compiles the same SQL.
   */
  public StatementHolder(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return SQL[variant];
  }
}
