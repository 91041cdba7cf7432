/*
 * Room update adapter for dnses rows: the SET list and the entity's 14 values come from
 * DnsColumns, and the id is bound last for the WHERE clause.
 */
package com.torbelix.android.dns.data;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Update adapter of {@link DnsDao_Impl}: 0 is the @Update (OR ABORT), 1 the update half of the upsert. */
public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<DnsEntity> {
  private final int variant;

  public EntityUpdateAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // Any variant other than 0 gets the plain UPDATE.
    return (variant == 0 ? "UPDATE OR ABORT `dnses` SET " : "UPDATE `dnses` SET ") + DnsColumns.SET;
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DnsEntity entity) {
    // DnsColumns.bind returns 15, the WHERE placeholder, so the row whose _id equals the entity id
    // is the one rewritten.
    statement.bindLong(DnsColumns.bind(statement, entity), entity.getId());
  }
}
