/*
 * Room insertion adapter for the favicons table; FaviconBinding fills its six placeholders in the
 * order the column list gives.
 */
package com.torbelix.android.favicons;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Insert half of the favicon upsert in {@link FaviconDao_Impl}. */
public final class InsertAdapter extends EntityInsertionAdapter<FaviconEntity> {
  public InsertAdapter(final FaviconDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    // nullif turns an entity id of 0 into NULL for _id, so a new entity is not stored with _id 0.
    return "INSERT INTO `favicons` (`icon_url`,`file_name`,`last_update`,`_id`,`active`,`cr_time`) VALUES (?,?,?,nullif(?, 0),?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final FaviconEntity entity) {
    FaviconBinding.bind(stmt, entity);
  }
}
