/*
 * Supplies the INSERT that Room's upsert tries first for a LocalWhitelistEntity. A rule already
 * stored makes it fail, and the upsert then runs the update adapter.
 */
package com.torbelix.android.adblock.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Insert half of the @Upsert of {@link WhiteListDao_Impl#addToLocalWhitelist}. */
final class InsertStatementAdapter extends EntityInsertionAdapter<LocalWhitelistEntity> {
  private final int variant;

  InsertStatementAdapter(final WhiteListDao_Impl owner, @NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "INSERT INTO `ab_whitelist_local` (`rule`,`title`,`cr_time`) VALUES (?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final LocalWhitelistEntity entity) {
    // The three placeholders are exactly indexes 1 to 3, so the next index that bind returns is
    // not needed here.
    WhitelistBinding.bind(stmt, entity);
  }
}
