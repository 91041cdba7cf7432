/*
 * Room update adapter for web_shield_statistics rows, matched by _id; variant chooses the conflict
 * clause of the UPDATE statement.
 */
package com.torbelix.android.privacystatistics.webshield;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Updates by primary key of {@link WebShieldStatisticsDao_Impl}: 0 the @Update (OR REPLACE),
 * 1 the update half of the @Upsert.
 */
final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<WebShieldStatisticsEntity> {
  private final int variant;

  EntityUpdateAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // With OR REPLACE, a row that would clash on a unique key is deleted instead of the update
    // failing.
    final String verb = variant == 0 ? "UPDATE OR REPLACE" : "UPDATE";
    return verb + " `" + WebShieldBinding.TABLE + "` SET `hour_stamp` = ?,`malware_count` = ?,`_id` = ? WHERE `_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WebShieldStatisticsEntity entity) {
    // WebShieldBinding.bind fills placeholders 1 to 3 and returns 4, the WHERE placeholder, which
    // gets the id again. For id 7, the value 7 is bound at 3 and at 4, so the key stays 7.
    stmt.bindLong(WebShieldBinding.bind(stmt, entity), entity.getId());
  }
}
