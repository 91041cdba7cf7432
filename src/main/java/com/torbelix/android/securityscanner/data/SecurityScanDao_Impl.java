/*
 * Stores and reads security scan data in a Room database: header rows in security_scan_header and
 * per-type result rows in security_scan, linked through the active column. Each write method runs
 * its work inside its own transaction and commits only when no exception escapes.
 * startScan(SecurityScan) wraps the superclass logic in one transaction so its writes land
 * together. Reads take the first header row, gather the child rows for its active key through the
 * relationship helper, and combine both into a SecurityScan. loadScanResults exposes the same
 * query as a Flow.
 */
package com.torbelix.android.securityscanner.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.securityscanner.ScanResultConverter;
import com.torbelix.android.securityscanner.ScanTypeConverter;
import com.torbelix.android.securityscanner.model.ScanResult;
import com.torbelix.android.securityscanner.model.ScanType;
import com.torbelix.android.securityscanner.model.SecurityScan;

import com.torbelix.android.securityscanner.data.CallableWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import com.torbelix.android.securityscanner.data.EntityInsertAdapter;
import com.torbelix.android.securityscanner.data.EntityUpdateAdapter;

public final class SecurityScanDao_Impl extends SecurityScanDao {
  public final RoomDatabase __db;

  public final EntityUpdateAdapter __updateAdapterOfSecurityScanHeaderEntity;

  public final EntityUpsertionAdapter<SecurityScanHeaderEntity> __upsertionAdapterOfSecurityScanHeaderEntity;

  public final EntityUpsertionAdapter<SecurityScanEntity> __upsertionAdapterOfSecurityScanEntity;

  public SecurityScanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Header updates go through a plain update adapter. The two upsertion adapters pair an insert
    // adapter with an update adapter, so an upsert tries an insert first and falls back to an
    // update on a unique-constraint conflict.
    this.__updateAdapterOfSecurityScanHeaderEntity = new EntityUpdateAdapter(__db, 0);
    this.__upsertionAdapterOfSecurityScanHeaderEntity = new EntityUpsertionAdapter<SecurityScanHeaderEntity>(new EntityInsertAdapter(__db, 0), new EntityUpdateAdapter(__db, 1));
    this.__upsertionAdapterOfSecurityScanEntity = new EntityUpsertionAdapter<SecurityScanEntity>(new EntityInsertAdapter(__db, 1), new EntityUpdateAdapter(__db, 2));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The converters used below are called directly as singleton objects, so none has to be
    // supplied to the database.
    return Collections.emptyList();
  }

  @Override
  public void startScan(final SecurityScan scan) {
    // Runs the superclass startScan inside one transaction. If it throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every write it made.
    __db.beginTransaction();
    try {
      super.startScan(scan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateScanHeader(final SecurityScanHeaderEntity header) {
    // Guards against making this blocking call inside a suspending Room transaction. The finally
    // block ends the transaction either way and rolls back if the adapter threw.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSecurityScanHeaderEntity.handle(header);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long startScan(final SecurityScanHeaderEntity header) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long result = __upsertionAdapterOfSecurityScanHeaderEntity.upsertAndReturnId(header);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long addScanResult(final SecurityScanEntity scanEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long result = __upsertionAdapterOfSecurityScanEntity.upsertAndReturnId(scanEntity);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] initScanResults(final List<SecurityScanEntity> scanEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Upserts every entity within the one transaction and returns their ids in an array ordered
      // like the input list.
      long[] result = __upsertionAdapterOfSecurityScanEntity.upsertAndReturnIdsArray(scanEntities);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<SecurityScan> loadScanResults() {
    // LIMIT 1 means at most one header row is ever read, so only the first stored scan is
    // returned.
    final String _sql = "SELECT * FROM security_scan_header LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the query whenever either table changes, because the result depends on both
    // header and child rows. The true flag makes each emission read inside a transaction. Row
    // mapping is done by CallableWrapper using this DAO and the statement.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"security_scan",
        "security_scan_header"}, new CallableWrapper(16, this, _statement));
  }

  @Override
  public SecurityScan getScanResults() {
    final String _sql = "SELECT * FROM security_scan_header LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_time");
      final int _cursorIndexOfAnalysing = CursorUtil.getColumnIndexOrThrow(_cursor, "analysing");
      final int _cursorIndexOfAvAnalysing = CursorUtil.getColumnIndexOrThrow(_cursor, "av_analysing");
      final int _cursorIndexOfIpScanValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_scan_valid");
      final int _cursorIndexOfIsp = CursorUtil.getColumnIndexOrThrow(_cursor, "isp");
      final int _cursorIndexOfCountryIso = CursorUtil.getColumnIndexOrThrow(_cursor, "country_iso");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      // The first pass registers each distinct active value as a key with an empty list, so the
      // relationship fetch knows which child rows to load. The containsKey check skips duplicate
      // keys.
      final LongSparseArray<ArrayList<SecurityScanEntity>> _collectionSecurityScanResults = new LongSparseArray<ArrayList<SecurityScanEntity>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfActive);
        if (!_collectionSecurityScanResults.containsKey(_tmpKey)) {
          _collectionSecurityScanResults.put(_tmpKey, new ArrayList<SecurityScanEntity>());
        }
      }
      _cursor.moveToPosition(-1);
      // Fills the lists in place with matching security_scan rows. A key with no child rows keeps
      // its empty list.
      __fetchRelationshipsecurity_scanAscomTentaAndroidSecurityscannerDataSecurityScanEntity(_collectionSecurityScanResults);
      final SecurityScan _result;
      // An empty header table yields null instead of a SecurityScan.
      if (_cursor.moveToFirst()) {
        final Long _tmpScanTime;
        _tmpScanTime = _cursor.getLong(_cursorIndexOfScanTime);
        final Date _tmpScanTime_1;
        _tmpScanTime_1 = DateConverter.INSTANCE.toDate(_tmpScanTime);
        final boolean _tmpAnalysing;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnalysing);
        // Booleans are stored as integers, and any non-zero value reads as true: 1 becomes true
        // and 0 becomes false.
        _tmpAnalysing = _tmp != 0;
        final boolean _tmpAvAnalysing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAvAnalysing);
        _tmpAvAnalysing = _tmp_1 != 0;
        final boolean _tmpIpScanValid;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIpScanValid);
        _tmpIpScanValid = _tmp_2 != 0;
        final String _tmpIsp;
        // These text columns can hold SQL NULL, which is mapped to a Java null rather than read
        // with getString.
        if (_cursor.isNull(_cursorIndexOfIsp)) {
          _tmpIsp = null;
        } else {
          _tmpIsp = _cursor.getString(_cursorIndexOfIsp);
        }
        final String _tmpCountryIso;
        if (_cursor.isNull(_cursorIndexOfCountryIso)) {
          _tmpCountryIso = null;
        } else {
          _tmpCountryIso = _cursor.getString(_cursorIndexOfCountryIso);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final long _tmpActive;
        _tmpActive = _cursor.getLong(_cursorIndexOfActive);
        final SecurityScanHeaderEntity _tmpHeaderEntity = new SecurityScanHeaderEntity(_tmpScanTime_1,_tmpAnalysing,_tmpAvAnalysing,_tmpIpScanValid,_tmpIsp,_tmpCountryIso,_tmpCountry,_tmpCity,_tmpIp,_tmpActive);
        // This key was registered in the first pass, so the lookup returns a list rather than
        // null, though the list may be empty.
        final ArrayList<SecurityScanEntity> _tmpResultList = _collectionSecurityScanResults.get(_cursor.getLong(_cursorIndexOfActive));
        _result = new SecurityScan(_tmpHeaderEntity,_tmpResultList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public final void __fetchRelationshipsecurity_scanAscomTentaAndroidSecurityscannerDataSecurityScanEntity(
      @NonNull final LongSparseArray<ArrayList<SecurityScanEntity>> _map) {
    // There is nothing to look up. Returning early avoids building an IN clause with no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // More than 999 keys would exceed the SQLite bound-parameter limit. RelationUtil splits the
    // map into smaller maps and calls this method once for each.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipsecurity_scanAscomTentaAndroidSecurityscannerDataSecurityScanEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `scan_type`,`scan_result`,`active` FROM `security_scan` WHERE `active` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key; for example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so keyAt(0) binds to index 1, keyAt(1) to index 2, and so
    // on.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column holding the parent key that groups the child rows.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "active");
      // Without the active column no row can be matched to a parent, so the lists stay empty. The
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the SELECT column order: scan_type, scan_result, active.
      final int _cursorIndexOfScanType = 0;
      final int _cursorIndexOfScanResult = 1;
      final int _cursorIndexOfActive = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<SecurityScanEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose key is not in the map are skipped.
        if (_tmpRelation != null) {
          final SecurityScanEntity _item_1;
          final ScanType _tmpScanType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfScanType);
          // scan_type is stored as text and scan_result as an integer. The converter objects turn
          // them back into ScanType and ScanResult values.
          _tmpScanType = ScanTypeConverter.INSTANCE.toScanType(_tmp);
          final ScanResult _tmpScanResult;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfScanResult);
          _tmpScanResult = ScanResultConverter.INSTANCE.toScanResult(_tmp_1);
          final long _tmpActive;
          _tmpActive = _cursor.getLong(_cursorIndexOfActive);
          _item_1 = new SecurityScanEntity(_tmpScanType,_tmpScanResult,_tmpActive);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
