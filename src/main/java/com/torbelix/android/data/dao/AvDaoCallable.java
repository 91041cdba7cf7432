/*
 * Chooses its job from an integer variant and holds the DAO and the argument untyped, casting them
 * at call time to the class that job needs. The two upserts run inside a transaction on that DAO's
 * database. The read runs outside a transaction and builds a new list from a cursor.
 */
package com.torbelix.android.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torbelix.android.data.entity.InfectedFileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The AV DAOs' callables: 9 upserts an AvScanResultEntity (its row id), 10 upserts a list of
 * InfectedFileEntity, 11 reads the av_flagged_file rows of a bound query.
 */
final class AvDaoCallable<R> implements Callable<R> {
  private final int variant;
  private final Object dao;
  private final Object argument;

  AvDaoCallable(final int variant, final Object dao, final Object argument) {
    this.variant = variant;
    this.dao = dao;
    this.argument = argument;
  }

  @Override
  @SuppressWarnings("unchecked")
  public R call() {
    // Variant 11 is checked first and reads without a transaction; any other value than 9 falls
    // through to the list upsert.
    if (variant == 11) return (R) readFiles((InfectedFileDao_Impl) dao, (RoomSQLiteQuery) argument);
    final boolean scan = variant == 9;
    final androidx.room.RoomDatabase db = scan ? ((AvScanResultDao_Impl) dao).__db : ((InfectedFileDao_Impl) dao).__db;
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an upsert that throws leaves the database unchanged.
    db.beginTransaction();
    try {
      final Object result;
      if (scan) {
        result = ((AvScanResultDao_Impl) dao).__upsertionAdapterOfAvScanResultEntity.upsertAndReturnId(argument);
      } else {
        ((InfectedFileDao_Impl) dao).__upsertionAdapterOfInfectedFileEntity.upsert((Iterable<Object>) argument);
        // The list upsert returns nothing, so Unit.INSTANCE is the result.
        result = Unit.INSTANCE;
      }
      db.setTransactionSuccessful();
      return (R) result;
    } finally {
      db.endTransaction();
    }
  }

  private static List<InfectedFileEntity> readFiles(final InfectedFileDao_Impl dao, final RoomSQLiteQuery query) {
    final Cursor cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Column indexes are looked up once by name, before the row loop; a missing column throws.
      final int scanId = CursorUtil.getColumnIndexOrThrow(cursor, "scan_result_id");
      final int name = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
      final int deleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
      final int id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      // Sized to the row count; an empty result gives an empty list, not null.
      final List<InfectedFileEntity> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final InfectedFileEntity item = new InfectedFileEntity(cursor.getLong(scanId), cursor.getString(name), cursor.getInt(deleted));
        // The id is set after construction because the constructor takes only the other three
        // columns.
        item.setId(cursor.getLong(id));
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  protected void finalize() {
    // Releases the query only for variant 11, the one variant whose argument is a RoomSQLiteQuery.
    if (variant == 11) ((RoomSQLiteQuery) argument).release();
  }
}
