/*
 * Builds and binds the UPDATE that Room's upsert falls back to when inserting a
 * LocalWhitelistEntity meets a rule already in the table.
 */
package com.torbelix.android.adblock.data;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Update half of the @Upsert of {@link WhiteListDao_Impl#addToLocalWhitelist}, by primary key rule. */
final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<LocalWhitelistEntity> {
  private final int variant;

  EntityUpdateAdapter(final WhiteListDao_Impl owner, @NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "UPDATE `ab_whitelist_local` SET `rule` = ?,`title` = ?,`cr_time` = ? WHERE `rule` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LocalWhitelistEntity entity) {
    // WhitelistBinding.bind fills indexes 1 to 3 and returns 4, so the rule is bound again as the
    // WHERE key. The row keeps its rule and takes the new title and cr_time.
    stmt.bindString(WhitelistBinding.bind(stmt, entity), entity.getRule());
  }
}
