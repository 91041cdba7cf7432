/*
 * Room data access for the local and global whitelist tables: one blocking lookup of a single
 * rule, two suspending writes run in a transaction, and three Flow queries that re-run whenever
 * the table they name changes. All methods share one RoomDatabase; the writes go through callables
 * built with this DAO and their argument, and each Flow hands its acquired statement to the
 * callable that runs it.
 */
package com.torbelix.android.adblock.data;


import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;


import java.util.Collections;
import java.util.List;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class WhiteListDao_Impl extends WhiteListDao {
  public final RoomDatabase __db;

  public final SharedUpdateStatement __preparedStmtOfRemoveFromLocalWhitelist;

  public final EntityUpsertionAdapter<LocalWhitelistEntity> __upsertionAdapterOfLocalWhitelistEntity;

  public WhiteListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfRemoveFromLocalWhitelist = new SharedUpdateStatement(this, __db, 1);
    // Pairs an insert adapter with an update adapter, so an upsert first tries the insert and
    // falls back to the update when the row already exists.
    this.__upsertionAdapterOfLocalWhitelistEntity = new EntityUpsertionAdapter<LocalWhitelistEntity>(
        new InsertStatementAdapter(this, __db, 6), new EntityUpdateAdapter(this, __db, 0));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object addToLocalWhitelist(final LocalWhitelistEntity localWhitelistEntity,
      final Continuation<? super Unit> $completion) {
    // Runs in a transaction and resumes the caller once the callable finishes; the entity is
    // passed through as given.
    return CoroutinesRoom.execute(__db, true, new CallableWrapper(5, this, localWhitelistEntity), $completion);
  }

  @Override
  public String isLocalWhitelisted(final String domain) {
    final String _sql = "SELECT rule FROM ab_whitelist_local WHERE rule = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null domain binds SQL NULL, and since rule = NULL is never true, the lookup then finds no
    // row and returns null.
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    // This is a blocking query, so it must not run inside a suspending transaction; this check
    // throws if it does.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
  public Flow<String> loadGlobalWhitelistPattern(final String type) {
    // Wraps each rule in parentheses and joins them with '|', so rules a.com and b.com give
    // (a.com)|(b.com); with no matching rows, GROUP_CONCAT yields NULL.
    final String _sql = "SELECT GROUP_CONCAT(('(' || rule || ')'), '|') FROM ab_whitelist_global WHERE type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ab_whitelist_global"}, new WhitelistCallable(this, _statement, 0));
  }

  @Override
  public Flow<Integer> loadLocalWhitelistCount() {
    final String _sql = "SELECT COUNT(*) FROM ab_whitelist_local";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ab_whitelist_local"}, new WhitelistCallable(this, _statement, 2));
  }

  @Override
  public Flow<List<WhitelistEntry>> loadWhitelistEntries() {
    final String _sql = "SELECT * FROM ab_whitelist_local ORDER BY cr_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ab_whitelist_local"}, new WhitelistCallable(this, _statement, 1));
  }

  @Override
  public Object removeFromLocalWhitelist(final String rule,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CallableWrapper(4, this, rule), $completion);
  }
}
