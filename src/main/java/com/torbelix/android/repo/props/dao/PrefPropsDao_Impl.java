/*
 * Backs PrefPropsDao with a PropsTable on the preference table, adding the two bulk deletes that
 * only this DAO has. Every method hands its arguments straight to the table, which binds them and
 * runs each write in its own transaction.
 */
package com.torbelix.android.repo.props.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.torbelix.android.repo.props.entities.APropsEntity;


import java.util.List;

/** Room implementation of {@link PrefPropsDao} over the preference table. */
public final class PrefPropsDao_Impl extends PrefPropsDao {
	/**
	 * Bound to the preference table, so none of its rows are visible to the tentaglobal DAOs.
	 */
	private final PropsTable __table;

	public PrefPropsDao_Impl(RoomDatabase __db) {
		this.__table = new PropsTable(__db, "preference");
	}

	@Override
	protected void insertInternal(final String name, final String value) { __table.insert(name, value); }

	@Override
	protected int updateInternal(final String name, final String value) { return __table.update(name, value); }

	@Override
	public int delete(final String name) { return __table.delete(name); }

	@Override
	public LiveData<String> loadValue(final String name) { return __table.loadValue(name); }

	@Override
	public String getValue(final String name) { return __table.getValue(name); }

	@Override
	public List<APropsEntity> getAll(final String... names) { return __table.getAll(names); }

	@Override
	public List<String> getList(final String prefix) { return __table.getList(prefix); }

	/**
	 * Deletes names of the form prefix.anything in a single statement and returns how many rows
	 * went.
	 */
	@Override
	public int deleteListSync(final String prefix) { return __table.deleteListSync(prefix); }

	/**
	 * Deletes the names one by one inside one outer transaction; the result is the sum of the rows
	 * each delete removed.
	 */
	@Override
	public int deleteList(final List<String> names) { return __table.deleteList(names); }
}
