/*
 * Supplies the SQL of reusable write statements on the tentamessaging table, indexed by the
 * variant fixed at construction.
 */
package com.torbelix.android.messaging;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared @Query writes of {@link MessagingDao_Impl}: 0 insert, 1 update, 2 delete. */
final class MessagingStatement extends SharedSQLiteStatement {
  private static final String[] SQL = {
    "INSERT OR REPLACE INTO tentamessaging(name, value) VALUES(?, ?)",
    "UPDATE tentamessaging SET value = ? WHERE name = ?",
    "DELETE from tentamessaging where name = ?"};
  private final int variant;

  MessagingStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // A variant outside 0 to 2 throws ArrayIndexOutOfBoundsException here; the update binds value
    // as parameter 1 and name as parameter 2.
    return SQL[variant];
  }
}
