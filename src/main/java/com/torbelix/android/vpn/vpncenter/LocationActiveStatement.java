/*
 * Supplies Room with one of two UPDATE statements on locations, chosen once by variant.
 */
package com.torbelix.android.vpn.vpncenter;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared UPDATE statements of {@link VpnCenterDao_Impl}: 0 sets one location's state, 1 deactivates all. */
public final class LocationActiveStatement extends SharedSQLiteStatement {
  private final int variant;

  public LocationActiveStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  public String createQuery() {
    // Variant 0 takes two arguments, the new active value at 1 and the _id at 2. Any other variant
    // clears active on every row.
    if (variant == 0) {
      return "UPDATE locations SET active = ? WHERE _id = ?";
    }
    return "UPDATE locations SET active = 0";
  }
}
