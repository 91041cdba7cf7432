package com.torbelix.android.dns.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Insert half of the dnses upsert of {@link DnsDao_Impl} (an id of 0 lets SQLite pick one). */
final class EntityInsertAdapter extends EntityInsertionAdapter<DnsEntity> {
  EntityInsertAdapter(final DnsDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "INSERT INTO `dnses` (" + DnsColumns.COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DnsEntity entity) {
    DnsColumns.bind(statement, entity);
  }
}
