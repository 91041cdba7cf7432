/*
 * Gives Room the UPDATE for one VPN center table, chosen by variant. The SET values are bound by
 * VpnCenterBinding, and the row is selected by its id.
 */
package com.torbelix.android.vpn.vpncenter;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.main.entities.ABaseEntity;

/** Update half of the upserts in {@link VpnCenterDao_Impl}: 0 updates a location, 1 a mimic, by _id. */
public final class VpnCenterUpdateAdapter<T> extends EntityDeletionOrUpdateAdapter<T> {
  private final int variant;

  public VpnCenterUpdateAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    if (variant == 0) {
      return "UPDATE `locations` SET `_id` = ?,`active` = ?,`cr_time` = ?,`country` = ?,`country_short` = ?,`city` = ?,`flag` = ?,`latency` = ? WHERE `_id` = ?";
    }
    return "UPDATE `mimics` SET `_id` = ?,`active` = ?,`cr_time` = ?,`location_id` = ?,`ipversion` = ?,`port` = ?,`ipaddress` = ? WHERE `_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    final int count = VpnCenterBinding.bind(stmt, entity);
    // The WHERE _id placeholder follows the SET values: index 9 for a location (8 bound), 8 for a
    // mimic (7 bound). The entity must extend ABaseEntity for this cast.
    stmt.bindLong(count + 1, ((ABaseEntity) entity).getId());
  }
}
