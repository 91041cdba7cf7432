/*
 * Room data access for AMP tiles: a blocking row count, suspending insert, update and deactivate
 * calls that each run in a transaction, and a Flow over amp_tile_view that re-queries when that
 * name is invalidated. Each suspending call passes this DAO and its arguments to a callable built
 * per call.
 */
package com.torbelix.android.amp.tiles.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torbelix.android.amp.tiles.data.entity.AmpTileEntity;
import com.torbelix.android.amp.tiles.data.model.AmpTileView;

import com.torbelix.android.amp.tiles.data.dao.InsertStatementAdapter;

import com.torbelix.android.amp.tiles.data.dao.CallableWrapper;

import java.util.Collections;
import java.util.List;

import com.torbelix.android.amp.tiles.data.dao.EntityUpdateAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.torbelix.android.amp.tiles.data.dao.TileDeactivateCallable;
import com.torbelix.android.amp.tiles.data.dao.TileEntityAdapter;
import com.torbelix.android.amp.tiles.data.dao.TileUpdateCallable;

public final class AmpTileDao_Impl extends AmpTileDao {
  public final RoomDatabase __db;

  public final TileEntityAdapter __insertionAdapterOfAmpTileEntity;

  public final TileEntityAdapter __deletionAdapterOfAmpTileEntity;

  public final EntityUpsertionAdapter<AmpTileEntity> __upsertionAdapterOfAmpTileEntity;

  public AmpTileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Both adapters come from the same class and are told apart only by the last constructor
    // argument: 0 for the insertion field and 1 for the deletion field.
    this.__insertionAdapterOfAmpTileEntity = new TileEntityAdapter(__db, 0);
    this.__deletionAdapterOfAmpTileEntity = new TileEntityAdapter(__db, 1);
    // An upsert tries the insert adapter first and falls back to the update adapter when the row
    // already exists.
    this.__upsertionAdapterOfAmpTileEntity = new EntityUpsertionAdapter<AmpTileEntity>(
        new InsertStatementAdapter(this, __db, 7), new EntityUpdateAdapter(this, __db, 1));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM amp_tile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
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
  public Object deactivate(final long tileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new TileDeactivateCallable(this, tileId, 0), $completion);
  }

  @Override
  public Flow<List<AmpTileView>> getAll() {
    final String _sql = "SELECT * FROM amp_tile_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads outside a transaction; the statement is handed to the callable, which runs it again on
    // each change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"amp_tile_view"}, new CallableWrapper(7, this, _statement));
  }

  @Override
  public Object insert(final AmpTileEntity ampTileEntity,
      final Continuation<? super Long> $completion) {
    // Resumes with a Long once the insert callable finishes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new CallableWrapper(6, this, ampTileEntity), $completion);
  }

  @Override
  public Object update(final long id, final String icon, final String title, final String url,
      final String description, final Continuation<? super Integer> $completion) {
    // The callable takes icon last, after title, url and description, unlike this method's order,
    // so keep the two orders matched when changing either signature.
    return CoroutinesRoom.execute(__db, true, new TileUpdateCallable(this, id, title, url, description, icon), $completion);
  }
}
