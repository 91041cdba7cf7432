/*
 * Gives Room the INSERT for one VPN center table, chosen by variant, and fills its placeholders
 * through VpnCenterBinding.
 */
package com.torbelix.android.vpn.vpncenter;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Insert half of the upserts in {@link VpnCenterDao_Impl}: 0 inserts a location, 1 a mimic. */
public final class VpnCenterInsertionAdapter<T> extends EntityInsertionAdapter<T> {
  private final int variant;

  public VpnCenterInsertionAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // nullif turns an id of 0 into NULL. Locations take eight placeholders and mimics seven, the
    // counts VpnCenterBinding binds; any variant but 0 means mimics.
    if (variant == 0) {
      return "INSERT INTO `locations` (" + VpnCenterBinding.LOCATION_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }
    return "INSERT INTO `mimics` (" + VpnCenterBinding.MIMIC_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    VpnCenterBinding.bind(stmt, entity);
  }
}
