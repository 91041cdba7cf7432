package com.torbelix.android.privacystatistics.webshield;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert half of the @Upsert of {@link WebShieldStatisticsDao_Impl}; an id of 0 lets SQLite
 * assign the key. The owner and variant arguments are kept as the generated code passes them.
 */
final class DaoInsertionAdapter extends EntityInsertionAdapter<WebShieldStatisticsEntity> {
  private final int variant;

  DaoInsertionAdapter(final WebShieldStatisticsDao_Impl owner, @NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "INSERT INTO `" + WebShieldBinding.TABLE + "` (`hour_stamp`,`malware_count`,`_id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WebShieldStatisticsEntity entity) {
    WebShieldBinding.bind(stmt, entity);
  }
}
