/*
 * Room update adapter for favicons: FaviconBinding fills the six SET values, then the entity id
 * goes to the WHERE clause.
 */
package com.torbelix.android.favicons;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Update half of the favicon upsert in {@link FaviconDao_Impl}: rewrites the row with the same id. */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<FaviconEntity> {
  public UpdateAdapter(final FaviconDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "UPDATE `favicons` SET `icon_url` = ?,`file_name` = ?,`last_update` = ?,`_id` = ?,`active` = ?,`cr_time` = ? WHERE `_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final FaviconEntity entity) {
    FaviconBinding.bind(stmt, entity);
    // The seventh placeholder follows the six SET columns; since _id is also set to this same id,
    // the key stays as it was.
    stmt.bindLong(7, entity.getId());
  }
}
