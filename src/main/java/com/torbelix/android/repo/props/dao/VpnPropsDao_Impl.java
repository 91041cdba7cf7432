/*
 * SQLite-backed DAO for the vpn table using Room. The constructor builds three reusable write
 * statements once; each write acquires one, binds it, runs it in a transaction and releases it.
 * Each read acquires a fresh RoomSQLiteQuery and maps cursor columns to strings or APropsEntity
 * objects. loadValue returns LiveData that re-runs its query whenever the vpn table is
 * invalidated.
 */
package com.torbelix.android.repo.props.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.props.entities.APropsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class VpnPropsDao_Impl extends VpnPropsDao {
	/**
	 * Database that every statement and query in this DAO runs against and tracks invalidation
	 * for.
	 */
	private final RoomDatabase __db;

	private final SharedSQLiteStatement __preparedStmtOfInsertInternal;

	private final SharedSQLiteStatement __preparedStmtOfUpdateInternal;

	private final SharedSQLiteStatement __preparedStmtOfDelete;

	public VpnPropsDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		// INSERT OR REPLACE makes SQLite replace a row that conflicts on a constraint instead of
		// failing the insert.
		this.__preparedStmtOfInsertInternal = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "INSERT OR REPLACE INTO vpn(name, value) VALUES(?, ?)";
				return _query;
			}
		};
		this.__preparedStmtOfUpdateInternal = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// The SQL text binds value before name, so updateInternal binds them in that
				// order.
				final String _query = "UPDATE vpn SET value = ? WHERE name = ?";
				return _query;
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE from vpn where name = ?";
				return _query;
			}
		};
	}

	@Override
	protected void insertInternal(final String name, final String value) {
		// Room check that this blocking write is not issued from inside a suspending transaction.
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfInsertInternal.acquire();
		int _argIndex = 1;
		// A null argument is bound as SQL NULL explicitly rather than passed to bindString.
		if (name == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, name);
		}
		_argIndex = 2;
		if (value == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, value);
		}
		// endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
		// back. The statement is returned to its shared holder in every case so the next call can
		// reuse it.
		__db.beginTransaction();
		try {
			_stmt.executeInsert();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfInsertInternal.release(_stmt);
		}
	}

	@Override
	protected int updateInternal(final String name, final String value) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInternal.acquire();
		// Index 1 is value and index 2 is name, matching the placeholder order in the UPDATE text.
		int _argIndex = 1;
		if (value == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, value);
		}
		_argIndex = 2;
		if (name == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, name);
		}
		__db.beginTransaction();
		try {
			// Count of rows whose name matched. setString relies on a 0 here to decide to insert.
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateInternal.release(_stmt);
		}
	}

	@Override
	public int delete(final String name) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
		int _argIndex = 1;
		if (name == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, name);
		}
		__db.beginTransaction();
		try {
			// Number of rows removed; 0 when no row has this name.
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
			__preparedStmtOfDelete.release(_stmt);
		}
	}

	@Override
	public LiveData<String> loadValue(final String name) {
		final String _sql = "SELECT value from vpn WHERE name = ?;";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (name == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, name);
		}
		// The LiveData watches the vpn table and calls the Callable again after each invalidation.
		// For that reason the bound query must outlive a single run: it is released only when the
		// Callable object is finalized, not after the query.
		return __db.getInvalidationTracker().createLiveData(new String[]{"vpn"}, false, new Callable<String>() {
			@Override
			public String call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final String _result;
					// A missing row and a stored NULL value both yield null, so callers cannot
					// tell them apart.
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
				}
			}

			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public String getValue(final String name) {
		final String _sql = "SELECT value from vpn WHERE name = ?;";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (name == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, name);
		}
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
			// This query runs only once, so it is released right after the cursor is closed.
			_statement.release();
		}
	}

	@Override
	public List<APropsEntity> getAll(final String... names) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT ");
		_stringBuilder.append("*");
		// One placeholder is appended per name. For example, names "a","b" produce "SELECT * FROM
		// vpn WHERE name IN (?,?)" with an argument count of 2.
		_stringBuilder.append(" FROM vpn WHERE name IN (");
		final int _inputSize = names.length;
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String _item : names) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			// Arguments are bound from index 1 in the order the names were passed.
			_argIndex++;
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// These lookups throw if the result lacks _id, name or value columns, so the table
			// must keep those column names.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
			final List<APropsEntity> _result = new ArrayList<APropsEntity>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final APropsEntity _item_1;
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				final String _tmpValue;
				if (_cursor.isNull(_cursorIndexOfValue)) {
					_tmpValue = null;
				} else {
					_tmpValue = _cursor.getString(_cursorIndexOfValue);
				}
				// Rows are returned as base APropsEntity objects built from the three columns.
				_item_1 = new APropsEntity(_tmpId,_tmpName,_tmpValue);
				_result.add(_item_1);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<String> getList(final String prefix) {
		// Matches names that start with the prefix followed by a dot. For prefix "dns", "dns.1"
		// matches but "dns" and "dnsx" do not. A % or _ inside the prefix acts as a LIKE wildcard.
		// A null prefix makes the pattern NULL, so no row matches.
		final String _sql = "SELECT value FROM vpn WHERE name LIKE (?||'.%')";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (prefix == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, prefix);
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Only the values are returned. The query has no ORDER BY, so their order follows
			// whatever SQLite yields.
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final String _item;
				if (_cursor.isNull(0)) {
					_item = null;
				} else {
					_item = _cursor.getString(0);
				}
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}
