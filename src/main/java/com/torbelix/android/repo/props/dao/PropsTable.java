/*
 * Runs all SQL for one name/value props table, with the table name spliced into the statements
 * once at construction. Writes pass through write, which binds the arguments, runs the statement
 * in a transaction and releases it. One-shot reads go through query and read; observed reads go
 * through observe, which reruns the same query whenever Room's invalidation tracker reports a
 * change to this table.
 */
package com.torbelix.android.repo.props.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.props.entities.APropsEntity;
import com.torbelix.android.repo.props.entities.MessengerSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The queries of one name/value props table, shared by the props DAO implementations. */
final class PropsTable {
	private final RoomDatabase db;
	/**
	 * Spliced into every SQL string rather than bound, and also the table whose changes trigger
	 * LiveData reruns.
	 */
	private final String table;
	private final SharedSQLiteStatement insert;
	private final SharedSQLiteStatement update;
	private final SharedSQLiteStatement delete;
	private final SharedSQLiteStatement deletePrefix;

	PropsTable(final RoomDatabase db, final String table) {
		this.db = db;
		this.table = table;
		insert = statement("INSERT OR REPLACE INTO " + table + "(name, value) VALUES(?, ?)");
		// Value is the first placeholder and name the second, so update passes its arguments as
		// (value, name).
		update = statement("UPDATE " + table + " SET value = ? WHERE name = ?");
		delete = statement("DELETE from " + table + " where name = ?");
		// Matches names that start with the prefix and a dot: prefix "a" matches "a.b" and "a.b.c"
		// but not "a" or "ab". Any % or _ inside the prefix also acts as a LIKE wildcard.
		deletePrefix = statement("DELETE FROM " + table + " WHERE name LIKE (?||'.%')");
	}

	private SharedSQLiteStatement statement(final String sql) {
		return new SharedSQLiteStatement(db) {
			@Override
			public String createQuery() {
				return sql;
			}
		};
	}

	/**
	 * A null value is bound as SQL NULL rather than passed to bindString.
	 */
	private static void bind(final SupportSQLiteStatement stmt, final int index, final String value) {
		if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
	}

	/**
	 * Args bind to ?1..?n in order. Without setTransactionSuccessful, the transaction rolls back
	 * in endTransaction, and the statement is released even when execution throws.
	 */
	private int write(final SharedSQLiteStatement shared, final boolean isInsert, final String... args) {
		db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement stmt = shared.acquire();
		for (int i = 0; i < args.length; i++) bind(stmt, i + 1, args[i]);
		db.beginTransaction();
		try {
			// executeInsert gives the new row id, cast to int and ignored by insert;
			// executeUpdateDelete gives the number of rows changed.
			final int result = isInsert ? (int) stmt.executeInsert() : stmt.executeUpdateDelete();
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
			shared.release(stmt);
		}
	}

	void insert(final String name, final String value) { write(insert, true, name, value); }

	int update(final String name, final String value) { return write(update, false, value, name); }

	int delete(final String name) { return write(delete, false, name); }

	int deleteListSync(final String prefix) { return write(deletePrefix, false, prefix); }

	/**
	 * Each delete opens its own transaction nested inside this one, so all the deletes commit or
	 * roll back together. An empty list returns 0, and a repeated name adds 0 the second time.
	 */
	int deleteList(final List<String> names) {
		int count = 0;
		db.beginTransaction();
		try {
			for (String name : names) count += delete(name);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return count;
	}

	/**
	 * Queries come from Room's pool sized to the argument count and must be released once no
	 * longer used.
	 */
	private RoomSQLiteQuery query(final String sql, final String... args) {
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null) statement.bindNull(i + 1); else statement.bindString(i + 1, args[i]);
		}
		return statement;
	}

	/**
	 * release is false for observed queries, which keep their query to run again on the next
	 * invalidation.
	 */
	private <T> T read(final RoomSQLiteQuery statement, final boolean release, final RowReader<T> reader) {
		final Cursor cursor = DBUtil.query(db, statement, false, null);
		try {
			return reader.read(cursor);
		} finally {
			cursor.close();
			if (release) statement.release();
		}
	}

	private <T> LiveData<T> observe(final RoomSQLiteQuery statement, final RowReader<T> reader) {
		// The callable reruns on each change to the table; the observed query is released only in
		// finalize, once the callable is collected.
		return db.getInvalidationTracker().createLiveData(new String[]{table}, false, new Callable<T>() {
			@Override
			public T call() {
				return read(statement, false, reader);
			}

			@Override
			protected void finalize() {
				statement.release();
			}
		});
	}

	private interface RowReader<T> {
		T read(Cursor cursor);
	}

	/**
	 * Returns null both when the name has no row and when its value is NULL, so callers cannot
	 * tell the two apart.
	 */
	private static final RowReader<String> FIRST_STRING =
			cursor -> cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;

	String getValue(final String name) {
		db.assertNotSuspendingTransaction();
		return read(query("SELECT value from " + table + " WHERE name = ?;", name), true, FIRST_STRING);
	}

	LiveData<String> loadValue(final String name) {
		return observe(query("SELECT value from " + table + " WHERE name = ?;", name), FIRST_STRING);
	}

	List<APropsEntity> getAll(final String... names) {
		final StringBuilder sql = new StringBuilder("SELECT _id, name, value FROM " + table + " WHERE name IN (");
		// Adds one placeholder per name, for example three names give "IN (?,?,?)".
		for (int i = 0; i < names.length; i++) sql.append(i == 0 ? "?" : ",?");
		sql.append(")");
		db.assertNotSuspendingTransaction();
		return read(query(sql.toString(), names), true, cursor -> {
			final List<APropsEntity> result = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) {
				result.add(new APropsEntity(cursor.getLong(0), cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2)));
			}
			return result;
		});
	}

	List<String> getList(final String prefix) {
		db.assertNotSuspendingTransaction();
		// The prefix is bound twice, once for each placeholder. SUBSTR cuts off the prefix and its
		// dot: prefix "tabs" has length 4, so "tabs.1" is read from position 6, giving "1".
		return read(query("SELECT SUBSTR(name, LENGTH(?) + 2) FROM " + table + " WHERE name LIKE (?||'.%')", prefix, prefix), true, cursor -> {
			final List<String> result = new ArrayList<>(cursor.getCount());
			while (cursor.moveToNext()) result.add(cursor.isNull(0) ? null : cursor.getString(0));
			return result;
		});
	}

	/**
	 * Turns five named rows into one row: each MAX keeps the value of its matching name, and
	 * COALESCE fills a missing name with 0 for columns 0 and 2 and '' for the rest. An aggregate
	 * with no GROUP BY gives exactly one row, even on an empty table.
	 */
	private static final String SETUP_SQL = "SELECT COALESCE(MAX(CASE WHEN name = ? THEN value END), 0), "
			+ "COALESCE(MAX(CASE WHEN name = ? THEN value END), ''), "
			+ "COALESCE(MAX(CASE WHEN name = ? THEN value END), 0), "
			+ "COALESCE(MAX(CASE WHEN name = ? THEN value END), ''), "
			+ "COALESCE(MAX(CASE WHEN name = ? THEN value END), '') FROM ";

	/**
	 * Columns map by position onto the MessengerSetup constructor; columns 0 and 2 are read as
	 * longs.
	 */
	private static final RowReader<MessengerSetup> SETUP = cursor -> cursor.moveToFirst()
			? new MessengerSetup(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4))
			: null;

	/**
	 * Expects exactly five keys in the order of SETUP_SQL's placeholders.
	 */
	MessengerSetup getMessengerSetup(final String... keys) {
		db.assertNotSuspendingTransaction();
		return read(query(SETUP_SQL + table, keys), true, SETUP);
	}

	LiveData<MessengerSetup> loadMessengerSetup(final String... keys) {
		return observe(query(SETUP_SQL + table, keys), SETUP);
	}
}
