/*
 * Stores and reads VPN locations and mimic server entries in a Room database, joining each mimic
 * with its location and an optional DNS row into `MimicSetup` objects. Blocking methods acquire a
 * statement or query, bind arguments in placeholder order, read the cursor by fixed column
 * positions, and then release everything in `finally` blocks. Writes run inside a transaction that
 * is committed only when no exception occurs. The `Flow` methods bind their arguments once and
 * hand the query to `CoroutinesRoom`, which re-runs it whenever one of the listed tables changes.
 * The shared statements and upsertion adapters are built once per DAO and reused by every call.
 */
package com.torbelix.android.vpn.vpncenter;


import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.dns.model.DnsImpl;
import com.torbelix.android.repo.data.ParcelableIPAddress;
import com.torbelix.android.repo.entities.zone.LocationEntity;
import com.torbelix.android.repo.main.IpConverter;
import com.torbelix.android.vpn.Location;
import com.torbelix.android.vpn.MimicSetup;
import com.torbelix.android.vpn.entities.MimicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VpnCenterDao_Impl extends VpnCenterDao {
  // Database that every query, statement and transaction in this DAO goes through.
  @NonNull
  public final RoomDatabase __db;

  // Shared statement used by `activateLocation`; it is acquired per call and must be released
  // afterwards so later calls can reuse it.
  public final SharedSQLiteStatement activateStatement;

  // Shared statement used by `deactivateAllLocations`, built from the same statement class as
  // `activateStatement` but with selector 1 instead of 0.
  public final SharedSQLiteStatement deactivateAllStatement;

  // Upsert helper for `locations`, pairing an insert adapter with an update adapter, both built
  // with selector 0.
  public final EntityUpsertionAdapter<LocationEntity> locationUpsertionAdapter;

  // Upsert helper for `mimics`, built with selector 1 on both the insert and update adapters.
  public final EntityUpsertionAdapter<MimicEntity> mimicUpsertionAdapter;

  // Builds the two shared statements and the two upsertion adapters against the same database. No
  // query runs until a DAO method is called.
  public VpnCenterDao_Impl(@NonNull final RoomDatabase database) {
    this.__db = database;
    this.activateStatement = new LocationActiveStatement(database, 0);
    this.deactivateAllStatement = new LocationActiveStatement(database, 1);
    this.locationUpsertionAdapter = new EntityUpsertionAdapter<LocationEntity>(new VpnCenterInsertionAdapter(database, 0),
        new VpnCenterUpdateAdapter(database, 0));
    this.mimicUpsertionAdapter = new EntityUpsertionAdapter<MimicEntity>(new VpnCenterInsertionAdapter(database, 1),
        new VpnCenterUpdateAdapter(database, 1));
  }

  @Override
  public void activateLocation(final long id, final byte isActive) {
    // Guards against running this blocking call inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = activateStatement.acquire();
    // Binding order matters: `isActive` fills the first placeholder and `id` fills the second, so
    // the statement's SQL must list them in that order.
    int _argIndex = 1;
    // The byte is widened to `int` and then to `long`, so a value of 1 is stored as 1 and a value
    // of 0 as 0.
    _stmt.bindLong(_argIndex, ((int)isActive));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      // Wrapping the single update in a transaction means a failure leaves the row unchanged.
      // `setTransactionSuccessful` is skipped on an exception, so `endTransaction` rolls back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released even when the update throws; otherwise the shared statement
      // would stay checked out.
      activateStatement.release(_stmt);
    }
  }

  @Override
  public int countActiveLocations() {
    // Counts distinct active ids. For example, if ids 3 and 5 have `active = 1` and id 7 has 0,
    // the result is 2.
    final String _sql = "SELECT COUNT(DISTINCT _id) FROM locations WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A `COUNT` query always returns one row, so the fallback to 0 only covers a cursor that
      // comes back empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countLocations() {
    // Counts all locations whatever their active flag; an empty table yields 0.
    final String _sql = "SELECT COUNT(DISTINCT _id) FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int deactivateAllLocations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deactivateAllStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows the shared statement changed, for example 4 if four locations
        // were updated.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      deactivateAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Location> getAllRemotes(final long location) {
    // Returns every location except the given id. For example, with ids 1, 2 and 3 and `location =
    // 2`, the rows for 1 and 3 come back. No `ORDER BY` is given, so row order is left to SQLite.
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, location);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are fixed by the order of the `SELECT` list, so changing that list means
      // changing these indices too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCountry = 1;
      final int _cursorIndexOfCountryShort = 2;
      final int _cursorIndexOfCity = 3;
      final int _cursorIndexOfFlagUrlFormat = 4;
      final int _cursorIndexOfActive = 5;
      // The list is presized to the row count; an empty result gives an empty list, never null.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlagUrlFormat;
        _tmpFlagUrlFormat = _cursor.getString(_cursorIndexOfFlagUrlFormat);
        final byte _tmpActive;
        // The active flag is read as a `short` and narrowed to a `byte`, which keeps the values 0
        // and 1 unchanged.
        _tmpActive = (byte) (_cursor.getShort(_cursorIndexOfActive));
        _item = new Location(_tmpId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlagUrlFormat,_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getFirstLocationId() {
    // `MIN` over an empty table still returns one row holding `NULL`, which the `isNull` check
    // turns into a null result.
    final String _sql = "SELECT MIN(_id) FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public MimicSetup getFirstMimic(final long location, final long dns) {
    // The `?` in the DNS join comes first in the text and the location `?` second, which is why
    // `dns` is bound before `location`. The `WHERE L._id = ?` clause drops mimics without a
    // matching location despite the outer join. Only rows with `ipversion = 4` qualify. `LIMIT 1`
    // with no `ORDER BY` leaves the choice among several matching mimics to SQLite. The DNS join
    // does not depend on the mimic row, so every row carries the same DNS columns, or all nulls
    // when no DNS has that id.
    final String _sql = "SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active, L._id as l__id, "
        + "L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag "
        + "as l_flag, L.active as l_active,D._id as d__id, D.name as d_name, D.tls_enabled as "
        + "d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as "
        + "d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, "
        + "hostname_2 as d_hostname_2, hostname_3 as d_hostname_3, D.active as d_active FROM "
        + "mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses "
        + "D ON (D._id = ?) WHERE L._id = ? AND M.ipversion = 4 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Fills the placeholder in the `dnses` join condition.
    _statement.bindLong(_argIndex, dns);
    _argIndex = 2;
    // Fills the placeholder in the `WHERE` clause.
    _statement.bindLong(_argIndex, location);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions follow the `SELECT` list: 0 to 4 are mimic columns, 5 to 10 are location
      // columns, and 11 to 23 are DNS columns.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfL_Id = 5;
      final int _cursorIndexOfL_Country = 6;
      final int _cursorIndexOfL_CountryShort = 7;
      final int _cursorIndexOfL_City = 8;
      final int _cursorIndexOfL_FlagUrlFormat = 9;
      final int _cursorIndexOfL_Active = 10;
      final int _cursorIndexOfD_Id = 11;
      final int _cursorIndexOfD_Name = 12;
      final int _cursorIndexOfD_IsTlsEnabled = 13;
      final int _cursorIndexOfFirstIp = 14;
      final int _cursorIndexOfSecondIp = 15;
      final int _cursorIndexOfThirdIp = 16;
      final int _cursorIndexOfFirstIp_1 = 17;
      final int _cursorIndexOfSecondIp_1 = 18;
      final int _cursorIndexOfThirdIp_1 = 19;
      final int _cursorIndexOfFirstHost = 20;
      final int _cursorIndexOfSecondHost = 21;
      final int _cursorIndexOfThirdHost = 22;
      final int _cursorIndexOfIsActive = 23;
      final MimicSetup _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpIpVersion;
        _tmpIpVersion = _cursor.getInt(1);
        final ParcelableIPAddress _tmpIpAddress;
        final byte[] _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(2);
        }
        // The IP column is stored as a blob and turned into a `ParcelableIPAddress` by
        // `IpConverter`. A null result aborts the read with `IllegalStateException` instead of
        // building a setup without an address.
        _tmpIpAddress = IpConverter.INSTANCE.toIp(_tmp);
        if (_tmpIpAddress == null) {
          throw new java.lang.IllegalStateException("Expected NON-NULL 'com.torbelix.android.repo.data.ParcelableIPAddress', but it was NULL.");
        }
        final int _tmpPort;
        _tmpPort = _cursor.getInt(3);
        final byte _tmpActive;
        _tmpActive = (byte) (_cursor.getShort(4));
        final Location _tmpLocation;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfL_Id);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfL_Country);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfL_CountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfL_City);
        final String _tmpFlagUrlFormat;
        _tmpFlagUrlFormat = _cursor.getString(_cursorIndexOfL_FlagUrlFormat);
        final byte _tmpActive_1;
        _tmpActive_1 = (byte) (_cursor.getShort(_cursorIndexOfL_Active));
        _tmpLocation = new Location(_tmpId_1,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlagUrlFormat,_tmpActive_1);
        final DnsImpl _tmpDns;
        // A DNS object is built when at least one DNS column is non-null. When the outer join
        // finds no DNS with the bound id, all thirteen are null and the setup gets a null DNS.
        if (! (_cursor.isNull(_cursorIndexOfD_Id) && _cursor.isNull(_cursorIndexOfD_Name) && _cursor.isNull(_cursorIndexOfD_IsTlsEnabled) && _cursor.isNull(_cursorIndexOfFirstIp) && _cursor.isNull(_cursorIndexOfSecondIp) && _cursor.isNull(_cursorIndexOfThirdIp) && _cursor.isNull(_cursorIndexOfFirstIp_1) && _cursor.isNull(_cursorIndexOfSecondIp_1) && _cursor.isNull(_cursorIndexOfThirdIp_1) && _cursor.isNull(_cursorIndexOfFirstHost) && _cursor.isNull(_cursorIndexOfSecondHost) && _cursor.isNull(_cursorIndexOfThirdHost) && _cursor.isNull(_cursorIndexOfIsActive))) {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfD_Id);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfD_Name);
          final boolean _tmpIsTlsEnabled;
          // Any non-zero integer counts as TLS enabled, so 1 gives true and 0 gives false.
          _tmpIsTlsEnabled = _cursor.getInt(_cursorIndexOfD_IsTlsEnabled) != 0;
          final String _tmpFirstIp;
          if (_cursor.isNull(_cursorIndexOfFirstIp)) {
            _tmpFirstIp = null;
          } else {
            _tmpFirstIp = _cursor.getString(_cursorIndexOfFirstIp);
          }
          final String _tmpSecondIp;
          if (_cursor.isNull(_cursorIndexOfSecondIp)) {
            _tmpSecondIp = null;
          } else {
            _tmpSecondIp = _cursor.getString(_cursorIndexOfSecondIp);
          }
          final String _tmpThirdIp;
          if (_cursor.isNull(_cursorIndexOfThirdIp)) {
            _tmpThirdIp = null;
          } else {
            _tmpThirdIp = _cursor.getString(_cursorIndexOfThirdIp);
          }
          final String _tmpFirstIp_1;
          if (_cursor.isNull(_cursorIndexOfFirstIp_1)) {
            _tmpFirstIp_1 = null;
          } else {
            _tmpFirstIp_1 = _cursor.getString(_cursorIndexOfFirstIp_1);
          }
          final String _tmpSecondIp_1;
          if (_cursor.isNull(_cursorIndexOfSecondIp_1)) {
            _tmpSecondIp_1 = null;
          } else {
            _tmpSecondIp_1 = _cursor.getString(_cursorIndexOfSecondIp_1);
          }
          final String _tmpThirdIp_1;
          if (_cursor.isNull(_cursorIndexOfThirdIp_1)) {
            _tmpThirdIp_1 = null;
          } else {
            _tmpThirdIp_1 = _cursor.getString(_cursorIndexOfThirdIp_1);
          }
          final String _tmpFirstHost;
          if (_cursor.isNull(_cursorIndexOfFirstHost)) {
            _tmpFirstHost = null;
          } else {
            _tmpFirstHost = _cursor.getString(_cursorIndexOfFirstHost);
          }
          final String _tmpSecondHost;
          if (_cursor.isNull(_cursorIndexOfSecondHost)) {
            _tmpSecondHost = null;
          } else {
            _tmpSecondHost = _cursor.getString(_cursorIndexOfSecondHost);
          }
          final String _tmpThirdHost;
          if (_cursor.isNull(_cursorIndexOfThirdHost)) {
            _tmpThirdHost = null;
          } else {
            _tmpThirdHost = _cursor.getString(_cursorIndexOfThirdHost);
          }
          // The DNS active flag stays nullable (`Integer`), so a `NULL` column is passed on as
          // null rather than 0.
          final Integer _tmpIsActive;
          if (_cursor.isNull(_cursorIndexOfIsActive)) {
            _tmpIsActive = null;
          } else {
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
          }
          // Argument order is: id, name, three IPv4 values, three IPv6 values, three hostnames,
          // the TLS flag and the active flag. The order must match the `DnsImpl` constructor.
          _tmpDns = new DnsImpl(_tmpId_2,_tmpName,_tmpFirstIp,_tmpSecondIp,_tmpThirdIp,_tmpFirstIp_1,_tmpSecondIp_1,_tmpThirdIp_1,_tmpFirstHost,_tmpSecondHost,_tmpThirdHost,_tmpIsTlsEnabled,_tmpIsActive);
        } else {
          _tmpDns = null;
        }
        // The mimic's own active flag (column 4) is passed last, separately from the location's
        // flag (column 10).
        _result = new MimicSetup(_tmpId,_tmpIpVersion,_tmpIpAddress,_tmpPort,_tmpLocation,_tmpDns,_tmpActive);
      } else {
        // No qualifying IPv4 mimic for that location gives null, matching the `@Nullable`
        // contract.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getFittingMimicId(final String ip) {
    // SQLite's `hex()` renders the blob as uppercase hexadecimal digits, so `ip` must use the same
    // form. For example, bytes `0A 00 00 01` only match the string `"0A000001"`.
    final String _sql = "SELECT _id FROM mimics WHERE hex(ipaddress) = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `ip` is bound as `NULL`; `= NULL` never matches in SQL, so the method then returns
    // null.
    if (ip == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ip);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // With several matching mimics, only the id from the first returned row is used. With no
      // match, the result is null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Location getLocation(final long location) {
    // Looks up one location by primary key and returns null when the id does not exist.
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, location);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCountry = 1;
      final int _cursorIndexOfCountryShort = 2;
      final int _cursorIndexOfCity = 3;
      final int _cursorIndexOfFlagUrlFormat = 4;
      final int _cursorIndexOfActive = 5;
      final Location _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlagUrlFormat;
        _tmpFlagUrlFormat = _cursor.getString(_cursorIndexOfFlagUrlFormat);
        final byte _tmpActive;
        _tmpActive = (byte) (_cursor.getShort(_cursorIndexOfActive));
        _result = new Location(_tmpId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlagUrlFormat,_tmpActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public MimicSetup getMimic(final long mimicId, final long dns) {
    // This is the same join as `getFirstMimic`, but it selects by mimic id with no IP-version
    // filter. A mimic whose location is missing still comes back, because no `WHERE` condition
    // applies to the locations table.
    final String _sql = "SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active, L._id as l__id, "
        + "L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag "
        + "as l_flag, L.active as l_active,D._id as d__id, D.name as d_name, D.tls_enabled as "
        + "d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as "
        + "d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, "
        + "hostname_2 as d_hostname_2, hostname_3 as d_hostname_3, D.active as d_active FROM "
        + "mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses "
        + "D ON (D._id = ?) WHERE M._id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in `getFirstMimic`, the DNS id fills the first placeholder and the mimic id the second.
    _statement.bindLong(_argIndex, dns);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mimicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfL_Id = 5;
      final int _cursorIndexOfL_Country = 6;
      final int _cursorIndexOfL_CountryShort = 7;
      final int _cursorIndexOfL_City = 8;
      final int _cursorIndexOfL_FlagUrlFormat = 9;
      final int _cursorIndexOfL_Active = 10;
      final int _cursorIndexOfD_Id = 11;
      final int _cursorIndexOfD_Name = 12;
      final int _cursorIndexOfD_IsTlsEnabled = 13;
      final int _cursorIndexOfFirstIp = 14;
      final int _cursorIndexOfSecondIp = 15;
      final int _cursorIndexOfThirdIp = 16;
      final int _cursorIndexOfFirstIp_1 = 17;
      final int _cursorIndexOfSecondIp_1 = 18;
      final int _cursorIndexOfThirdIp_1 = 19;
      final int _cursorIndexOfFirstHost = 20;
      final int _cursorIndexOfSecondHost = 21;
      final int _cursorIndexOfThirdHost = 22;
      final int _cursorIndexOfIsActive = 23;
      final MimicSetup _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpIpVersion;
        _tmpIpVersion = _cursor.getInt(1);
        final ParcelableIPAddress _tmpIpAddress;
        final byte[] _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(2);
        }
        // If the stored address cannot be converted, an exception is thrown instead of returning a
        // partial setup.
        _tmpIpAddress = IpConverter.INSTANCE.toIp(_tmp);
        if (_tmpIpAddress == null) {
          throw new java.lang.IllegalStateException("Expected NON-NULL 'com.torbelix.android.repo.data.ParcelableIPAddress', but it was NULL.");
        }
        final int _tmpPort;
        _tmpPort = _cursor.getInt(3);
        final byte _tmpActive;
        _tmpActive = (byte) (_cursor.getShort(4));
        final Location _tmpLocation;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfL_Id);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfL_Country);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfL_CountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfL_City);
        final String _tmpFlagUrlFormat;
        _tmpFlagUrlFormat = _cursor.getString(_cursorIndexOfL_FlagUrlFormat);
        final byte _tmpActive_1;
        _tmpActive_1 = (byte) (_cursor.getShort(_cursorIndexOfL_Active));
        _tmpLocation = new Location(_tmpId_1,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlagUrlFormat,_tmpActive_1);
        final DnsImpl _tmpDns;
        // Same all-null test as in `getFirstMimic`: an unknown DNS id yields a setup with a null
        // DNS.
        if (! (_cursor.isNull(_cursorIndexOfD_Id) && _cursor.isNull(_cursorIndexOfD_Name) && _cursor.isNull(_cursorIndexOfD_IsTlsEnabled) && _cursor.isNull(_cursorIndexOfFirstIp) && _cursor.isNull(_cursorIndexOfSecondIp) && _cursor.isNull(_cursorIndexOfThirdIp) && _cursor.isNull(_cursorIndexOfFirstIp_1) && _cursor.isNull(_cursorIndexOfSecondIp_1) && _cursor.isNull(_cursorIndexOfThirdIp_1) && _cursor.isNull(_cursorIndexOfFirstHost) && _cursor.isNull(_cursorIndexOfSecondHost) && _cursor.isNull(_cursorIndexOfThirdHost) && _cursor.isNull(_cursorIndexOfIsActive))) {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfD_Id);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfD_Name);
          final boolean _tmpIsTlsEnabled;
          _tmpIsTlsEnabled = _cursor.getInt(_cursorIndexOfD_IsTlsEnabled) != 0;
          final String _tmpFirstIp;
          if (_cursor.isNull(_cursorIndexOfFirstIp)) {
            _tmpFirstIp = null;
          } else {
            _tmpFirstIp = _cursor.getString(_cursorIndexOfFirstIp);
          }
          final String _tmpSecondIp;
          if (_cursor.isNull(_cursorIndexOfSecondIp)) {
            _tmpSecondIp = null;
          } else {
            _tmpSecondIp = _cursor.getString(_cursorIndexOfSecondIp);
          }
          final String _tmpThirdIp;
          if (_cursor.isNull(_cursorIndexOfThirdIp)) {
            _tmpThirdIp = null;
          } else {
            _tmpThirdIp = _cursor.getString(_cursorIndexOfThirdIp);
          }
          final String _tmpFirstIp_1;
          if (_cursor.isNull(_cursorIndexOfFirstIp_1)) {
            _tmpFirstIp_1 = null;
          } else {
            _tmpFirstIp_1 = _cursor.getString(_cursorIndexOfFirstIp_1);
          }
          final String _tmpSecondIp_1;
          if (_cursor.isNull(_cursorIndexOfSecondIp_1)) {
            _tmpSecondIp_1 = null;
          } else {
            _tmpSecondIp_1 = _cursor.getString(_cursorIndexOfSecondIp_1);
          }
          final String _tmpThirdIp_1;
          if (_cursor.isNull(_cursorIndexOfThirdIp_1)) {
            _tmpThirdIp_1 = null;
          } else {
            _tmpThirdIp_1 = _cursor.getString(_cursorIndexOfThirdIp_1);
          }
          final String _tmpFirstHost;
          if (_cursor.isNull(_cursorIndexOfFirstHost)) {
            _tmpFirstHost = null;
          } else {
            _tmpFirstHost = _cursor.getString(_cursorIndexOfFirstHost);
          }
          final String _tmpSecondHost;
          if (_cursor.isNull(_cursorIndexOfSecondHost)) {
            _tmpSecondHost = null;
          } else {
            _tmpSecondHost = _cursor.getString(_cursorIndexOfSecondHost);
          }
          final String _tmpThirdHost;
          if (_cursor.isNull(_cursorIndexOfThirdHost)) {
            _tmpThirdHost = null;
          } else {
            _tmpThirdHost = _cursor.getString(_cursorIndexOfThirdHost);
          }
          final Integer _tmpIsActive;
          if (_cursor.isNull(_cursorIndexOfIsActive)) {
            _tmpIsActive = null;
          } else {
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
          }
          _tmpDns = new DnsImpl(_tmpId_2,_tmpName,_tmpFirstIp,_tmpSecondIp,_tmpThirdIp,_tmpFirstIp_1,_tmpSecondIp_1,_tmpThirdIp_1,_tmpFirstHost,_tmpSecondHost,_tmpThirdHost,_tmpIsTlsEnabled,_tmpIsActive);
        } else {
          _tmpDns = null;
        }
        _result = new MimicSetup(_tmpId,_tmpIpVersion,_tmpIpAddress,_tmpPort,_tmpLocation,_tmpDns,_tmpActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertLocations(final List<LocationEntity> allLocations) {
    this.__db.assertNotSuspendingTransaction();
    // All upserts share one transaction, so if any element fails, the whole batch is rolled back
    // and nothing is returned.
    __db.beginTransaction();
    final List<Long> __result;
    try {
      // Returns one id per input element, in input order, from the insert-or-update adapter pair.
      __result = this.locationUpsertionAdapter.upsertAndReturnIdsList(allLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return __result;
  }

  @Override
  public List<Long> insertMimic(final List<? extends MimicEntity> mimics) {
    this.__db.assertNotSuspendingTransaction();
    // Same pattern as `insertLocations`: the batch of mimics is written atomically in one
    // transaction.
    __db.beginTransaction();
    final List<Long> __result;
    try {
      __result = this.mimicUpsertionAdapter.upsertAndReturnIdsList(mimics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return __result;
  }

  @Override
  public Flow<List<Location>> loadAllRemotes(final long location) {
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id <> ?";
    // The statement is acquired and bound now but executed later by `QueryCallable`, each time the
    // flow runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, location);
    // Only changes to `locations` re-trigger the query; the `false` argument means it does not run
    // inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"locations"}, new QueryCallable(this, _statement, 1));
  }

  @Override
  public Flow<Location> loadLocation(final long location) {
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, location);
    // The flow re-emits whenever `locations` changes, including changes to rows other than the
    // watched id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"locations"}, new QueryCallable(this, _statement, 0));
  }

  @Override
  public Flow<MimicSetup> loadMimic(final long mimic, final long dns) {
    final String _sql = "SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active, L._id as l__id, "
        + "L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag "
        + "as l_flag, L.active as l_active,D._id as d__id, D.name as d_name, D.tls_enabled as "
        + "d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as "
        + "d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, "
        + "hostname_2 as d_hostname_2, hostname_3 as d_hostname_3, D.active as d_active FROM "
        + "mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses "
        + "D ON (D._id = ?) WHERE M._id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dns);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mimic);
    // All three joined tables are observed, so a change to a mimic, a location or a DNS row
    // re-runs the query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"mimics",
        "locations", "dnses"}, new QueryCallable(this, _statement, 2));
  }

  // Declares that this DAO needs no converter classes supplied by the database; the IP conversion
  // goes directly through `IpConverter.INSTANCE`.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
