/*
 * Prepared delete statement that SharedSQLiteStatement reuses across calls. Only variant 2 has
 * SQL, and any other variant throws once createQuery runs.
 */
package com.torbelix.android.antitrack.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared @Query write of {@link AntiTrackDao_Impl}: 2 deleteExclusionsByTypeAndDomain. */
final class SharedUpdateStatement extends SharedSQLiteStatement {
  private final int variant;

  SharedUpdateStatement(final AntiTrackDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    if (variant == 2) {
      return "DELETE from exclusions WHERE type =? AND ? LIKE ('%'||url) ";
    }
    throw new IllegalArgumentException("Unknown statement variant: " + variant);
  }
}
