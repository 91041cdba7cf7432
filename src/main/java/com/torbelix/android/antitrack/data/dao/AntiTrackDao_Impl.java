/*
 * Stores and reads anti-tracking statistics in an Android Room database. It covers per-domain
 * hourly rows in anti_track_stats, tracker rows in trackers linked to them through
 * anti_track_stats_id, rows of trackers_view, and exclusion rows keyed by type and domain. Writes
 * go through adapter objects built once in the constructor and run inside explicit transactions on
 * the shared database, and the two add methods wrap superclass logic in one transaction. Blocking
 * reads acquire a pooled query, bind arguments, map each cursor row into an entity or view object,
 * and release the cursor and query in finally. Observable counts and exclusion lists come back as
 * Flows that re-run when the named tables change, and enum columns are mapped to and from their
 * constant names by the static converters at the end.
 */
package com.torbelix.android.antitrack.data.dao;


import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.antitrack.data.entity.AntiTrackStatsEntity;
import com.torbelix.android.antitrack.data.entity.ExclusionEntity;
import com.torbelix.android.antitrack.data.entity.TrackerEntity;
import com.torbelix.android.antitrack.data.model.TabStatus;
import com.torbelix.android.antitrack.data.model.TopTrackerView;
import com.torbelix.android.antitrack.data.model.Tracker;
import com.torbelix.android.antitrack.util.ExclusionType;
import com.torbelix.android.antitrack.util.TrackingCategory;
import com.torbelix.android.antitrack.util.TrackingLevel;
import com.torbelix.android.repo.DateConverter;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;


@SuppressWarnings({"unchecked", "deprecation"})
public final class AntiTrackDao_Impl extends AntiTrackDao {
  // The one database handle used by every adapter, statement and query below. All transactions and
  // cursors in this class are opened on it.
  public final RoomDatabase __db;

  public final InsertAdapter __insertAdapterOfAntiTrackStatsEntity;

  public final InsertAdapter __insertAdapterOfExclusionEntity;

  public final DeleteOrUpdateAdapter __deleteAdapterOfExclusionEntity;

  public final DeleteOrUpdateAdapter __updateAdapterOfAntiTrackStatsEntity;

  public final DeleteOrUpdateAdapter __updateAdapterOfTrackerEntity;

  // Reusable statement for deleteExclusionsByTypeAndDomain. It is acquired and released on each
  // call, so the acquired statement must never be kept past that call.
  public final SharedUpdateStatement __preparedStmtOfDeleteExclusionsByTypeAndDomain;

  // Used only by insert(TrackerEntity). It pairs an insert adapter with an update adapter so one
  // call can either add or refresh a tracker row.
  public final EntityUpsertionAdapter<TrackerEntity> __upsertionAdapterOfTrackerEntity;

  // Builds every write adapter up front against the given database, so each write method below
  // only has to open a transaction and hand over its entity. The same adapter classes are reused
  // across entities, with only the integer argument differing between them.
  public AntiTrackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAntiTrackStatsEntity = new InsertAdapter(this, __db, 0);
    this.__insertAdapterOfExclusionEntity = new InsertAdapter(this, __db, 1);
    this.__deleteAdapterOfExclusionEntity = new DeleteOrUpdateAdapter(this, __db, 0);
    this.__updateAdapterOfAntiTrackStatsEntity = new DeleteOrUpdateAdapter(this, __db, 1);
    this.__updateAdapterOfTrackerEntity = new DeleteOrUpdateAdapter(this, __db, 2);
    this.__preparedStmtOfDeleteExclusionsByTypeAndDomain = new SharedUpdateStatement(this, __db, 2);
    // Room's upsertion adapter first tries the insert adapter. When that insert fails on a
    // unique-constraint conflict, it runs the update adapter on the same entity instead.
    this.__upsertionAdapterOfTrackerEntity = new EntityUpsertionAdapter<TrackerEntity>(new InsertAdapter(this, __db, 2), new DeleteOrUpdateAdapter(this, __db, 3));
  }

  // Inserts one stats row and returns the row id the insert adapter reports. The insert and the
  // commit share one transaction, so a throw leaves no partial row behind.
  @Override
  public long insert(final AntiTrackStatsEntity stats) {
    // Throws when the current thread is inside a suspending Room transaction, since this blocking
    // method must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfAntiTrackStatsEntity.insertAndReturnId(stats);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful was reached. If the
      // adapter throws, the transaction rolls back and the exception propagates to the caller.
      __db.endTransaction();
    }
  }

  // Updates the stats row that matches the entity's key inside a transaction. If no row matches,
  // no row changes and no error is raised.
  @Override
  public void update(final AntiTrackStatsEntity stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAntiTrackStatsEntity.handle((Object) stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transactional insert as for stats, applied to one exclusion row; the returned value is
  // the id reported by the exclusion insert adapter.
  @Override
  public long insert(final ExclusionEntity exclusion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfExclusionEntity.insertAndReturnId(exclusion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending delete: Room runs the wrapped callable inside a transaction (the true argument) and
  // resumes $completion when it finishes. Unlike the blocking methods, it makes no
  // assertNotSuspendingTransaction call itself.
  @Override
  public Object delete(final ExclusionEntity exclusion,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new CallableWrapper(8, this, exclusion), $completion);
  }

  // Deletes every exclusion whose type and domain equal the arguments. It uses the shared prepared
  // statement, so the SQL is compiled once and reused across calls.
  @Override
  public void deleteExclusionsByTypeAndDomain(final ExclusionType type, final String domain) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExclusionsByTypeAndDomain.acquire();
    // Arguments are bound by position: index 1 takes the type as its constant name, for example
    // EXPLICIT as the string EXPLICIT, and index 2 takes the domain unchanged.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, exclusionTypeToString(type));
    _argIndex = 2;
    _stmt.bindString(_argIndex, domain);
    // The outer try makes sure the statement goes back to the shared holder even if opening the
    // transaction or running the delete throws. The inner try handles commit or rollback.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteExclusionsByTypeAndDomain.release(_stmt);
    }
  }

  // Updates an existing tracker row by key inside a transaction. Unlike insert(TrackerEntity), it
  // never creates a row.
  @Override
  public void update(final TrackerEntity tracker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrackerEntity.handle((Object) tracker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Despite its name this is an upsert: a tracker that conflicts on a unique key is updated rather
  // than rejected, all inside one transaction.
  @Override
  public long insert(final TrackerEntity tracker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __upsertionAdapterOfTrackerEntity.upsertAndReturnId(tracker);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass implementation as one transaction, so every read and write it performs
  // commits together or rolls back together on an exception. Unlike the other blocking methods,
  // this override does not assert against suspending transactions.
  @Override
  public void addFpAttemptBlocked(String domain, Tracker tracker, TabStatus tabStatus) {
    __db.beginTransaction();
    try {
      super.addFpAttemptBlocked(domain, tracker, tabStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass tracker-recording logic in a single transaction, with the same
  // commit-or-rollback rule as addFpAttemptBlocked.
  @Override
  public void addTracker(String statDomain, Tracker tracker) {
    __db.beginTransaction();
    try {
      super.addTracker(statDomain, tracker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every trackers_view row, highest blocked_count first. An empty view gives an empty
  // list, not null.
  @Override
  public List<TopTrackerView> getTopTrackerViewAllTime() {
    final String _sql = "SELECT * FROM trackers_view ORDER BY blocked_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first, and null means the query
    // has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, so per-row reads use plain
      // indices. A missing column throws here rather than yielding misplaced values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      // getCount presizes the list so it does not grow while rows are appended.
      final List<TopTrackerView> _result = new ArrayList<TopTrackerView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopTrackerView _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String domain;
        domain = _cursor.getString(_cursorIndexOfDomain);
        final Date hourStamp;
        final Long _tmp;
        // The stored long is turned into a Date by DateConverter, the same conversion used for
        // every hour_stamp read in this class.
        _tmp = _cursor.getLong(_cursorIndexOfHourStamp);
        hourStamp = DateConverter.INSTANCE.toDate(_tmp);
        final int blockedCount;
        blockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        // The constructor takes hourStamp before domain, which is not the order the columns are
        // read in. Keep the argument order in step with TopTrackerView's constructor.
        _item = new TopTrackerView(id,hourStamp,domain,blockedCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as the all-time query, limited to view rows whose hour_stamp falls within the
  // last 24 hours.
  @Override
  public List<TopTrackerView> getTopTrackerViewLastDay() {
    // hour_stamp is divided by 1000 because strftime('%s', ...) yields Unix seconds. For example,
    // 1,700,000,000,000 in the column becomes 1,700,000,000 and is kept when it lies between now
    // minus 24 hours and now, both ends included. Rows stamped later than now fall outside the
    // range.
    final String _sql = "SELECT * FROM trackers_view WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now') ORDER BY blocked_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      final List<TopTrackerView> _result = new ArrayList<TopTrackerView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopTrackerView _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String domain;
        domain = _cursor.getString(_cursorIndexOfDomain);
        final Date hourStamp;
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfHourStamp);
        hourStamp = DateConverter.INSTANCE.toDate(_tmp);
        final int blockedCount;
        blockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        _item = new TopTrackerView(id,hourStamp,domain,blockedCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the last-day view query with a 30-day window, so its result also contains every
  // last-day row.
  @Override
  public List<TopTrackerView> getTopTrackerViewLastMonth() {
    final String _sql = "SELECT * FROM trackers_view WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now') ORDER BY blocked_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      final List<TopTrackerView> _result = new ArrayList<TopTrackerView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopTrackerView _item;
        final long id;
        id = _cursor.getLong(_cursorIndexOfId);
        final String domain;
        domain = _cursor.getString(_cursorIndexOfDomain);
        final Date hourStamp;
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfHourStamp);
        hourStamp = DateConverter.INSTANCE.toDate(_tmp);
        final int blockedCount;
        blockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        _item = new TopTrackerView(id,hourStamp,domain,blockedCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the stats row for an exact domain match, with no suffix matching unlike the LIKE
  // queries below. Returns null when no row exists.
  @Override
  public AntiTrackStatsEntity getStatByDomain(final String domain) {
    final String _sql = "SELECT * FROM anti_track_stats WHERE domain = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, domain);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfFpAttemptsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "fp_attempts_blocked");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final AntiTrackStatsEntity _result;
      // Only the first row is mapped; any further rows with the same domain are ignored. The query
      // has no ORDER BY, so SQLite decides which row comes first.
      if (_cursor.moveToFirst()) {
        final String _tmpDomain;
        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        final long _tmpFpAttemptsBlocked;
        _tmpFpAttemptsBlocked = _cursor.getLong(_cursorIndexOfFpAttemptsBlocked);
        final Date _tmpHourStamp;
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfHourStamp);
        _tmpHourStamp = DateConverter.INSTANCE.toDate(_tmp);
        _result = new AntiTrackStatsEntity(_tmpDomain,_tmpFpAttemptsBlocked,_tmpHourStamp);
        final long _tmpId;
        // _id is not a constructor argument, so it is set afterwards. Without this step the
        // returned entity would not carry the row's stored id.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts stats rows from the last 24 hours that blocked at least one attempt. It counts rows,
  // not the attempts stored in them, so a row with fp_attempts_blocked 5 adds 1.
  @Override
  public long getFpAttemptsLastDay() {
    final String _sql = "SELECT COALESCE(COUNT(*),0) FROM anti_track_stats WHERE fp_attempts_blocked > 0 AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY returns exactly one row even when nothing matches, so
      // moveToFirst succeeds and an empty window yields 0 from COUNT itself.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same row count as getFpAttemptsLastDay over a 30-day window ending now.
  @Override
  public long getFpAttemptsLastMonth() {
    final String _sql = "SELECT COALESCE(COUNT(*),0) FROM anti_track_stats WHERE fp_attempts_blocked > 0 AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Row count with no time limit: the number of stats rows whose fp_attempts_blocked is above
  // zero.
  @Override
  public long getFpAttemptsAllTime() {
    final String _sql = "SELECT COALESCE(COUNT(*),0) FROM anti_track_stats WHERE fp_attempts_blocked > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that emits this count and emits again whenever anti_track_stats changes. The
  // bound statement is handed to the flow's callable and is not released here.
  @Override
  public Flow<Long> getFpAttemptsBlockedByOriginalDomain(final String originalDomain) {
    // The bound domain sits on the left of LIKE, so a row matches when the given domain ends with
    // the stored one. A stored example.com matches both example.com and ads.example.com, but not
    // example.org. SQLite's LIKE also ignores ASCII letter case.
    final String _sql = "SELECT COALESCE(COUNT(*),0) FROM anti_track_stats ats WHERE ? LIKE ('%'||ats.domain) AND ats.fp_attempts_blocked > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, originalDomain);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"anti_track_stats"}, new FlowQueryCallable(this, _statement, 1));
  }

  // Sums fp_attempts_blocked over every stats row whose domain is a suffix of the argument. For
  // argument a.example.com, rows for example.com holding 3 and for a.example.com holding 4 give 7.
  @Override
  public long getFpAttemptsByDomainAllTime(final String domain) {
    final String _sql = "SELECT SUM(fp_attempts_blocked) FROM anti_track_stats WHERE ? LIKE ('%'||domain)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, domain);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // With no matching rows SUM still yields a single row, but its value is NULL rather than 0,
      // and that NULL is what getLong reads here.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suffix-matched sum as in getFpAttemptsByDomainAllTime, limited to rows stamped within the last
  // 24 hours.
  @Override
  public long getFpAttemptsByDomainLastDay(final String domain) {
    final String _sql = "SELECT SUM(fp_attempts_blocked) FROM anti_track_stats WHERE ? LIKE ('%'||domain) AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, domain);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suffix-matched sum as in getFpAttemptsByDomainAllTime, limited to rows stamped within the last
  // 30 days.
  @Override
  public long getFpAttemptsByDomainLastMonth(final String domain) {
    final String _sql = "SELECT SUM(fp_attempts_blocked) FROM anti_track_stats WHERE ? LIKE ('%'||domain) AND CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, domain);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flow of the number of tracker rows attached to any stats row whose domain is a suffix of the
  // argument. It watches both joined tables, so a change to either one re-runs the count.
  @Override
  public Flow<Long> getTrackerCountByOriginalDomain(final String originalDomain) {
    // COUNT(DISTINCT t._id) counts each tracker id once however many joined rows carry it.
    final String _sql = "SELECT COUNT(DISTINCT t._id) FROM trackers t JOIN anti_track_stats ats ON t.anti_track_stats_id = ats._id WHERE ? LIKE ('%'||ats.domain)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, originalDomain);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trackers","anti_track_stats"}, new FlowQueryCallable(this, _statement, 0));
  }

  // Blocking list of tracker rows joined to suffix-matching stats rows, mapped the same way as the
  // other tracker queries. DISTINCT t.* drops identical rows, and the order is unspecified because
  // there is no ORDER BY.
  @Override
  public List<TrackerEntity> getTrackersByOriginalDomain(final String originalDomain) {
    final String _sql = "SELECT DISTINCT t.* FROM trackers t JOIN anti_track_stats ats ON t.anti_track_stats_id = ats._id WHERE ? LIKE ('%'||ats.domain)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, originalDomain);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAntiTrackStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "anti_track_stats_id");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<TrackerEntity> _result = new ArrayList<TrackerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackerEntity _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final TrackingCategory _tmpCategory;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        // Category and level are stored as constant names. An unknown name throws
        // IllegalArgumentException from the converter and aborts the whole read, after finally has
        // closed the cursor and released the query.
        _tmpCategory = __TrackingCategory_stringToEnum(_tmp);
        final int _tmpBlockedCount;
        _tmpBlockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        final TrackingLevel _tmpLevel;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLevel);
        _tmpLevel = __TrackingLevel_stringToEnum(_tmp_1);
        final long _tmpAntiTrackStatsId;
        _tmpAntiTrackStatsId = _cursor.getLong(_cursorIndexOfAntiTrackStatsId);
        final Date _tmpHourStamp;
        final Long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfHourStamp);
        _tmpHourStamp = DateConverter.INSTANCE.toDate(_tmp_2);
        _item = new TrackerEntity(_tmpUrl,_tmpCategory,_tmpBlockedCount,_tmpLevel,_tmpAntiTrackStatsId,_tmpHourStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // _id is set after construction, as for stats rows, so each returned entity carries its
        // stored id.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All tracker rows with no time filter, highest blocked_count first.
  @Override
  public List<TrackerEntity> getTrackersAllTime() {
    final String _sql = "SELECT * FROM trackers ORDER BY blocked_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAntiTrackStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "anti_track_stats_id");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<TrackerEntity> _result = new ArrayList<TrackerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackerEntity _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final TrackingCategory _tmpCategory;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        _tmpCategory = __TrackingCategory_stringToEnum(_tmp);
        final int _tmpBlockedCount;
        _tmpBlockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        final TrackingLevel _tmpLevel;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLevel);
        _tmpLevel = __TrackingLevel_stringToEnum(_tmp_1);
        final long _tmpAntiTrackStatsId;
        _tmpAntiTrackStatsId = _cursor.getLong(_cursorIndexOfAntiTrackStatsId);
        final Date _tmpHourStamp;
        final Long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfHourStamp);
        _tmpHourStamp = DateConverter.INSTANCE.toDate(_tmp_2);
        _item = new TrackerEntity(_tmpUrl,_tmpCategory,_tmpBlockedCount,_tmpLevel,_tmpAntiTrackStatsId,_tmpHourStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the tracker under one stats row whose stored url is a suffix of the given url. It
  // returns null when none matches and only the first match otherwise.
  @Override
  public TrackerEntity getTrackersByStatIdAndDomain(final long statId, final String url) {
    // The first placeholder takes statId. In the LIKE clause, the second placeholder is the bound
    // url and the bare url is the column, so a stored ads.example.com matches when
    // cdn.ads.example.com is passed.
    final String _sql = "SELECT * FROM trackers WHERE anti_track_stats_id = ? AND ? LIKE ('%'||url)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statId);
    _argIndex = 2;
    _statement.bindString(_argIndex, url);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAntiTrackStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "anti_track_stats_id");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final TrackerEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final TrackingCategory _tmpCategory;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        _tmpCategory = __TrackingCategory_stringToEnum(_tmp);
        final int _tmpBlockedCount;
        _tmpBlockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        final TrackingLevel _tmpLevel;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLevel);
        _tmpLevel = __TrackingLevel_stringToEnum(_tmp_1);
        final long _tmpAntiTrackStatsId;
        _tmpAntiTrackStatsId = _cursor.getLong(_cursorIndexOfAntiTrackStatsId);
        final Date _tmpHourStamp;
        final Long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfHourStamp);
        _tmpHourStamp = DateConverter.INSTANCE.toDate(_tmp_2);
        _result = new TrackerEntity(_tmpUrl,_tmpCategory,_tmpBlockedCount,_tmpLevel,_tmpAntiTrackStatsId,_tmpHourStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Trackers stamped within the last 24 hours, using the same seconds conversion as the view
  // queries, highest count first.
  @Override
  public List<TrackerEntity> getTrackersLastDay() {
    final String _sql = "SELECT * FROM trackers WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-24 hours') AND strftime('%s','now') ORDER BY blocked_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAntiTrackStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "anti_track_stats_id");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<TrackerEntity> _result = new ArrayList<TrackerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackerEntity _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final TrackingCategory _tmpCategory;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        _tmpCategory = __TrackingCategory_stringToEnum(_tmp);
        final int _tmpBlockedCount;
        _tmpBlockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        final TrackingLevel _tmpLevel;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLevel);
        _tmpLevel = __TrackingLevel_stringToEnum(_tmp_1);
        final long _tmpAntiTrackStatsId;
        _tmpAntiTrackStatsId = _cursor.getLong(_cursorIndexOfAntiTrackStatsId);
        final Date _tmpHourStamp;
        final Long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfHourStamp);
        _tmpHourStamp = DateConverter.INSTANCE.toDate(_tmp_2);
        _item = new TrackerEntity(_tmpUrl,_tmpCategory,_tmpBlockedCount,_tmpLevel,_tmpAntiTrackStatsId,_tmpHourStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Trackers stamped within the last 30 days, highest count first; this includes every row the
  // last-day query returns.
  @Override
  public List<TrackerEntity> getTrackersLastMonth() {
    final String _sql = "SELECT * FROM trackers WHERE CAST((hour_stamp / 1000) AS INTEGER) BETWEEN strftime('%s','now','-30 days') AND strftime('%s','now') ORDER BY blocked_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfBlockedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_count");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfAntiTrackStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "anti_track_stats_id");
      final int _cursorIndexOfHourStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_stamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<TrackerEntity> _result = new ArrayList<TrackerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackerEntity _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final TrackingCategory _tmpCategory;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        _tmpCategory = __TrackingCategory_stringToEnum(_tmp);
        final int _tmpBlockedCount;
        _tmpBlockedCount = _cursor.getInt(_cursorIndexOfBlockedCount);
        final TrackingLevel _tmpLevel;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLevel);
        _tmpLevel = __TrackingLevel_stringToEnum(_tmp_1);
        final long _tmpAntiTrackStatsId;
        _tmpAntiTrackStatsId = _cursor.getLong(_cursorIndexOfAntiTrackStatsId);
        final Date _tmpHourStamp;
        final Long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfHourStamp);
        _tmpHourStamp = DateConverter.INSTANCE.toDate(_tmp_2);
        _item = new TrackerEntity(_tmpUrl,_tmpCategory,_tmpBlockedCount,_tmpLevel,_tmpAntiTrackStatsId,_tmpHourStamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flow of every exclusion of one type, emitted again whenever the exclusions table changes.
  @Override
  public Flow<List<ExclusionEntity>> loadExclusionByType(final ExclusionType type) {
    final String _sql = "SELECT * FROM exclusions WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, exclusionTypeToString(type));
    // Only the exclusions table is observed, so writes through insert(ExclusionEntity), delete or
    // deleteExclusionsByTypeAndDomain trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exclusions"}, new FlowQueryCallable(this, _statement, 2));
  }

  // Returns an empty list, so no converter instance has to be supplied from outside. DateConverter
  // is reached through its INSTANCE, and the enum mappings are the static methods below.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a category to the name stored in the category column; __TrackingCategory_stringToEnum
  // does the reverse. A null value throws NullPointerException at the switch, and a constant
  // without a case reaches default and throws IllegalArgumentException.
  public static String __TrackingCategory_enumToString(final AntiTrackDao_Impl impl, @NonNull final TrackingCategory _value) {
    switch (_value) {
      case ADS: return "ADS";
      case OTHER: return "OTHER";
      case SHOPPING: return "SHOPPING";
      case SOCIAL: return "SOCIAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps a tracking level to its stored name, with the same null and unknown-constant behaviour as
  // the category mapping.
  public static String __TrackingLevel_enumToString(final AntiTrackDao_Impl impl, @NonNull final TrackingLevel _value) {
    switch (_value) {
      case HIGH: return "HIGH";
      case LOW: return "LOW";
      case MEDIUM: return "MEDIUM";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Turns a stored category name back into the enum when tracker rows are read. Matching is exact
  // and case-sensitive, so the string ads throws IllegalArgumentException rather than returning
  // ADS.
  public static TrackingCategory __TrackingCategory_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ADS": return TrackingCategory.ADS;
      case "OTHER": return TrackingCategory.OTHER;
      case "SHOPPING": return TrackingCategory.SHOPPING;
      case "SOCIAL": return TrackingCategory.SOCIAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Turns a stored level name back into the enum. Only HIGH, LOW and MEDIUM are accepted; any
  // other string, including a differently cased one, throws.
  public static TrackingLevel __TrackingLevel_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "HIGH": return TrackingLevel.HIGH;
      case "LOW": return TrackingLevel.LOW;
      case "MEDIUM": return TrackingLevel.MEDIUM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Converts an exclusion type to the string bound in loadExclusionByType and
  // deleteExclusionsByTypeAndDomain, so both match rows by the same name. A null type throws
  // NullPointerException at the switch before any statement is touched.
  public static String exclusionTypeToString(@NonNull final ExclusionType _value) {
    switch (_value) {
      case EXPLICIT: return "EXPLICIT";
      case FIXIT: return "FIXIT";
      case NONE: return "NONE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
