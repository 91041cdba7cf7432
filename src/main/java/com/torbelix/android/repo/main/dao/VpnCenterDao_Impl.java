/*
 * Implements the VpnCenterDao contract against a Room database holding three tables: locations,
 * mimics and dnses. Writes go either through entity adapters or through shared prepared
 * statements, and each write runs in its own transaction, so a batch is stored whole or not at
 * all. Reads bind their arguments into a RoomSQLiteQuery, walk the cursor and build Location, Dns
 * or MimicSetup objects, returning null, an empty list or 0 when nothing matches. Methods
 * returning LiveData rerun their query whenever a watched table changes, while the plain getters
 * run once on the calling thread. Every method works through the one RoomDatabase given to the
 * constructor.
 */
package com.torbelix.android.repo.main.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.data.ParcelableIPAddress;
import com.torbelix.android.repo.main.IpConverter;
import com.torbelix.android.repo.main.entities.DnsEntity;
import com.torbelix.android.repo.main.entities.LocationEntity;
import com.torbelix.android.repo.main.entities.MimicEntity;
import com.torbelix.android.repo.main.models.Dns;
import com.torbelix.android.repo.main.models.Location;
import com.torbelix.android.repo.main.models.MimicSetup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete subclass of VpnCenterDao. The public methods serve callers directly, while the
 * protected ones are reachable only from VpnCenterDao, its subclasses and this package, which may
 * wrap them with further logic.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VpnCenterDao_Impl extends VpnCenterDao {
  // Database that every adapter, shared statement and query in this class runs against; the
  // transactions opened by the write methods are opened on it.
  private final RoomDatabase __db;

  // Writes LocationEntity rows with INSERT OR REPLACE; only insertLocationsInternal uses it.
  private final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;

  // Writes MimicEntity rows with INSERT OR REPLACE; only insertMimicInternal uses it.
  private final EntityInsertionAdapter<MimicEntity> __insertionAdapterOfMimicEntity;

  // Writes DnsEntity rows with INSERT OR REPLACE; only insertDnsesInternal uses it.
  private final EntityInsertionAdapter<DnsEntity> __insertionAdapterOfDnsEntity;

  // Rewrites a whole dnses row chosen by its _id; only updateDnsInternal uses it.
  private final EntityDeletionOrUpdateAdapter<DnsEntity> __updateAdapterOfDnsEntity;

  // Reusable UPDATE that sets the active value of a single location; it is acquired and released
  // around each activateLocationInternal call.
  private final SharedSQLiteStatement __preparedStmtOfActivateLocation;

  // Reusable UPDATE with no WHERE clause, so each run sets active to 0 on every row of locations.
  private final SharedSQLiteStatement __preparedStmtOfDeactivateAllLocations;

  // Reusable plain INSERT for one dnses row with an explicit id, fed value by value from
  // insertDnsInternal.
  private final SharedSQLiteStatement __preparedStmtOfInsertDns;

  // Reusable DELETE of one dnses row by id, used by deleteDnsInternal.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDns;

  // Only builds the adapter and statement objects. The SQL each createQuery returns is compiled by
  // Room when a statement is first acquired, so constructing this class does not touch any table.
  public VpnCenterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // The id passes through nullif(?, 0): an entity whose id is still 0 binds as NULL, which
        // lets SQLite choose a fresh key when _id is an integer primary key, while any other id
        // targets that exact key. OR REPLACE deletes a row that clashes on a unique key before
        // inserting, so inserting an entity with id 7 overwrites row 7 instead of failing.
        return "INSERT OR REPLACE INTO `locations` (`_id`,`active`,`cr_time`,`country`,`country_short`,`city`,`flag`,`latency`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        // Parameter 1 is the raw id; the nullif in the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        // The state value is stored in the active column, widened to long by bindLong.
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        // DateConverter may yield null for the creation time, in which case cr_time is stored as
        // NULL rather than as a number.
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Each text column is bound as NULL when its getter returns null, because the framework's
        // bindString rejects a null value.
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        if (value.getCountryShort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryShort());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFlag());
        }
        // Latency is bound as a plain number without a null branch, so a row written here never
        // has NULL latency.
        stmt.bindLong(8, value.getLatency());
      }
    };
    this.__insertionAdapterOfMimicEntity = new EntityInsertionAdapter<MimicEntity>(__db) {
      @Override
      public String createQuery() {
        // Same nullif and OR REPLACE handling as the locations insert; seven columns, with
        // ipaddress last as a blob.
        return "INSERT OR REPLACE INTO `mimics` (`_id`,`active`,`cr_time`,`location_id`,`ipversion`,`port`,`ipaddress`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MimicEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // location_id, ipversion and port are bound as plain numbers; nothing in this adapter
        // checks that location_id names an existing location.
        stmt.bindLong(4, value.getLocationId());
        stmt.bindLong(5, value.getIpVersion());
        stmt.bindLong(6, value.getPort());
        final byte[] _tmp_1;
        // IpConverter turns the address into bytes; when it returns null, ipaddress is stored as
        // NULL instead of a blob.
        _tmp_1 = IpConverter.toBlob(value.getIpAddress());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfDnsEntity = new EntityInsertionAdapter<DnsEntity>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns in the same order as the bind calls below: three addresses per family,
        // three hostnames, then tls_enabled.
        return "INSERT OR REPLACE INTO `dnses` (`_id`,`active`,`cr_time`,`name`,`ipv4_1`,`ipv4_2`,`ipv4_3`,`ipv6_1`,`ipv6_2`,`ipv6_3`,`hostname_1`,`hostname_2`,`hostname_3`,`tls_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DnsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIpv4_1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIpv4_1());
        }
        if (value.getIpv4_2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIpv4_2());
        }
        if (value.getIpv4_3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIpv4_3());
        }
        if (value.getIpv6_1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIpv6_1());
        }
        if (value.getIpv6_2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpv6_2());
        }
        if (value.getIpv6_3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIpv6_3());
        }
        if (value.getHostname_1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostname_1());
        }
        if (value.getHostname_2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHostname_2());
        }
        if (value.getHostname_3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHostname_3());
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0; the readers below treat any nonzero value as true.
        _tmp_1 = value.isTlsEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
      }
    };
    this.__updateAdapterOfDnsEntity = new EntityDeletionOrUpdateAdapter<DnsEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including _id, on the row whose _id matches parameter 15. OR REPLACE
        // makes a unique-key clash during the update delete the clashing row instead of aborting
        // the statement.
        return "UPDATE OR REPLACE `dnses` SET `_id` = ?,`active` = ?,`cr_time` = ?,`name` = ?,`ipv4_1` = ?,`ipv4_2` = ?,`ipv4_3` = ?,`ipv6_1` = ?,`ipv6_2` = ?,`ipv6_3` = ?,`hostname_1` = ?,`hostname_2` = ?,`hostname_3` = ?,`tls_enabled` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DnsEntity value) {
        // Parameter 1 writes the id back as the new _id; since parameter 15 binds the same getter,
        // the key of a row never changes through this adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIpv4_1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIpv4_1());
        }
        if (value.getIpv4_2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIpv4_2());
        }
        if (value.getIpv4_3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIpv4_3());
        }
        if (value.getIpv6_1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIpv6_1());
        }
        if (value.getIpv6_2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpv6_2());
        }
        if (value.getIpv6_3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIpv6_3());
        }
        if (value.getHostname_1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostname_1());
        }
        if (value.getHostname_2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHostname_2());
        }
        if (value.getHostname_3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHostname_3());
        }
        final int _tmp_1;
        _tmp_1 = value.isTlsEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // Parameter 15 selects the row; when no row has this _id the UPDATE changes nothing and
        // raises no error.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfActivateLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two parameters: the new active value first, then the location id, which is the order
        // activateLocationInternal binds them in.
        final String _query = "UPDATE locations SET active = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeactivateAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No parameters; a single run touches every row of locations.
        final String _query = "UPDATE locations SET active = 0";
        return _query;
      }
    };
    this.__preparedStmtOfInsertDns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the DNS insertion adapter, this statement has neither OR REPLACE nor nullif and
        // leaves out active, so that column takes whatever default the table declares; 13
        // parameters with cr_time last.
        final String _query = "INSERT INTO dnses(_id, name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, cr_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One parameter, the id to delete; an id that is not present deletes nothing.
        final String _query = "DELETE FROM dnses WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  protected List<Long> insertLocationsInternal(List<LocationEntity> locations) {
    // Room throws here when this blocking call comes from a coroutine context inherited from a
    // suspending transaction; every blocking method below starts with the same check.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted inside one transaction, so a failure on any entity rolls back the
    // ones before it as well.
    __db.beginTransaction();
    try {
      // Row ids come back in list order: an entity with id 5 returns 5, while one with id 0
      // returns the key SQLite assigned to it.
      final List<Long> _result = __insertionAdapterOfLocationEntity.insertAndReturnIdsList(locations);
      // Marks the transaction for commit; if insertion throws, this line is skipped and
      // endTransaction rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not insertion threw, so the transaction opened above is always closed on
      // this thread.
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> insertMimicInternal(List<? extends MimicEntity> mimics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The wildcard type accepts lists of MimicEntity subclasses; one id is returned per element
      // in order, and an empty list writes nothing and returns an empty list.
      final List<Long> _result = __insertionAdapterOfMimicEntity.insertAndReturnIdsList(mimics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> insertDnsesInternal(List<DnsEntity> dnsEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per DnsEntity; because of OR REPLACE, an entity whose id already exists replaces
      // that row instead of adding a second one.
      final List<Long> _result = __insertionAdapterOfDnsEntity.insertAndReturnIdsList(dnsEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void updateDnsInternal(DnsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; the affected-row count it reports is dropped,
      // so a caller cannot tell a missed id from a hit.
      __updateAdapterOfDnsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets active to state on the location with the given id. Unlike the adapter-based writes, the
  // shared statement is acquired and bound before the transaction begins and released only after
  // it ends.
  @Override
  protected void activateLocationInternal(long id, byte state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfActivateLocation.acquire();
    int _argIndex = 1;
    // The byte state is widened to long and goes to parameter 1, with the id in parameter 2,
    // matching the placeholder order in the SQL.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The row count is ignored, so an id that matches no location passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the compiled statement goes back to the
      // shared slot even when execution throws and the next call can reuse it.
      __preparedStmtOfActivateLocation.release(_stmt);
    }
  }

  // Returns how many rows the UPDATE touched: every row in locations, including rows already at 0,
  // so an empty table gives 0 and a table of four rows gives 4.
  @Override
  protected int deactivateAllLocations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAllLocations.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows changed by this statement alone.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeactivateAllLocations.release(_stmt);
    }
  }

  // Inserts one DNS row from separate values instead of an entity. The id is stored exactly as
  // passed, so 0 is written as key 0, and an id that already exists makes the plain INSERT fail
  // with a constraint error, which skips the commit, rolls back and propagates the exception.
  @Override
  protected void insertDnsInternal(long id, String name, String ipv4_1, String ipv4_2,
      String ipv4_3, String ipv6_1, String ipv6_2, String ipv6_3, String hostname_1,
      String hostname_2, String hostname_3, boolean tlsEnabled, Date creationTime) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction opens; the values stay on the shared statement until
    // release clears it in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertDns.acquire();
    int _argIndex = 1;
    // No nullif here, unlike the adapter, so the caller's id is the key that is stored.
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    // Each string argument becomes NULL in its column when it is null, because bindString cannot
    // carry a null.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (ipv4_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv4_1);
    }
    _argIndex = 4;
    if (ipv4_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv4_2);
    }
    _argIndex = 5;
    if (ipv4_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv4_3);
    }
    _argIndex = 6;
    if (ipv6_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv6_1);
    }
    _argIndex = 7;
    if (ipv6_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv6_2);
    }
    _argIndex = 8;
    if (ipv6_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ipv6_3);
    }
    _argIndex = 9;
    if (hostname_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostname_1);
    }
    _argIndex = 10;
    if (hostname_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostname_2);
    }
    _argIndex = 11;
    if (hostname_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostname_3);
    }
    _argIndex = 12;
    final int _tmp;
    // tlsEnabled is stored as 1 or 0 in parameter 12.
    _tmp = tlsEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 13;
    final Long _tmp_1;
    // A null date, or one that DateConverter maps to null, leaves cr_time NULL in parameter 13.
    _tmp_1 = DateConverter.toTimestamp(creationTime);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      // executeInsert returns the new row id, which this method does not pass back to its caller.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertDns.release(_stmt);
    }
  }

  // Removes the dnses row with this id; no other table is touched here, and an unknown id is a
  // no-op.
  @Override
  protected void deleteDnsInternal(long dnsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDns.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dnsId);
    __db.beginTransaction();
    try {
      // The count of deleted rows, 0 or 1 for a single key, is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDns.release(_stmt);
    }
  }

  // Counts distinct location ids. The aggregate always returns exactly one row, so the moveToFirst
  // fallback is only a guard; an empty table already yields 0 through COUNT.
  @Override
  public int countLocations() {
    final String _sql = "SELECT COUNT(DISTINCT _id) FROM locations";
    // Zero bind arguments; the pooled query object is returned in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is the only column the aggregate returns, so it is read by position rather than
      // by name.
      if(_cursor.moveToFirst()) {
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

  // Like countLocations, but only rows whose active equals exactly 1 are counted; a location with
  // active 2 or 0 is left out.
  @Override
  public int countActiveLocations() {
    final String _sql = "SELECT COUNT(DISTINCT _id) FROM locations WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  // Smallest location id. On an empty table MIN returns NULL, and Android's cursor reads a NULL
  // integer as 0, so callers get 0 when there are no locations.
  @Override
  public long getFirstLocationId() {
    final String _sql = "SELECT MIN(_id) FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable single location: the query reruns whenever the locations table changes, and the
  // LiveData emits null while no row has this id.
  @Override
  public LiveData<Location> loadLocation(long id) {
    // Only six columns are selected; cr_time and latency are never read by this query.
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The tracker watches only locations, and the false flag means each run of the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"locations"}, false, new Callable<Location>() {
      @Override
      public Location call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run; a column missing from the result
          // throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final Location _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCountryShort;
            _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpFlag;
            _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            final byte _tmpActive;
            // active is read as a short and narrowed to byte, so a stored value outside -128 to
            // 127 wraps; for example 300 becomes 44.
            _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
            _result = new Location(_tmpId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive);
          } else {
            // No row with this id produces null, which is what observers then receive.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement has to outlive each run because the callable reruns it after every change;
        // it returns to Room's pool only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // Blocking counterpart of loadLocation: same query and mapping, run once, with the statement
  // released as soon as the cursor is closed.
  @Override
  public Location getLocation(long id) {
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final Location _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        final byte _tmpActive;
        _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
        _result = new Location(_tmpId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through every location except the one whose id equals local. Each DataSource made by the
  // factory wraps this query with LIMIT and OFFSET per page and is invalidated when locations
  // changes, after which the paging library asks the factory for a fresh one.
  @Override
  protected DataSource.Factory<Integer, Location> loadAllRemotesPaged(long local) {
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every DataSource created by the factory shares this statement and this
    // value of local.
    _statement.bindLong(_argIndex, local);
    return new DataSource.Factory<Integer, Location>() {
      @Override
      public LimitOffsetDataSource<Location> create() {
        // Observes the locations table; false means the count and page queries are not wrapped in
        // a transaction.
        return new LimitOffsetDataSource<Location>(__db, _statement, false, "locations") {
          @Override
          protected List<Location> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(cursor, "country_short");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            // Sized to the rows of this page, and each row becomes one Location in cursor order.
            final List<Location> _result = new ArrayList<Location>(cursor.getCount());
            // moveToNext from the initial position visits every row, so an empty page yields an
            // empty list rather than null.
            while(cursor.moveToNext()) {
              final Location _item;
              final long _tmpId;
              _tmpId = cursor.getLong(_cursorIndexOfId);
              final String _tmpCountry;
              _tmpCountry = cursor.getString(_cursorIndexOfCountry);
              final String _tmpCountryShort;
              _tmpCountryShort = cursor.getString(_cursorIndexOfCountryShort);
              final String _tmpCity;
              _tmpCity = cursor.getString(_cursorIndexOfCity);
              final String _tmpFlag;
              _tmpFlag = cursor.getString(_cursorIndexOfFlag);
              final byte _tmpActive;
              _tmpActive = (byte) cursor.getShort(_cursorIndexOfActive);
              _item = new Location(_tmpId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // LiveData list of all locations except id local, queried again on any change to locations; an
  // empty table, or one holding only local, emits an empty list, never null.
  @Override
  protected LiveData<List<Location>> loadAllRemotes(long local) {
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, local);
    return __db.getInvalidationTracker().createLiveData(new String[]{"locations"}, false, new Callable<List<Location>>() {
      @Override
      public List<Location> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // Capacity comes from the cursor's row count; with local absent from the table every
          // location is included.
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
            final String _tmpFlag;
            _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            final byte _tmpActive;
            _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
            _item = new Location(_tmpId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-off list of the same rows as loadAllRemotes; passing an id that does not exist returns
  // every location.
  @Override
  protected List<Location> getAllRemotes(long local) {
    final String _sql = "SELECT _id, country, country_short, city, flag, active FROM locations WHERE _id <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, local);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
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
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        final byte _tmpActive;
        _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
        _item = new Location(_tmpId,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable join of one mimic with its location and with the dnses row whose id is dnsId. The
  // DNS join condition does not involve the mimic, so the same DNS row is attached whichever mimic
  // is requested.
  @Override
  public LiveData<MimicSetup> loadMimic(long id, long dnsId) {
    // The dnses columns written without a prefix resolve to D, since neither mimics nor locations,
    // as written by the adapters above, has columns with those names. Only the mimic's _id is left
    // unaliased, so the lookup of "_id" below finds it and not the location or DNS key.
    final String _sql = "SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active, L._id as l__id, L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag as l_flag, L.active as l_active,D._id as d__id, D.name as d_name, D.tls_enabled as d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, hostname_2 as d_hostname_2, hostname_3 as d_hostname_3 FROM mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses D ON (D._id = ?) WHERE M._id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows placeholder order in the SQL: the DNS id sits in the ON clause before the
    // mimic id in WHERE, so it is parameter 1.
    _statement.bindLong(_argIndex, dnsId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    // Reruns when any of the three joined tables changes, since a change to the location or to the
    // DNS row alters the result as much as a change to the mimic.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mimics","locations","dnses"}, false, new Callable<MimicSetup>() {
      @Override
      public MimicSetup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ipversion");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipaddress");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // Location and DNS values are read through their l_ and d_ aliases, which keeps them
          // apart from the mimic's own _id and active.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "l__id");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "l_country");
          final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "l_country_short");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "l_city");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "l_flag");
          final int _cursorIndexOfActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "l_active");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "d__id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
          final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "d_tls_enabled");
          final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_1");
          final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_2");
          final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_3");
          final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_1");
          final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_2");
          final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_3");
          final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_1");
          final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_2");
          final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_3");
          final MimicSetup _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpIpVersion;
            _tmpIpVersion = _cursor.getInt(_cursorIndexOfIpVersion);
            final ParcelableIPAddress _tmpIpAddress;
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfIpAddress);
            // IpConverter rebuilds the address object from the stored blob.
            _tmpIpAddress = IpConverter.toIp(_tmp);
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final byte _tmpActive;
            _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
            final long _tmpId_1;
            // With no matching location the l_ columns are all NULL, yet a Location is still
            // built: Android's cursor reads NULL numbers as 0 and NULL text as null, so that
            // Location has id 0 and active 0.
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCountryShort;
            _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpFlag;
            _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            final byte _tmpActive_1;
            _tmpActive_1 = (byte) _cursor.getShort(_cursorIndexOfActive_1);
            final Location _tmpLocation;
            _tmpLocation = new Location(_tmpId_1,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive_1);
            final Dns _tmpDns;
            final boolean _tmpIsNull;
            // Dns stays null only when every d_ column is NULL, which is what the outer join
            // yields when no dnses row has id dnsId; one non-NULL column is enough to build the
            // object.
            _tmpIsNull = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTlsEnabled) && _cursor.isNull(_cursorIndexOfIpv41) && _cursor.isNull(_cursorIndexOfIpv42) && _cursor.isNull(_cursorIndexOfIpv43) && _cursor.isNull(_cursorIndexOfIpv61) && _cursor.isNull(_cursorIndexOfIpv62) && _cursor.isNull(_cursorIndexOfIpv63) && _cursor.isNull(_cursorIndexOfHostname1) && _cursor.isNull(_cursorIndexOfHostname2) && _cursor.isNull(_cursorIndexOfHostname3);
            if (_tmpIsNull) {
              _tmpDns = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final boolean _tmpTlsEnabled;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTlsEnabled);
              // Any nonzero tls_enabled counts as enabled, so 1 and 2 both give true.
              _tmpTlsEnabled = _tmp_1 != 0;
              final String _tmpIpv4_1;
              _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
              final String _tmpIpv4_2;
              _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
              final String _tmpIpv4_3;
              _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
              final String _tmpIpv6_1;
              _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
              final String _tmpIpv6_2;
              _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
              final String _tmpIpv6_3;
              _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
              final String _tmpHostname1;
              _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
              final String _tmpHostname2;
              _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
              final String _tmpHostname3;
              _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
              // The Dns constructor takes the TLS flag right after the name, not in the order the
              // columns are selected.
              _tmpDns = new Dns(_tmpId_2,_tmpName,_tmpTlsEnabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
            }
            // The mimic's active value goes last to the constructor although it is selected fifth.
            _result = new MimicSetup(_tmpId,_tmpIpVersion,_tmpIpAddress,_tmpPort,_tmpLocation,_tmpDns,_tmpActive);
          } else {
            // No mimic with this id yields null, whatever dnsId is.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in loadLocation: the statement stays alive for as long as the
        // callable can still run it.
        _statement.release();
      }
    });
  }

  // Blocking counterpart of loadMimic, with the same SQL, bind order and mapping, run once on the
  // calling thread.
  @Override
  public MimicSetup getMimic(long id, long dnsId) {
    final String _sql = "SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active, L._id as l__id, L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag as l_flag, L.active as l_active,D._id as d__id, D.name as d_name, D.tls_enabled as d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, hostname_2 as d_hostname_2, hostname_3 as d_hostname_3 FROM mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses D ON (D._id = ?) WHERE M._id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dnsId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    // Checked after binding but before the query runs, so a rejected call never opens a cursor;
    // the statement is still released only in the finally block further down, which the exception
    // skips.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ipversion");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipaddress");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "l__id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "l_country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "l_country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "l_city");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "l_flag");
      final int _cursorIndexOfActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "l_active");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "d__id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
      final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "d_tls_enabled");
      final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_1");
      final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_2");
      final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_3");
      final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_1");
      final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_2");
      final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_3");
      final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_1");
      final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_2");
      final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_3");
      final MimicSetup _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpIpVersion;
        _tmpIpVersion = _cursor.getInt(_cursorIndexOfIpVersion);
        final ParcelableIPAddress _tmpIpAddress;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfIpAddress);
        _tmpIpAddress = IpConverter.toIp(_tmp);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        final byte _tmpActive;
        _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        final byte _tmpActive_1;
        _tmpActive_1 = (byte) _cursor.getShort(_cursorIndexOfActive_1);
        final Location _tmpLocation;
        _tmpLocation = new Location(_tmpId_1,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive_1);
        final Dns _tmpDns;
        final boolean _tmpIsNull;
        _tmpIsNull = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTlsEnabled) && _cursor.isNull(_cursorIndexOfIpv41) && _cursor.isNull(_cursorIndexOfIpv42) && _cursor.isNull(_cursorIndexOfIpv43) && _cursor.isNull(_cursorIndexOfIpv61) && _cursor.isNull(_cursorIndexOfIpv62) && _cursor.isNull(_cursorIndexOfIpv63) && _cursor.isNull(_cursorIndexOfHostname1) && _cursor.isNull(_cursorIndexOfHostname2) && _cursor.isNull(_cursorIndexOfHostname3);
        if (_tmpIsNull) {
          _tmpDns = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final boolean _tmpTlsEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTlsEnabled);
          _tmpTlsEnabled = _tmp_1 != 0;
          final String _tmpIpv4_1;
          _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
          final String _tmpIpv4_2;
          _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
          final String _tmpIpv4_3;
          _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
          final String _tmpIpv6_1;
          _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
          final String _tmpIpv6_2;
          _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
          final String _tmpIpv6_3;
          _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
          final String _tmpHostname1;
          _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
          final String _tmpHostname2;
          _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
          final String _tmpHostname3;
          _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
          _tmpDns = new Dns(_tmpId_2,_tmpName,_tmpTlsEnabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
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

  // Looks up a mimic by its stored address. SQLite's hex() renders the blob as uppercase
  // hexadecimal digits, so ipAddress must be in that form: a blob holding bytes 0x0a 0x00 0x00
  // 0x01 matches "0A000001" but not "0a000001".
  @Override
  protected long getFittingMimicIdInternal(String ipAddress) {
    final String _sql = "SELECT _id FROM mimics WHERE hex(ipaddress) = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and a comparison with NULL is never true in SQL, so the method
    // then returns 0.
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Only the first matching row is used; when several mimics share an address, which one
        // comes first is not fixed by the query.
        _result = _cursor.getLong(0);
      } else {
        // 0 signals that no mimic has this address.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks one mimic of the location locationId, joined with DNS row dnsId. The WHERE on L._id
  // drops mimic rows without a matching location, so unlike loadMimic the l_ columns here always
  // come from a real location. LIMIT 1 without ORDER BY leaves the choice of mimic to SQLite.
  @Override
  public MimicSetup getFirstMimic(long locationId, long dnsId) {
    final String _sql = "SELECT M._id, M.ipversion, M.ipaddress, M.port, M.active, L._id as l__id, L.country as l_country, L.country_short as l_country_short, L.city as l_city, L.flag as l_flag, L.active as l_active,D._id as d__id, D.name as d_name, D.tls_enabled as d_tls_enabled, ipv4_1 as d_ipv4_1, ipv4_2 as d_ipv4_2, ipv4_3 as d_ipv4_3, ipv6_1 as d_ipv6_1, ipv6_2 as d_ipv6_2, ipv6_3 as d_ipv6_3, hostname_1 as d_hostname_1, hostname_2 as d_hostname_2, hostname_3 as d_hostname_3 FROM mimics M LEFT OUTER JOIN locations L ON (M.location_id = L._id) LEFT OUTER JOIN dnses D ON (D._id = ?) WHERE L._id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // dnsId binds first because its placeholder sits in the second join's ON clause, ahead of the
    // location id in WHERE.
    _statement.bindLong(_argIndex, dnsId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ipversion");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipaddress");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "l__id");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "l_country");
      final int _cursorIndexOfCountryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "l_country_short");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "l_city");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "l_flag");
      final int _cursorIndexOfActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "l_active");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "d__id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "d_name");
      final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "d_tls_enabled");
      final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_1");
      final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_2");
      final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv4_3");
      final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_1");
      final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_2");
      final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_ipv6_3");
      final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_1");
      final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_2");
      final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "d_hostname_3");
      final MimicSetup _result;
      // At most one row exists because of LIMIT 1, so a single moveToFirst reads the whole result.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpIpVersion;
        _tmpIpVersion = _cursor.getInt(_cursorIndexOfIpVersion);
        final ParcelableIPAddress _tmpIpAddress;
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfIpAddress);
        _tmpIpAddress = IpConverter.toIp(_tmp);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        final byte _tmpActive;
        _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCountryShort;
        _tmpCountryShort = _cursor.getString(_cursorIndexOfCountryShort);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        final byte _tmpActive_1;
        _tmpActive_1 = (byte) _cursor.getShort(_cursorIndexOfActive_1);
        final Location _tmpLocation;
        _tmpLocation = new Location(_tmpId_1,_tmpCountry,_tmpCountryShort,_tmpCity,_tmpFlag,_tmpActive_1);
        final Dns _tmpDns;
        final boolean _tmpIsNull;
        // Same rule as in loadMimic: an unknown dnsId produces a MimicSetup whose Dns is null
        // rather than no result at all.
        _tmpIsNull = _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfTlsEnabled) && _cursor.isNull(_cursorIndexOfIpv41) && _cursor.isNull(_cursorIndexOfIpv42) && _cursor.isNull(_cursorIndexOfIpv43) && _cursor.isNull(_cursorIndexOfIpv61) && _cursor.isNull(_cursorIndexOfIpv62) && _cursor.isNull(_cursorIndexOfIpv63) && _cursor.isNull(_cursorIndexOfHostname1) && _cursor.isNull(_cursorIndexOfHostname2) && _cursor.isNull(_cursorIndexOfHostname3);
        if (_tmpIsNull) {
          _tmpDns = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final boolean _tmpTlsEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTlsEnabled);
          _tmpTlsEnabled = _tmp_1 != 0;
          final String _tmpIpv4_1;
          _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
          final String _tmpIpv4_2;
          _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
          final String _tmpIpv4_3;
          _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
          final String _tmpIpv6_1;
          _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
          final String _tmpIpv6_2;
          _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
          final String _tmpIpv6_3;
          _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
          final String _tmpHostname1;
          _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
          final String _tmpHostname2;
          _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
          final String _tmpHostname3;
          _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
          _tmpDns = new Dns(_tmpId_2,_tmpName,_tmpTlsEnabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
        }
        _result = new MimicSetup(_tmpId,_tmpIpVersion,_tmpIpAddress,_tmpPort,_tmpLocation,_tmpDns,_tmpActive);
      } else {
        // A location without mimics, or an id with no location, returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable single DNS row by id, queried again on any change to dnses; it emits null while the
  // id is absent.
  @Override
  public LiveData<Dns> loadDns(long id) {
    // tls_enabled is selected last, while the Dns constructor expects it third, so the mapping
    // below reorders it.
    final String _sql = "SELECT `_id`, `name`, `ipv4_1`, `ipv4_2`, `ipv4_3`, `ipv6_1`, `ipv6_2`, `ipv6_3`, `hostname_1`, `hostname_2`, `hostname_3`, `tls_enabled` FROM dnses WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only dnses is watched, because this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dnses"}, false, new Callable<Dns>() {
      @Override
      public Dns call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_1");
          final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_2");
          final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_3");
          final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_1");
          final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_2");
          final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_3");
          final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_1");
          final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_2");
          final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_3");
          final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_enabled");
          final Dns _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIpv4_1;
            _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
            final String _tmpIpv4_2;
            _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
            final String _tmpIpv4_3;
            _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
            final String _tmpIpv6_1;
            _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
            final String _tmpIpv6_2;
            _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
            final String _tmpIpv6_3;
            _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
            final String _tmpHostname1;
            _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
            final String _tmpHostname2;
            _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
            final String _tmpHostname3;
            _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
            final boolean _tmpTls_enabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTlsEnabled);
            // Nonzero means TLS is enabled; a NULL tls_enabled reads as 0 and therefore as false.
            _tmpTls_enabled = _tmp != 0;
            _result = new Dns(_tmpId,_tmpName,_tmpTls_enabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of loadDns; same columns and mapping, with the statement released once
  // the cursor is closed.
  @Override
  public Dns getDns(long id) {
    final String _sql = "SELECT `_id`, `name`, `ipv4_1`, `ipv4_2`, `ipv4_3`, `ipv6_1`, `ipv6_2`, `ipv6_3`, `hostname_1`, `hostname_2`, `hostname_3`, `tls_enabled` FROM dnses WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_1");
      final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_2");
      final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_3");
      final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_1");
      final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_2");
      final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_3");
      final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_1");
      final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_2");
      final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_3");
      final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_enabled");
      final Dns _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIpv4_1;
        _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
        final String _tmpIpv4_2;
        _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
        final String _tmpIpv4_3;
        _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
        final String _tmpIpv6_1;
        _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
        final String _tmpIpv6_2;
        _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
        final String _tmpIpv6_3;
        _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
        final String _tmpHostname1;
        _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
        final String _tmpHostname2;
        _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
        final String _tmpHostname3;
        _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
        final boolean _tmpTls_enabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTlsEnabled);
        _tmpTls_enabled = _tmp != 0;
        _result = new Dns(_tmpId,_tmpName,_tmpTls_enabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of every dnses row in whatever order SQLite returns them, since there is no
  // ORDER BY; an empty table emits an empty list.
  @Override
  public LiveData<List<Dns>> loadDnses() {
    final String _sql = "SELECT `_id`, `name`, `ipv4_1`, `ipv4_2`, `ipv4_3`, `ipv6_1`, `ipv6_2`, `ipv6_3`, `hostname_1`, `hostname_2`, `hostname_3`, `tls_enabled` FROM dnses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"dnses"}, false, new Callable<List<Dns>>() {
      @Override
      public List<Dns> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_1");
          final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_2");
          final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_3");
          final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_1");
          final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_2");
          final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_3");
          final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_1");
          final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_2");
          final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_3");
          final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_enabled");
          // Each row maps to one Dns, with the TLS flag converted to boolean the same way as in
          // loadDns.
          final List<Dns> _result = new ArrayList<Dns>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Dns _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIpv4_1;
            _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
            final String _tmpIpv4_2;
            _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
            final String _tmpIpv4_3;
            _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
            final String _tmpIpv6_1;
            _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
            final String _tmpIpv6_2;
            _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
            final String _tmpIpv6_3;
            _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
            final String _tmpHostname1;
            _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
            final String _tmpHostname2;
            _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
            final String _tmpHostname3;
            _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
            final boolean _tmpTls_enabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTlsEnabled);
            _tmpTls_enabled = _tmp != 0;
            _item = new Dns(_tmpId,_tmpName,_tmpTls_enabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-off read of all dnses rows, mapped the same way as loadDnses.
  @Override
  public List<Dns> getDnses() {
    final String _sql = "SELECT `_id`, `name`, `ipv4_1`, `ipv4_2`, `ipv4_3`, `ipv6_1`, `ipv6_2`, `ipv6_3`, `hostname_1`, `hostname_2`, `hostname_3`, `tls_enabled` FROM dnses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_1");
      final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_2");
      final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_3");
      final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_1");
      final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_2");
      final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_3");
      final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_1");
      final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_2");
      final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_3");
      final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_enabled");
      // The list is built fully before the cursor closes, so callers receive no live cursor.
      final List<Dns> _result = new ArrayList<Dns>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Dns _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIpv4_1;
        _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
        final String _tmpIpv4_2;
        _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
        final String _tmpIpv4_3;
        _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
        final String _tmpIpv6_1;
        _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
        final String _tmpIpv6_2;
        _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
        final String _tmpIpv6_3;
        _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
        final String _tmpHostname1;
        _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
        final String _tmpHostname2;
        _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
        final String _tmpHostname3;
        _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
        final boolean _tmpTls_enabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTlsEnabled);
        _tmpTls_enabled = _tmp != 0;
        _item = new Dns(_tmpId,_tmpName,_tmpTls_enabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only rows with _id strictly greater than idLimit are included: with idLimit 3 and ids 1 to 5
  // stored, the list holds ids 4 and 5. Inserting, updating or deleting any dnses row later
  // triggers a fresh emission.
  @Override
  protected LiveData<List<Dns>> getCustomDnsesInternal(long idLimit) {
    final String _sql = "SELECT `_id`, `name`, `ipv4_1`, `ipv4_2`, `ipv4_3`, `ipv6_1`, `ipv6_2`, `ipv6_3`, `hostname_1`, `hostname_2`, `hostname_3`, `tls_enabled` FROM dnses WHERE _id > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // idLimit is bound once, so every rerun of this LiveData filters with the same boundary.
    _statement.bindLong(_argIndex, idLimit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"dnses"}, false, new Callable<List<Dns>>() {
      @Override
      public List<Dns> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIpv41 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_1");
          final int _cursorIndexOfIpv42 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_2");
          final int _cursorIndexOfIpv43 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv4_3");
          final int _cursorIndexOfIpv61 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_1");
          final int _cursorIndexOfIpv62 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_2");
          final int _cursorIndexOfIpv63 = CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6_3");
          final int _cursorIndexOfHostname1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_1");
          final int _cursorIndexOfHostname2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_2");
          final int _cursorIndexOfHostname3 = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname_3");
          final int _cursorIndexOfTlsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tls_enabled");
          final List<Dns> _result = new ArrayList<Dns>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Dns _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIpv4_1;
            _tmpIpv4_1 = _cursor.getString(_cursorIndexOfIpv41);
            final String _tmpIpv4_2;
            _tmpIpv4_2 = _cursor.getString(_cursorIndexOfIpv42);
            final String _tmpIpv4_3;
            _tmpIpv4_3 = _cursor.getString(_cursorIndexOfIpv43);
            final String _tmpIpv6_1;
            _tmpIpv6_1 = _cursor.getString(_cursorIndexOfIpv61);
            final String _tmpIpv6_2;
            _tmpIpv6_2 = _cursor.getString(_cursorIndexOfIpv62);
            final String _tmpIpv6_3;
            _tmpIpv6_3 = _cursor.getString(_cursorIndexOfIpv63);
            final String _tmpHostname1;
            _tmpHostname1 = _cursor.getString(_cursorIndexOfHostname1);
            final String _tmpHostname2;
            _tmpHostname2 = _cursor.getString(_cursorIndexOfHostname2);
            final String _tmpHostname3;
            _tmpHostname3 = _cursor.getString(_cursorIndexOfHostname3);
            final boolean _tmpTls_enabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTlsEnabled);
            _tmpTls_enabled = _tmp != 0;
            _item = new Dns(_tmpId,_tmpName,_tmpTls_enabled,_tmpIpv4_1,_tmpIpv4_2,_tmpIpv4_3,_tmpIpv6_1,_tmpIpv6_2,_tmpIpv6_3,_tmpHostname1,_tmpHostname2,_tmpHostname3);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Largest DNS id, or 0 for an empty table; with ids 2, 7 and 12 stored it returns 12. COALESCE
  // replaces the NULL that MAX gives for no rows, so this result does not rely on how the cursor
  // reads NULL.
  @Override
  protected long getMaxDnsId() {
    final String _sql = "SELECT COALESCE(MAX(_id),0) FROM dnses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The aggregate always yields one row, so the 0 fallback below is only a guard.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
