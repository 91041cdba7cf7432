/*
 * Room shared statement for dnses: the variant picks the SQL, and Room compiles it once and reuses
 * it between acquire and release.
 */
package com.torbelix.android.dns.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared statements of {@link DnsDao_Impl}: 0 is insertDns, 1 is deleteDns. */
public final class SharedStatement extends SharedSQLiteStatement {
  private final int variant;

  public SharedStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    if (variant == 0) {
      // Placeholders follow this list, with name right after _id and hostnames before addresses,
      // not the DnsColumns order.
      return "INSERT OR REPLACE INTO dnses (_id, name, hostname_1, hostname_2, hostname_3, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, tls_enabled, cr_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    return "DELETE FROM dnses WHERE _id = ?";
  }
}
