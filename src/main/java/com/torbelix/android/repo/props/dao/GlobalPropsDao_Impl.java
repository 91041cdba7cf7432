/*
 * Gives GlobalPropsDao its storage by handing every call to one PropsTable bound to the
 * tentaglobal table. GlobalPropsDao.setString chains updateInternal and insertInternal here, so an
 * update that touches no row is followed by an insert.
 */
package com.torbelix.android.repo.props.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.torbelix.android.repo.props.entities.APropsEntity;


import java.util.List;

/** Room implementation of {@link GlobalPropsDao} over the tentaglobal table. */
public final class GlobalPropsDao_Impl extends GlobalPropsDao {
	/**
	 * Holds the prebuilt SQL for one table; the table name is fixed at construction.
	 */
	private final PropsTable __table;

	/**
	 * MessagingDao_Impl also builds its PropsTable on tentaglobal, so both DAOs read and write the
	 * same rows.
	 */
	public GlobalPropsDao_Impl(RoomDatabase __db) {
		this.__table = new PropsTable(__db, "tentaglobal");
	}

	@Override
	protected void insertInternal(final String name, final String value) { __table.insert(name, value); }

	/**
	 * Returns the number of rows changed; GlobalPropsDao.setString inserts only when this is zero
	 * or less.
	 */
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
}
