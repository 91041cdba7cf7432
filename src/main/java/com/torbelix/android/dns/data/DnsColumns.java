/*
 * Keeps the dnses column order in one place: COLUMNS and SET feed the insert and update SQL, bind
 * fills parameters 1 to 14 in that order, and read turns a row of the DnsDao SELECTs into a
 * DnsImpl.
 */
package com.torbelix.android.dns.data;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.dns.model.DnsImpl;
import com.torbelix.android.repo.DateConverter;

/** Binds a {@link DnsEntity} in the dnses column order and reads the DnsDao_Impl SELECT rows. */
final class DnsColumns {
  static final String COLUMNS = "`_id`,`active`,`cr_time`,`name`,`ipv4_1`,`ipv4_2`,`ipv4_3`,`ipv6_1`,`ipv6_2`,`ipv6_3`,`hostname_1`,`hostname_2`,`hostname_3`,`tls_enabled`";
  /**
   * The WHERE placeholder is the 15th, which is the index bind returns.
   */
  static final String SET = "`_id` = ?,`active` = ?,`cr_time` = ?,`name` = ?,`ipv4_1` = ?,`ipv4_2` = ?,`ipv4_3` = ?,`ipv6_1` = ?,`ipv6_2` = ?,`ipv6_3` = ?,`hostname_1` = ?,`hostname_2` = ?,`hostname_3` = ?,`tls_enabled` = ? WHERE `_id` = ?";

  private DnsColumns() {}

  /** Binds the 14 columns from index 1; returns the next free index. */
  static int bind(final SupportSQLiteStatement stmt, final DnsEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getState());
    // A creation time that the converter maps to null is stored as NULL.
    final Long time = DateConverter.INSTANCE.toTimestamp(value.getCreationTime());
    if (time == null) stmt.bindNull(3); else stmt.bindLong(3, time);
    stmt.bindString(4, value.getName());
    // The nine nullable texts land at indices 5 to 13: ipv4_1 at 5, ipv6_1 at 8, hostname_3 at 13.
    final String[] texts = {value.getIpv4_1(), value.getIpv4_2(), value.getIpv4_3(), value.getIpv6_1(),
        value.getIpv6_2(), value.getIpv6_3(), value.getHostname_1(), value.getHostname_2(), value.getHostname_3()};
    for (int i = 0; i < texts.length; i++) {
      if (texts[i] == null) stmt.bindNull(5 + i); else stmt.bindString(5 + i, texts[i]);
    }
    // tls_enabled is stored as 1 or 0.
    stmt.bindLong(14, value.isTlsEnabled() ? 1 : 0);
    return 15;
  }

  /** Reads a row of "name, ipv4_1..3, ipv6_1..3, hostname_1..3, tls_enabled, _id, active". */
  static DnsImpl read(final Cursor c) {
    final String[] texts = new String[9];
    for (int i = 0; i < 9; i++) {
      // Columns 1 to 9 hold the nine texts; a NULL stays null.
      texts[i] = c.isNull(i + 1) ? null : c.getString(i + 1);
    }
    // Column 10 is tls_enabled (any nonzero value is true), 11 is _id and 12 is active, which may
    // be null.
    return new DnsImpl(c.getLong(11), c.getString(0), texts[0], texts[1], texts[2], texts[3], texts[4],
        texts[5], texts[6], texts[7], texts[8], c.getInt(10) != 0, c.isNull(12) ? null : c.getInt(12));
  }
}
