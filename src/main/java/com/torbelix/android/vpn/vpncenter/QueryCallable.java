/*
 * Runs one Room query against the DAO's database and turns its rows into Location or MimicSetup
 * objects by fixed column positions, choosing the shape by variant. The cursor lives only inside
 * call. The statement is kept for repeated calls and released when the callable is finalized.
 */
package com.torbelix.android.vpn.vpncenter;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torbelix.android.dns.model.DnsImpl;
import com.torbelix.android.repo.data.ParcelableIPAddress;
import com.torbelix.android.repo.main.IpConverter;
import com.torbelix.android.vpn.Location;
import com.torbelix.android.vpn.MimicSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the observed queries of {@link VpnCenterDao_Impl} each time their tables change:
 * 0 one location (or null), 1 a list of locations, 2 one mimic setup with location and DNS (or null).
 */
public final class QueryCallable<T> implements Callable<T> {
  private final VpnCenterDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  public QueryCallable(final VpnCenterDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T call() {
    final Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // Variant 1 collects every row and returns an empty list, not null, when there are none.
      if (variant == 1) {
        final List<Location> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
          result.add(readLocation(cursor, 0));
        }
        return (T) result;
      }
      // Variants 0 and 2 read the first row only and return null on an empty result.
      if (!cursor.moveToFirst()) {
        return null;
      }
      return (T) (variant == 0 ? readLocation(cursor, 0) : readMimic(cursor));
    } finally {
      // Closed on every path, including the exception thrown by readMimic.
      cursor.close();
    }
  }

  @Override
  protected void finalize() {
    statement.release();
  }

  /**
   * Reads six columns starting at at: the id, four strings, then a short cast to byte, which keeps
   * the low 8 bits, e.g. 300 becomes 44.
   */
  private static Location readLocation(final Cursor c, final int at) {
    return new Location(c.getLong(at), c.getString(at + 1), c.getString(at + 2), c.getString(at + 3),
        c.getString(at + 4), (byte) c.getShort(at + 5));
  }

  private static MimicSetup readMimic(final Cursor c) {
    final ParcelableIPAddress ip = IpConverter.toIp(c.isNull(2) ? null : c.getBlob(2));
    if (ip == null) {
      throw new IllegalStateException("Expected NON-NULL 'com.torbelix.android.repo.data.ParcelableIPAddress', but it was NULL.");
    }
    DnsImpl dns = null;
    boolean allNull = true;
    // The DNS occupies columns 11 to 23. Only when all thirteen are null is dns left null, so one
    // non-null column is enough to build it.
    for (int i = 11; i <= 23; i++) {
      allNull &= c.isNull(i);
    }
    if (!allNull) {
      dns = new DnsImpl(c.getLong(11), c.getString(12), text(c, 14), text(c, 15), text(c, 16), text(c, 17),
          text(c, 18), text(c, 19), text(c, 20), text(c, 21), text(c, 22), c.getInt(13) != 0,
          c.isNull(23) ? null : c.getInt(23));
    }
    return new MimicSetup(c.getLong(0), c.getInt(1), ip, c.getInt(3), readLocation(c, 5), dns, (byte) c.getShort(4));
  }

  private static String text(final Cursor c, final int index) {
    return c.isNull(index) ? null : c.getString(index);
  }
}
