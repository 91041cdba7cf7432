/*
 * Implements the DnsDao data access over a Room database for the dnses table. Inserts, updates,
 * deletes and bulk upserts each run in their own transaction, using statements and adapters built
 * once in the constructor and reused. Reads either query once and map the cursor into DnsImpl
 * objects, or return a Flow that Room re-runs whenever dnses changes. Every DnsImpl read selects
 * the same thirteen columns in the same order, which lets the mapping code use fixed cursor
 * indices.
 */
package com.torbelix.android.dns.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.dns.model.DnsImpl;
import com.torbelix.android.repo.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DnsDao_Impl extends DnsDao {
  // The database shared by every statement and adapter; each transaction in this class is opened
  // and closed on it.
  public final RoomDatabase __db;

  public final EntityUpdateAdapter __updateAdapterOfDnsEntity;

  public final SharedStatement __preparedStmtOfInsertDns;

  public final SharedStatement __preparedStmtOfDeleteDns;

  public final EntityUpsertionAdapter<DnsEntity> __upsertionAdapterOfDnsEntity;

  // All adapters and statements are created once here and reused by every later call.
  public DnsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The int argument selects which statement the shared helper class builds.
    this.__updateAdapterOfDnsEntity = new EntityUpdateAdapter(__db, 0);
    this.__preparedStmtOfInsertDns = new SharedStatement(__db, 0);
    this.__preparedStmtOfDeleteDns = new SharedStatement(__db, 1);
    // Pairs an insert adapter with a second update adapter, built with selector 1 rather than the
    // plain update adapter's 0, so bulk writes can both add new rows and change existing ones.
    this.__upsertionAdapterOfDnsEntity = new EntityUpsertionAdapter<>(new EntityInsertAdapter(this, __db, 10), new EntityUpdateAdapter(__db, 1));
  }

  @Override
  public void updateDns(final DnsEntity dns) {
    // Room throws here if the caller is inside a suspending transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the update back.
    __db.beginTransaction();
    try {
      __updateAdapterOfDnsEntity.handle(dns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDns(final long id, final String name, final String hostname1,
      final String hostname2, final String hostname3, final String ipv4_1, final String ipv4_2,
      final String ipv4_3, final String ipv6_1, final String ipv6_2, final String ipv6_3,
      final boolean tlsEnabled, final Date dateModified) {
    __db.assertNotSuspendingTransaction();
    // Values are bound to positions 1 to 13 in parameter order: id, name, three hostnames, three
    // IPv4 and three IPv6 addresses, the TLS flag, then the modification date. The statement built
    // for selector 0 must list its placeholders in that same order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertDns.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    // Each absent string is bound as SQL NULL, because Android's bindString does not accept null.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (hostname1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostname1);
    }
    _argIndex = 4;
    if (hostname2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostname2);
    }
    _argIndex = 5;
    if (hostname3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostname3);
    }
    _argIndex = 6;
    if (ipv4_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv4_1);
    }
    _argIndex = 7;
    if (ipv4_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv4_2);
    }
    _argIndex = 8;
    if (ipv4_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv4_3);
    }
    _argIndex = 9;
    if (ipv6_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv6_1);
    }
    _argIndex = 10;
    if (ipv6_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv6_2);
    }
    _argIndex = 11;
    if (ipv6_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv6_3);
    }
    _argIndex = 12;
    // The boolean is stored as an integer, with true as 1 and false as 0; the reads below turn any
    // non-zero value back into true.
    final int _tmp = tlsEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 13;
    // DateConverter turns the Date into a Long timestamp; when it yields null, the column gets
    // NULL.
    final Long _tmp_1 = DateConverter.INSTANCE.toTimestamp(dateModified);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    // The outer finally hands the statement back even when the insert or the transaction throws.
    try {
      __db.beginTransaction();
      try {
        // The row id from executeInsert is dropped, so callers get no id back from this method.
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsertDns.release(_stmt);
    }
  }

  @Override
  public void deleteDns(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDns.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deletes by _id. An id with no matching row changes nothing and raises no error, and the
        // affected-row count is not returned.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDns.release(_stmt);
    }
  }

  @Override
  public DnsImpl getDnsInternal$dns_impl_gaAvgRelease(final long id) {
    // The column order in this SELECT fixes the cursor indices below: name is 0, the six addresses
    // are 1 to 6, the hostnames 7 to 9, tls_enabled 10, _id 11 and active 12. Reordering the
    // columns means renumbering those constants.
    final String _sql = "SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfIpv41 = 1;
      final int _cursorIndexOfIpv42 = 2;
      final int _cursorIndexOfIpv43 = 3;
      final int _cursorIndexOfIpv61 = 4;
      final int _cursorIndexOfIpv62 = 5;
      final int _cursorIndexOfIpv63 = 6;
      final int _cursorIndexOfHostname1 = 7;
      final int _cursorIndexOfHostname2 = 8;
      final int _cursorIndexOfHostname3 = 9;
      final int _cursorIndexOfTlsEnabled = 10;
      final int _cursorIndexOfId = 11;
      final int _cursorIndexOfActive = 12;
      final DnsImpl _result;
      // Only the first row is read; if the id matches nothing, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIpv4_1;
        if (_cursor.isNull(_cursorIndexOfIpv41)) {
          _tmpIpv4_1 = null;
        } else {
          _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
        }
        final String _tmpIpv4_2;
        if (_cursor.isNull(_cursorIndexOfIpv42)) {
          _tmpIpv4_2 = null;
        } else {
          _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
        }
        final String _tmpIpv4_3;
        if (_cursor.isNull(_cursorIndexOfIpv43)) {
          _tmpIpv4_3 = null;
        } else {
          _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
        }
        final String _tmpIpv6_1;
        if (_cursor.isNull(_cursorIndexOfIpv61)) {
          _tmpIpv6_1 = null;
        } else {
          _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
        }
        final String _tmpIpv6_2;
        if (_cursor.isNull(_cursorIndexOfIpv62)) {
          _tmpIpv6_2 = null;
        } else {
          _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
        }
        final String _tmpIpv6_3;
        if (_cursor.isNull(_cursorIndexOfIpv63)) {
          _tmpIpv6_3 = null;
        } else {
          _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
        }
        final String _tmpHostname1;
        if (_cursor.isNull(_cursorIndexOfHostname1)) {
          _tmpHostname1 = null;
        } else {
          _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
        }
        final String _tmpHostname2;
        if (_cursor.isNull(_cursorIndexOfHostname2)) {
          _tmpHostname2 = null;
        } else {
          _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
        }
        final String _tmpHostname3;
        if (_cursor.isNull(_cursorIndexOfHostname3)) {
          _tmpHostname3 = null;
        } else {
          _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
        }
        final boolean _tmpTlsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTlsEnabled);
        _tmpTlsEnabled = _tmp != 0;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpActive;
        // A NULL active column gives a null Integer rather than 0.
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        _result = new DnsImpl(_tmpId,_tmpName,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3,_tmpTlsEnabled,_tmpActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<DnsImpl> loadDnsInternal$dns_impl_gaAvgRelease(final long id) {
    final String _sql = "SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // No query runs here: createFlow runs the callable each time the dnses table is invalidated,
    // and the bound statement goes to the callable instead of being released in this method. The
    // last QueryCallable argument is 0 here, and 2 and 1 in the list methods.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dnses"}, new QueryCallable(this, _statement,0));
  }

  @Override
  public Flow<List<DnsImpl>> getCustomDnsListInternal$dns_impl_gaAvgRelease(final long minId) {
    // The filter keeps only active rows with _id strictly above minId. With minId 5, rows with _id
    // 5 or lower are left out even when active, and row 6 appears only if its active value is 1.
    final String _sql = "SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE active = 1 AND _id > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dnses"}, new QueryCallable(this, _statement,2));
  }

  @Override
  public List<DnsImpl> getDnsListInternal$dns_impl_gaAvgRelease() {
    // A row whose active is NULL or 0 fails active = 1 and is left out.
    final String _sql = "SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfIpv41 = 1;
      final int _cursorIndexOfIpv42 = 2;
      final int _cursorIndexOfIpv43 = 3;
      final int _cursorIndexOfIpv61 = 4;
      final int _cursorIndexOfIpv62 = 5;
      final int _cursorIndexOfIpv63 = 6;
      final int _cursorIndexOfHostname1 = 7;
      final int _cursorIndexOfHostname2 = 8;
      final int _cursorIndexOfHostname3 = 9;
      final int _cursorIndexOfTlsEnabled = 10;
      final int _cursorIndexOfId = 11;
      final int _cursorIndexOfActive = 12;
      // Presized to the row count. With no matching rows the loop never runs, and an empty list,
      // not null, is returned.
      final List<DnsImpl> _result = new ArrayList<DnsImpl>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row.
      while (_cursor.moveToNext()) {
        final DnsImpl _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIpv4_1;
        if (_cursor.isNull(_cursorIndexOfIpv41)) {
          _tmpIpv4_1 = null;
        } else {
          _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
        }
        final String _tmpIpv4_2;
        if (_cursor.isNull(_cursorIndexOfIpv42)) {
          _tmpIpv4_2 = null;
        } else {
          _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
        }
        final String _tmpIpv4_3;
        if (_cursor.isNull(_cursorIndexOfIpv43)) {
          _tmpIpv4_3 = null;
        } else {
          _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
        }
        final String _tmpIpv6_1;
        if (_cursor.isNull(_cursorIndexOfIpv61)) {
          _tmpIpv6_1 = null;
        } else {
          _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
        }
        final String _tmpIpv6_2;
        if (_cursor.isNull(_cursorIndexOfIpv62)) {
          _tmpIpv6_2 = null;
        } else {
          _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
        }
        final String _tmpIpv6_3;
        if (_cursor.isNull(_cursorIndexOfIpv63)) {
          _tmpIpv6_3 = null;
        } else {
          _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
        }
        final String _tmpHostname1;
        if (_cursor.isNull(_cursorIndexOfHostname1)) {
          _tmpHostname1 = null;
        } else {
          _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
        }
        final String _tmpHostname2;
        if (_cursor.isNull(_cursorIndexOfHostname2)) {
          _tmpHostname2 = null;
        } else {
          _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
        }
        final String _tmpHostname3;
        if (_cursor.isNull(_cursorIndexOfHostname3)) {
          _tmpHostname3 = null;
        } else {
          _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
        }
        final boolean _tmpTlsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTlsEnabled);
        _tmpTlsEnabled = _tmp != 0;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        _item = new DnsImpl(_tmpId,_tmpName,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3,_tmpTlsEnabled,_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<DnsImpl>> loadDnsListInternal$dns_impl_gaAvgRelease() {
    final String _sql = "SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same filter as getDnsListInternal, but returned as a Flow that Room re-runs whenever dnses
    // changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dnses"}, new QueryCallable(this, _statement,1));
  }

  @Override
  public long getMaxDnsId() {
    // COALESCE turns the NULL that MAX gives on an empty table into 0: with ids 3 and 7 the result
    // is 7, and with no rows it is 0. Inactive rows count too, since there is no active filter.
    final String _sql = "SELECT COALESCE(MAX(_id),0) FROM dnses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An aggregate without GROUP BY yields one row, so this branch only covers a cursor that
        // has none.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertDnsList(final List<DnsEntity> dnsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is inserted first, and on a unique-constraint conflict the update adapter
      // handles it instead. The whole list shares one transaction, so an exception partway through
      // rolls back every row written in this call.
      final List<Long> _result = __upsertionAdapterOfDnsEntity.upsertAndReturnIdsList(dnsList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are reported as required; the date conversion in insertDns calls
    // DateConverter.INSTANCE directly.
    return Collections.emptyList();
  }
}
