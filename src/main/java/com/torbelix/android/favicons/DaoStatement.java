package com.torbelix.android.favicons;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared UPDATE statements of {@link FaviconDao_Impl}: 0 sets file and time, 1 sets file, url and time. */
public final class DaoStatement extends SharedSQLiteStatement {
  private final int variant;

  public DaoStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  public String createQuery() {
    if (variant == 0) {
      return "UPDATE favicons SET file_name = ?, last_update = ? WHERE _id = ?";
    }
    return "UPDATE OR REPLACE favicons SET file_name = ?, icon_url = ?, last_update = ? WHERE _id = ?";
  }
}
